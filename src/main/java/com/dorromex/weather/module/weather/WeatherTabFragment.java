/*
 * Shows a horizontally paged set of per-city weather pages over two Lottie background views. It
 * keeps the city title bar, status bar style, location hint and empty-city panel in step with app
 * events. onCreate builds the helper, and onActivityCreated runs bindPager, which creates the
 * adapter once and hands this fragment to the presenter, whose results come back through showCity
 * and showPages. initListener subscribes to RxBus events that onDestroy drops again. Background
 * changes go through applyPosition, which loads the hidden Lottie view, and that view's
 * composition-loaded listener cross-fades it in.
 */
package com.dorromex.weather.module.weather;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import core.ads.shell.config.AdConfigManager;
import core.ads.shell.request.AdRequest;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jijia.jjweather.R;
import com.dorromex.ad.loader.AdLoader;
import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.dorromex.baselib.utils.LocationUtils;
import core.app.base.util.ResUtil;
import com.dorromex.baselib.utils.RxBus;
import com.dorromex.weather.common.WeatherAnimHelper;
import com.dorromex.weather.location.manager.LocationHelper;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.AppBarStateEvent;
import com.dorromex.weather.module.event.CityChangeEvent;
import com.dorromex.weather.module.event.CityManageEvent;
import com.dorromex.weather.module.event.LocationPositionEvent;
import com.dorromex.weather.module.event.LocationResultEvent;
import com.dorromex.weather.module.event.WeatherScrollEvent;
import com.dorromex.weather.module.weather.adapter.WeatherTabAdapter;
import com.dorromex.weather.module.weather.presenter.WeatherTabPresenter;
import com.dorromex.weather.module.weather.view.WeatherTabView;
import com.dorromex.weather.weight.EnableScrollViewPager;
import com.dorromex.weather.weight.ViewPagerDotIndicator;

import common.util.ArrayUtils;
import g.f.a.a.m_2;
import g.v.a.b;

import java.util.List;

public class WeatherTabFragment extends BaseMvpFragment<WeatherTabPresenter> implements WeatherTabView {

    /**
     * Permission string passed to h at each location check in this fragment.
     */
    private static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    private LottieAnimationView weatherLottie1;
    private LottieAnimationView weatherLottie2;
    private View maskView;

    private EnableScrollViewPager weatherPager;

    private ViewPagerDotIndicator pageIndicator;
    private RelativeLayout cityContainer;
    private RelativeLayout newsTitleContainer;
    private TextView backWeatherText;
    private ImageView backImage;

    private ImageView addCityImage;
    private TextView cityNameText;
    private TextView newsCityText;
    private ImageView locationIcon;

    /**
     * Set by AppBarStateEvent and read together with fixedDarkStatusBar in updateStatusBar to
     * choose dark font on a white bar.
     */
    private boolean isCollapsed;
    private boolean fixedDarkStatusBar;

    /**
     * Starts at -1 so the first position event whose code and daytime are not both -1 plays an
     * animation.
     */
    private int lastWeatherCode = -1;
    private int lastDaytime = -1;

    private FrameLayout titleAdContainer;
    private AdLoader adController;
    private TextView titleTipsText;
    private RelativeLayout noCityContainer;
    private Button noPermissionButton;
    private Button retryLocationButton;
    private Button selectCityButton;
    /**
     * One shared animator, so starting a new cross-fade can cancel the running one.
     */
    private ValueAnimator fadeAnimator;
    /**
     * Created once in bindPager and reused on later calls; the back listeners read the current
     * page fragment from it.
     */
    private WeatherTabAdapter pagerAdapter;
    /**
     * Built in onCreate; showNoCityState and refreshLocationTip call h on it without a null check,
     * so they must run after onCreate.
     */
    private b locationPermissionHelper;

    public static WeatherTabFragment newInstance() {
        return new WeatherTabFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_tab;
    }

