/*
 * Shows one city's weather as a single ParentRecyclerView list inside a pull-to-refresh layout.
 * The city arrives through the fragment arguments, and each onResume asks the presenter to load
 * weather for it. Results come back through showWeatherData or showLoadFailed, which also end any
 * refresh in progress. Scrolling posts RxBus events on how much of the top item is visible and
 * whether the list is collapsed, and the collapse state also turns pull-to-refresh on and off. The
 * last list item may be a NewsViewHolder, whose inner list serves nested scrolling and whose
 * fragments come from this fragment's child manager.
 */
package com.dorromex.weather.module.weather;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jijia.jjweather.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import shared.base.core.log.Logger;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.dorromex.baselib.widget.nestrecyclerview.OnStateChangeListener;
import com.dorromex.baselib.widget.nestrecyclerview.ParentRecyclerView;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.AppBarStateEvent;
import com.dorromex.weather.module.event.WeatherScrollEvent;
import com.dorromex.weather.module.weather.adapter.WeatherPageListAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.dorromex.weather.module.weather.presenter.WeatherPagePresenter;
import com.dorromex.weather.module.weather.view.WeatherPageView;

import java.util.List;

public class WeatherPageFragment extends BaseMvpFragment<WeatherPagePresenter> implements WeatherPageView {

    public ParentRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public WeatherPageListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public boolean isLoaded;

    public CityItemData area;


    /**
     * The city travels in a Bundle so it survives the framework recreating the fragment; onCreate
     * reads it back under the same "arg_area" key.
     */
    public static WeatherPageFragment newInstance(CityItemData area) {
        WeatherPageFragment fragment = new WeatherPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_area", area);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, area stays null and is passed to the presenter that way.
        if (getArguments() != null) {
            area = (CityItemData) getArguments().getSerializable("arg_area");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("WeatherPage", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public WeatherPagePresenter createPresenter() {
        return new WeatherPagePresenter();
    }

    @Override
    public void initView(View parent) {
        super.initView(parent);

        recyclerView = parent.findViewById(R.id.recycler_weather);
        refreshLayout = parent.findViewById(R.id.refresh_layout);

        recyclerView.setChildRecyclerViewProvider(new ParentRecyclerView.ChildRecyclerViewProvider() {
            @Override
            public ChildRecyclerView getCurrentChildRecyclerView() {
                ChildRecyclerView childRecyclerView = null;
                try {
                    // The child list lives at the last adapter position; if that row is not a
                    // NewsViewHolder or is not laid out, the result is null. Any exception, such
                    // as the adapter still being null before initRecyclerView runs, is printed and
                    // also yields null.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                    if (holder instanceof NewsViewHolder) {
                        childRecyclerView = ((NewsViewHolder)holder).getChildRecyclerView();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return childRecyclerView;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Weather is reloaded every time the page resumes, not only on first show.
            presenter.loadWeather(this, area);
        }
        // Posts the same scroll state that onScrolled would, so listeners are correct on returning
        // to the page before any scroll happens.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            // A first visible position above 0 means the top item has scrolled fully off, so
            // visibility is reported as 0.
            if (firstPos > 0) {
                RxBus.getInstance().post(new WeatherScrollEvent(false, 0));
            } else {
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    int visiblePercent = computeVisiblePercent(view);
                    RxBus.getInstance().post(new WeatherScrollEvent(true, visiblePercent));
                }
            }
        }
        refreshIfNeeded();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    /**
     * Returns how much of the view is on screen as a whole percent, using getLocalVisibleRect in
     * the view's own coordinates.
     */
    public final int computeVisiblePercent(View view) {
        if (view == null) {
            return 0;
        }
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int height = view.getHeight();
        int percent = 100;
        // A rect spanning 0 to height means fully visible, which keeps 100.
        if (rect.top != 0 || rect.bottom != height) {
            if (rect.top > 0) {
                // Clipped at the top: height 400 with rect.top 100 gives (400 - 100) * 100 / 400 =
                // 75.
                percent = (height - rect.top) * 100 / height;
            } else if (rect.bottom > 0 && rect.bottom < height) {
                // Clipped at the bottom: height 400 with rect.bottom 100 gives 100 * 100 / 400 =
                // 25; integer division rounds down.
                percent = rect.bottom * 100 / height;
            }
        }
        return percent;
    }

    public final void initRecyclerView() {

        // Only pull-down refresh is used; load-more at the bottom is off.
        refreshLayout.setEnableLoadMore(false);


        adapter = new WeatherPageListAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.init(getActivity());


        refreshLayout.setOnRefreshListener(layout -> {
            if (presenter != null) {
                // A pull refresh goes through refreshWeather, and showWeatherData or
                // showLoadFailed later stops the refresh indicator.
                presenter.refreshWeather(this, area);
            }
        });


        recyclerView.setChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChanged(State state) {
                // Pull-to-refresh is only allowed while the list is expanded; states other than
                // COLLAPSED and EXPANDED leave the setting unchanged.
                if (state == State.COLLAPSED) {
                    refreshLayout.setEnableRefresh(false);

                } else if (state == State.EXPANDED) {
                    refreshLayout.setEnableRefresh(true);
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The fragment's field is read here, not the callback parameter; an event is
                // posted on every scroll-state change, even when the collapse state has not
                // changed.
                if (WeatherPageFragment.this.recyclerView.isCollapsed()) {
                    RxBus.getInstance().post(new AppBarStateEvent(OnStateChangeListener.State.COLLAPSED));
                } else {
                    RxBus.getInstance().post(new AppBarStateEvent(OnStateChangeListener.State.EXPANDED));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {

                    int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

                    // Same rule as in onResume: 0 once the top item is gone, otherwise its visible
                    // percent.
                    if (firstVisibleItemPos > 0) {
                        RxBus.getInstance().post(new WeatherScrollEvent(false, 0));
                    } else {
                        View topView = layoutManager.findViewByPosition(0);
                        if (topView != null) {
                            int visiblePercent = computeVisiblePercent(topView);
                            RxBus.getInstance().post(new WeatherScrollEvent(true, visiblePercent));
                        }
                    }
                }
            }
        });

        adapter.setFragmentManagerProvider(new NewsViewHolder.FragmentManagerProvider() {
            @Override
            public FragmentManager provideFragmentManager() {
                // News pages inside the list are hosted by this fragment's child manager, tying
                // them to its lifecycle.
                return getChildFragmentManager();
            }
        });

        adapter.setOnAdLoadListener(new BaseWeatherViewHolder.OnAdLoadListener() {
            @Override
            public void loadAd(BaseWeatherModel model, ViewGroup frameLayout, ViewGroup whiteCardView) {
                // The presenter is checked for null, because ads can be requested after detach.
                if (model != null && presenter != null) {
                    presenter.loadAd(getActivity(), model.getAdPlaceId(), frameLayout, whiteCardView);
                }
            }
        });
    }


    public final void refreshIfNeeded() {
        if (isLoaded) {
        }
    }


    @Override
    public void showWeatherData(List<BaseWeatherModel> weatherModelList) {
        // The refresh indicator is ended with success before the new list is bound.
        refreshLayout.finishRefresh(true);
        adapter.setData(weatherModelList);
    }

    public void resetScroll() {
        // Does nothing if called before initView has found the list.
        if (recyclerView != null) {
            recyclerView.reset();
        }
    }

    @Override
    public void showLoadFailed() {
        // A failed load only ends the refresh as unsuccessful; the list keeps its current content.
        refreshLayout.finishRefresh(false);
    }
}
