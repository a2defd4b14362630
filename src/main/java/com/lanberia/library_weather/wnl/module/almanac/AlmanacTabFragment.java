/*
 * Fragment that shows the almanac tab as a RecyclerView whose rows are typed items built by
 * loadData, with a title bar and back button controlled by the "arg_has_back" argument. initView
 * finds the views and reads that argument. onViewCreated sets up the status bar, layout manager
 * and adapter, then loads the first list. onHiddenChanged and onResume refresh the list
 * afterwards. When the view is destroyed, it resets the selected date held by the shared
 * AlmanacDateManager and notifies its listeners.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

import core.ads.shell.config.AdConfigManager;
import core.lib.weather.calendar.data.CalendarDate;
import core.lib.weather.calendar.module.almanac.AlmanacDateManager;
import core.lib.weather.calendar.module.almanac.presenter.AlmanacTabPresenter;

import java.util.ArrayList;
import java.util.List;

public class AlmanacTabFragment extends BaseMvpFragment<AlmanacTabPresenter> {
    /**
     * True until the first onResume, which is skipped because onViewCreated has just loaded the
     * list.
     */
    public boolean firstResume = true;
    public RecyclerView recyclerView;
    public AlmanacTabAdapter adapter;

    /**
     * Set from the arguments in initView; onViewCreated reads it to decide whether to style the
     * status bar view.
     */
    public boolean hasBack = false;
    public RelativeLayout titleBar;
    public ImageView backImage;
    public ImageView titleAd;

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_almanac);
        titleBar = rootView.findViewById(R.id.rel_title_bar);
        backImage = rootView.findViewById(R.id.img_back);
        titleAd = rootView.findViewById(R.id.img_title_ad);

        // Without arguments, hasBack stays false and the title bar keeps whatever visibility the
        // layout gives it.
        if (getArguments() != null) {
            hasBack = getArguments().getBoolean("arg_has_back", false);
            if (hasBack) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again: the item list is rebuilt from the current
        // ad place config and the list returns to its first row.
        if (!hidden) {
            loadData();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes only rebind the existing items rather than rebuilding the list.
        if (!firstResume) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The status bar view is only styled when the screen has its own back bar, as when
        // AlmanacTabActivity passes true.
        if (hasBack && getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent, 0.0F)
                    .statusBarDarkFont(false)
                    .init();
        }

        // recyclerView must already have been assigned by initView, because it is used here
        // without a null check.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlmanacTabAdapter();
        recyclerView.setAdapter(adapter);

        loadData();
    }

    @Override
    public void initListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Replaces the shared selected date with a fresh CalendarDate and broadcasts it, so other
        // screens reading the manager no longer see the date held before.
        AlmanacDateManager manager = AlmanacDateManager.getInstance();
        manager.selectedDate = new CalendarDate();
        manager.notifyDateChanged(manager.selectedDate);
    }

    /**
     * Builds the row list from item types alone: 1001 and 1005 always, then 1002 when either of
     * two ad places is configured. For example, with neither place configured the adapter gets two
     * items. Does nothing to the view if called before the adapter exists.
     */
    public final void loadData() {
        List<AlmanacTabAdapter.Item> list = new ArrayList<>();

        AlmanacTabAdapter.Item adOne = new AlmanacTabAdapter.Item();
        adOne.type = 1001;
        list.add(adOne);

        AlmanacTabAdapter.Item adTwo = new AlmanacTabAdapter.Item();
        adTwo.type = 1005;
        list.add(adTwo);

        boolean showBottom = AdConfigManager.getInstance().getAdPlace("10019templateW5AX") != null
                || AdConfigManager.getInstance().getAdPlace("10019templateK9CH") != null;
        if (showBottom) {
            AlmanacTabAdapter.Item adThree = new AlmanacTabAdapter.Item();
            adThree.type = 1002;
            list.add(adThree);
        }

        if (adapter != null) {
            adapter.setData(list);
        }
    }

}