    @Override
    public WeatherTabPresenter createPresenter() {
        return new WeatherTabPresenter();
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        weatherLottie1 = v.findViewById(R.id.lottie_weather_1);
        weatherLottie2 = v.findViewById(R.id.lottie_weather_2);
        maskView = v.findViewById(R.id.view_mask);
        weatherPager = v.findViewById(R.id.view_page_weather);
        pageIndicator = v.findViewById(R.id.dot_indicator);

        cityContainer = v.findViewById(R.id.rel_city_container);
        addCityImage = v.findViewById(R.id.img_add_city);
        cityNameText = v.findViewById(R.id.tv_city);
        newsCityText = v.findViewById(R.id.tv_news_city_title);
        newsTitleContainer = v.findViewById(R.id.rel_news_title);
        locationIcon = v.findViewById(R.id.img_city_location);
        backWeatherText = v.findViewById(R.id.tv_weather_back);
        backImage = v.findViewById(R.id.img_back);
        backImage.setColorFilter(ResUtil.getColor(R.color.black));
        titleAdContainer = v.findViewById(R.id.frame_title_ad);
        titleTipsText = v.findViewById(R.id.tv_title_tips);
        noCityContainer = v.findViewById(R.id.rel_no_city);
        noPermissionButton = v.findViewById(R.id.bt_no_permission);
        retryLocationButton = v.findViewById(R.id.bt_retry_location);
        selectCityButton = v.findViewById(R.id.bt_select_city_with_user);

        cityNameText.setSelected(true);
        newsCityText.setSelected(true);
        // updateStatusBar does nothing while getView() is null, which is why onActivityCreated
        // calls it again.
        updateStatusBar();

    }

