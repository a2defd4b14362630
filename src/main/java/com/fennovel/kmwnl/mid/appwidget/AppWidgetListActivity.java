/*
 * Shows a screen of home-screen widget previews that the user can tap to pin. onCreate inflates
 * the layout first, because initStatusBar and initViews look views up in it. It then builds the
 * list through AppWidgetAdapter from four fixed widget type ids and records a page_appwidget
 * event. The title bar's left button closes the screen.
 */
package com.fennovel.kmwnl.mid.appwidget;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.mid.appwidget.adapter.AppWidgetAdapter;
import com.just.agentweb.R;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.widget.TitleBar;

import com.dorromex.baselib.statistics.EventTracker;
import com.dorromex.baselib.statistics.TrackEvent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/weather/appWidgetList")
public class AppWidgetListActivity extends BaseActivity {
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public AppWidgetAdapter adapter;

    /**
     * The status bar colour is drawn behind the layout's weather_status_bar_view, with dark icons
     * so they stay readable on white.
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(com.jijia.jjweather.R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(com.jijia.jjweather.R.id.title_bar_app_widget);
        recyclerView = findViewById(com.jijia.jjweather.R.id.recycler_app_widget);

        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    public final void initRecyclerView() {
        // The list is attached while it is still empty; its rows come from the setData call below.
        adapter = new AppWidgetAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Rows appear in the order of these ids, one row each. The adapter's click handler maps
        // each id to a widget provider, so an id added here also needs a case there.
        List<Integer> appWidgetList = new ArrayList<>();

        // Widget type ids handled by AppWidgetAdapter
        appWidgetList.add(1000);
        appWidgetList.add(1001);
        appWidgetList.add(2001);
        appWidgetList.add(2002);

        adapter.setData(appWidgetList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jijia.jjweather.R.layout.activity_app_widget_list);
        initStatusBar();
        initViews();
        initRecyclerView();

        // onCreate runs again whenever the activity is recreated, so a recreated screen records
        // this event again.
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setName("page_appwidget");
        EventTracker.track(trackEvent);
    }
}