    @Override
    public void refreshAd() {
        // The loader is created lazily and reused for every later refresh.
        if (adController == null) {
            adController = new AdLoader();
        }

        if (AdConfigManager.getInstance().isEnabled("")) {
            // When the config is enabled the container is shown and filled with a request that has
            // no close button; otherwise the container is removed from layout.
            titleAdContainer.setVisibility(View.VISIBLE);

            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setPlaceId("");
            builder.setContainer(titleAdContainer);
            builder.setShowClose(false);
            AdRequest request = builder.build();
            adController.loadAd(getActivity(), titleAdContainer, request);
        } else {
            titleAdContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {

        // The add icon and the city name both post the same CityManageEvent(true).
        addCityImage.setOnClickListener(v -> {
            RxBus.getInstance().post(new CityManageEvent(true));
        });

        cityNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new CityManageEvent(true));
            }
        });

        backWeatherText.setOnClickListener(v -> {
            // Resets the scroll of the page fragment currently shown in the pager; getItem may
            // return null, which is skipped.
            WeatherPageFragment pageFragment = pagerAdapter.getItem(weatherPager.getCurrentItem());
            if (pageFragment != null) {
                pageFragment.resetScroll();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeatherPageFragment pageFragment = pagerAdapter.getItem(weatherPager.getCurrentItem());
                if (pageFragment != null) {
                    pageFragment.resetScroll();
                }
            }
        });

        titleTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branching as requestLocation: when h returns false it calls m_2.b();
                // otherwise, if location services are off, it opens the location settings.
                if (locationPermissionHelper != null && !locationPermissionHelper.h(LOCATION_PERMISSION)) {
                    m_2.b();
                } else if (!LocationUtils.isLocationEnabled(getActivity())) {
                    LocationUtils.openLocationSettings(getActivity());
                }
            }
        });

        RxBus.getInstance().subscribe(this, AppBarStateEvent.class, event -> {
            // App-bar changes are ignored while the fragment is hidden, and states other than
            // COLLAPSED and EXPANDED change nothing.
            if (isHidden() || event == null) {
                return;
            }
            switch (event.state) {
                case COLLAPSED:
                    // Collapsed: dark status bar, paging turned off through setEnableScroller, and
                    // the city bar swapped for the news title bar; EXPANDED reverses each step.
                    isCollapsed = true;
                    updateStatusBar();
                    weatherPager.setEnableScroller(false);
                    cityContainer.setVisibility(View.GONE);
                    newsTitleContainer.setVisibility(View.VISIBLE);
                    break;
                case EXPANDED:
                    isCollapsed = false;
                    updateStatusBar();
                    weatherPager.setEnableScroller(true);
                    cityContainer.setVisibility(View.VISIBLE);
                    newsTitleContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });

        RxBus.getInstance().subscribe(this, WeatherScrollEvent.class, event -> {
            if (event == null) {
                return;
            }
            boolean scrollUp = event.isScrollUp();
            // Alpha falls as the percent rises: percent 30 gives (100 - 30) / 100 = 0.7 and
            // percent 100 gives 0; scrolling down resets the mask to opaque.
            float alpha = (100 - event.getPercent()) / 100f;
            if (scrollUp) {
                maskView.setAlpha(alpha);
            } else {
                maskView.setAlpha(1f);
            }
            if (!isHidden()) {
                updateStatusBar();
            }
        });

        RxBus.getInstance().subscribe(this, CityChangeEvent.class, event -> {
            // Reads the current city before refreshing pages so the pager can be moved back to it
            // by id.
            CityItemData currentCity = CityManager.getInstance().getCurrentCity();
            // Only additions and removals rebuild the page list; other changes just reselect the
            // current city's page.
            if (event.isAdded() || event.isRemoved()) {
                List<CityItemData> cities = CityManager.getInstance().getCityList();
                presenter.updateCities(cities);
            }
            if (currentCity != null) {
                weatherPager.setCurrentItem(CityManager.getInstance().indexOf(currentCity.getCityId()));
            }
        });

        RxBus.getInstance().subscribe(this, LocationResultEvent.class, event -> {
            // A null event counts as a failed location.
            boolean hasLocation = event != null && event.isSuccess();
            // The no-city panel is shown only when location did not succeed and the city list is
            // empty.
            if (!hasLocation) {
                if (ArrayUtils.isEmpty(CityManager.getInstance().getCityList())) {
                    showNoCityState();
                }
            }
        });

        RxBus.getInstance().subscribe(this, LocationPositionEvent.class, locationPositionEvent -> {
            if (locationPositionEvent != null) {
                // applyPosition drops repeats, so only a changed code or daytime restarts the
                // background.
                applyPosition(locationPositionEvent.getWeatherCode(), locationPositionEvent.getDaytime());
            }
        });

        // Each view cross-fades itself in once its composition loads and hides the other, so
        // loading into the hidden view is what triggers the switch.
        weatherLottie1.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                crossFadeLottie(weatherLottie1, weatherLottie2);
            }
        });

        weatherLottie2.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                crossFadeLottie(weatherLottie2, weatherLottie1);
            }
        });

        selectCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the select-city screen through its ARouter path.
                ARouter.getInstance().build("/weather/selectCity").navigation();
            }
        });

        retryLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new location attempt with this activity.
                LocationHelper.getInstance().startLocation(getActivity(), true);

            }
        });

        noPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });
    }

    private void requestLocation() {
        // If the helper is null the permission step is skipped and only the location-services
        // check runs.
        if (locationPermissionHelper != null && !locationPermissionHelper.h(LOCATION_PERMISSION)) {
            m_2.b();
        } else if (!LocationUtils.isLocationEnabled(getActivity())) {
            LocationUtils.openLocationSettings(getActivity());
        }
    }

    /**
     * 在当前未显示的动画视图上播放天气动画，加载完成后再淡入切换
     */
    private void playWeatherAnimation(int weatherCode, int daytime) {
        // Targets whichever view is not visible: neither visible (first run) uses weatherLottie2,
        // and when weatherLottie1 is visible weatherLottie2 is used.
        LottieAnimationView useLottie = weatherLottie2;
        if (weatherLottie1.getVisibility() == View.VISIBLE) {
            useLottie = weatherLottie2;
        } else if (weatherLottie2.getVisibility() == View.VISIBLE) {
            useLottie = weatherLottie1;
        }
        // Only a daytime of 1 passes true; any other value passes false.
        WeatherAnimHelper.play(useLottie, weatherCode, daytime == 1);
    }

    //视图 切换
    private void crossFadeLottie(final LottieAnimationView showView, final LottieAnimationView hideView) {
        // Cancelling stops the old fade before it reaches 1, so its hide view is not set to GONE
        // by that run.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        // Bringing the incoming view to the front lets it cover the outgoing one while it fades in
        // from half opacity.
        showView.bringToFront();

        showView.setAlpha(0.5f);
        showView.setVisibility(View.VISIBLE);

        // Linear 500 ms fade from 0.5 to 1.0; the hide view is removed only when the value is
        // exactly 1, which is the last frame of an uncancelled run.
        fadeAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                showView.setAlpha(val);
                if (val == 1) {
                    hideView.setVisibility(View.GONE);
                }
            }
        });

        fadeAnimator.start();
    }


    private void bindPager() {
        // A new listener is added on each call; bindPager is called from onActivityCreated.
        weatherPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (presenter != null) {
                    // The presenter learns the page, and CityManager's current index follows it,
                    // so getCurrentCity matches the page on screen.
                    presenter.selectPage(position);
                }
                CityManager.getInstance().setCurrentIndex(position);
                refreshLocationTip();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter and indicator binding are set up only once, even if bindPager runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new WeatherTabAdapter(getChildFragmentManager());
            weatherPager.setAdapter(pagerAdapter);
            pageIndicator.bindViewPager(weatherPager);
        }

        if (presenter != null) {
            // loadCities receives this fragment as the view, so results arrive through showCity
            // and showPages.
            presenter.loadCities(this);
        }
    }

    @Override
    public void showCity(CityItemData info, int pageCount) {
        // A null city is ignored, and an empty name keeps the previous title text; the location
        // icon is shown only for a location city.
        if (info != null) {

            if (!TextUtils.isEmpty(info.getCityName())) {
                cityNameText.setText(info.getCityName());
                newsCityText.setText(info.getCityName());
            }

            locationIcon.setVisibility(info.isLocation() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPages(List<WeatherPageFragment> fragments) {
        // Returns before the adapter exists or when the list is empty, so an empty result never
        // clears the pages already shown.
        if (pagerAdapter == null || ArrayUtils.isEmpty(fragments)) {
            return;
        }
        noCityContainer.setVisibility(View.GONE);
        // The offscreen limit equals the page count, so with 3 cities up to 3 pages on each side
        // stay alive.
        weatherPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter.setFragments(fragments);
        pageIndicator.refresh();
    }

    private void updateStatusBar() {
        if (getView() == null) {
            return;
        }
        // Dark font on a white bar when fixedDarkStatusBar or isCollapsed is true; otherwise dark
        // font is off and the bar is transparent.
        ImmersionBar.with(getActivity())
                .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(fixedDarkStatusBar || isCollapsed)
                .statusBarAlpha(0.f)
                .statusBarColor((fixedDarkStatusBar || isCollapsed) ? R.color.white : R.color.transparent)
                .init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate built the helper and after the view exists, so the first
        // updateStatusBar call that finds a view takes effect here.
        bindPager();
        updateStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // App-bar events are skipped while hidden, so showing the fragment reapplies the status
        // bar and reloads cities.
        if (!hidden) {
            updateStatusBar();
            if (presenter != null) {
                presenter.refreshCities();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location tip is refreshed only when a presenter exists.
        if (presenter != null) {
            presenter.refreshCities();
            refreshLocationTip();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every RxBus subscription registered with this fragment as its key in
        // initListener.
        RxBus.getInstance().unsubscribe(this);
    }

    private void applyPosition(int weatherCode, int daytime) {
        // Example: stored (-1, -1) and event (3, 1) plays and stores (3, 1); a second (3, 1) is
        // skipped; (3, 0) plays again.
        if (lastWeatherCode != weatherCode || lastDaytime != daytime) {
            lastWeatherCode = weatherCode;
            lastDaytime = daytime;
            playWeatherAnimation(weatherCode, daytime);
        }
    }

    private void showNoCityState() {
        // The button text is picked by checking permission first, then location services; when
        // both pass the button is hidden.
        noCityContainer.setVisibility(View.VISIBLE);
        if (!locationPermissionHelper.h(LOCATION_PERMISSION)) {
            noPermissionButton.setText("开启定位权限");
            noPermissionButton.setVisibility(View.VISIBLE);
        } else if (!LocationUtils.isLocationEnabled(getActivity())) {
            noPermissionButton.setText("开启定位服务");
            noPermissionButton.setVisibility(View.VISIBLE);
        } else {
            noPermissionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so it exists before bindPager and the listeners run.
        locationPermissionHelper = new b(this);
    }

    private void refreshLocationTip() {
        // Uses the same permission-then-services order as showNoCityState, and hides the tip when
        // both pass.
        if (!locationPermissionHelper.h(LOCATION_PERMISSION)) {
            titleTipsText.setText("未开启定位权限");
            titleTipsText.setVisibility(View.VISIBLE);
        } else if (!LocationUtils.isLocationEnabled(getActivity())) {
            titleTipsText.setText("未开启定位服务");
            titleTipsText.setVisibility(View.VISIBLE);
        } else {
            titleTipsText.setVisibility(View.GONE);
        }
    }
}
