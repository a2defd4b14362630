/*
 * Runs the main screen. It builds a bottom navigation bar from the tab list in FeatureSwitch, or
 * from a default list, and hands each selection to the presenter as a tab-type string. It also
 * runs a side drawer listing cities with an edit mode, and loads top, bottom and banner ads. RxBus
 * subscriptions let other screens switch tabs, open or close the drawer and trigger city reloads.
 * The presenter feeds the list back through showCityList. The views must be bound before the
 * navigation, menu and listeners are set up. onDestroy drops the subscriptions and the ad
 * managers.
 */
package com.dorromex.weather.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.icecream.adshell.http.AdBean;
import com.jijia.jjweather.R;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.mid.appconfig.bean.AppConfigBean;
import com.dorromex.weather.module.home.adapter.MenuCityAdapter;

import core.ads.shell.config.AdConfigManager;
import core.ads.shell.request.AdRequest;
import core.app.ad.manager.AdManager;
import core.app.ad.manager.BannerAdManager;
import core.app.base.AppContext;
import core.app.base.arch.contract.BaseView;
import core.app.base.display.ScreenUtil;
import core.app.base.ui.tint.BarTintUtil;
import shared.app.base.user.UserManager;
import com.dorromex.baselib.utils.RxBus;
import core.app.base.util.ResUtil;
import core.app.base.util.ToastHelper;
import shared.app.weather.service.config.FeatureSwitch;
import com.dorromex.weather.module.city.data.CityManager;
import com.dorromex.weather.module.city.data.model.CityItemData;
import com.dorromex.weather.module.event.CityChangeEvent;
import core.app.weather.main.event.CityListUpdateEvent;
import com.dorromex.weather.module.event.CityManageEvent;
import core.app.weather.main.event.TabSwitchEvent;
import core.app.weather.main.fifteen.cache.FifteenDayCache;
import core.app.weather.main.helper.home.HomeHelper;
import core.app.weather.main.home.menu.item.CityListItem;
import core.app.weather.main.home.presenter.HomePresenter;
import core.app.weather.main.home.view.HomeView;
import core.app.weather.startup.StartupTasks;
import core.app.weather.ui.dialog.ExitDialog;

import java.util.List;

@Route(path = "/weather/homepage")
public class HomepageActivity extends BaseMVPActivity<HomePresenter> implements HomeView, BaseView {

    public BottomNavigationView bottomNavigation;
    public View slidingMenu;
    public DrawerLayout drawerLayout;
    public RecyclerView menuRecycler;
    public ImageView closeImage;
    public TextView editText;
    public LinearLayout settingLayout, feedbackLayout;
    /**
     * Created and attached in onCreate before any view setup.
     */
    public HomeHelper helper;
    public MenuCityAdapter menuCityAdapter;
    public AdManager adManager;
    public BannerAdManager bannerAdManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: initViews fills the fields that the later steps dereference,
        // and the bar needs its items and listener before one is selected.
        setContentView(R.layout.activity_main);

        helper = new HomeHelper();
        helper.attach(this);

        initViews();
        initBottomNavigation();
        initMenuCity();
        registerEventListeners();
        // Selects the weather item, whose listener shows the tab. A bar without it shows the item
        // that it selected itself, so the bar and the content agree.
        if (bottomNavigation.getMenu().findItem(R.id.tab_id_home) != null) {
            bottomNavigation.setSelectedItemId(R.id.tab_id_home);
        } else {
            switchTab(bottomNavigation.getSelectedItemId());
        }

        BarTintUtil.setColor(this, ResUtil.getColor(R.color.shallowBlue));

        // Startup work and the user sync run after the first tab is chosen; the launch intent is
        // handled after that, so the presenter sees a built screen.
        StartupTasks.run();
        UserManager.getInstance().syncUser();

        if (presenter != null) {
            presenter.handleIntent(getIntent());
        }

        loadTopAd();
    }

    public final void loadTopAd() {
        // Created lazily and shared by loadTopAd and loadBottomAd, so both placements go through
        // one manager that onDestroy then destroys.
        if (adManager == null) {
            adManager = new AdManager();
        }
        // The first enabled branch builds a request with refresh on and asks the manager for the
        // top ad.
        if (AdConfigManager.getInstance().isEnabled("")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setPlaceId("");
            builder.setRefresh(true);
            AdRequest request = builder.build();
            adManager.loadTop(this, request);
        } else if (AdConfigManager.getInstance().isEnabled("")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setPlaceId("");
            AdRequest request = builder.build();
            adManager.loadTop(this, request);
        }
    }

    public final void loadBottomAd() {
        // loadBottomAd runs on every onResume, so this null check keeps one manager across resumes
        // instead of creating a new one each time.
        if (adManager == null) {
            adManager = new AdManager();
        }
        if (AdConfigManager.getInstance().isEnabled("")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setPlaceId("");
            // Auto-show is set here but not in loadTopAd, so the bottom ad is asked to display
            // itself once loaded.
            builder.setAutoShow(true);
            builder.setRefresh(true);
            AdRequest request = builder.build();
            adManager.loadBottom(this, request);
        } else if (AdConfigManager.getInstance().isEnabled("")) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setPlaceId("");
            builder.setAutoShow(true);
            AdRequest request = builder.build();
            adManager.loadBottom(this, request);
        }
    }

    public final void initViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation_main);
        slidingMenu = findViewById(R.id.rel_sliding_menu);
        drawerLayout = findViewById(R.id.drawer_layout_home);
        menuRecycler = findViewById(R.id.recycler_menu_city);
        closeImage = findViewById(R.id.img_close);
        editText = findViewById(R.id.tv_edit);
        settingLayout = findViewById(R.id.linear_setting);
        feedbackLayout = findViewById(R.id.linear_feedback);
    }

    public final void initBottomNavigation() {
        List<AppConfigBean.Tab> tabs = FeatureSwitch.getInstance().getTabs();
        // A list that is missing or has fewer than 3 or more than 5 entries falls back to five
        // fixed tabs: weather, 40 days, air, calendar and tools. For example, a config with 2 tabs
        // is ignored completely.
        if (tabs == null || tabs.size() < 3 || tabs.size() > 5) {
            // Clearing the tint list lets each selector drawable keep its own colours instead of
            // the bar's tint.
            bottomNavigation.setItemIconTintList(null);
            // 设置默认的菜单项
            bottomNavigation.getMenu().add(0, R.id.tab_id_home, 0, "天气");
            bottomNavigation.getMenu().findItem(R.id.tab_id_home).setIcon(R.drawable.selector_tab_weather);
            bottomNavigation.getMenu().add(0, R.id.tab_id_forty, 0, "40日");
            bottomNavigation.getMenu().findItem(R.id.tab_id_forty).setIcon(R.drawable.selector_tab_forty);

            bottomNavigation.getMenu().add(0, R.id.tab_id_aqi, 0, "空气");
            bottomNavigation.getMenu().findItem(R.id.tab_id_aqi).setIcon(R.drawable.selector_tab_aqi);
            bottomNavigation.getMenu().add(0, R.id.tab_id_calendar, 0, "日历");
            bottomNavigation.getMenu().findItem(R.id.tab_id_calendar).setIcon(R.drawable.selector_tab_calendar);
            bottomNavigation.getMenu().add(0, R.id.tab_id_mine, 0, "工具");
            bottomNavigation.getMenu().findItem(R.id.tab_id_mine).setIcon(R.drawable.selector_tab_mine);

        } else {
            bottomNavigation.setItemIconTintList(null);
            // Items are added in config order. Entries that are null, have an empty type or have
            // an unknown type are skipped, so the bar can end up with fewer items than the list
            // has entries.
            for (AppConfigBean.Tab tab : tabs) {
                if (tab == null) {
                    continue;
                }
                if (TextUtils.isEmpty(tab.getType())) {
                    continue;
                }
                switch (tab.getType()) {
                    case "my":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_mine, 0, "工具");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_mine).setIcon(R.drawable.selector_tab_mine);
                        break;
                    case "news":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_news, 0, "资讯");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_news).setIcon(R.drawable.selector_tab_new);
                        break;
                    case "forty":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_forty, 0, "40日");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_forty).setIcon(R.drawable.selector_tab_forty);
                        break;
                    case "calendar":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_calendar, 0, "日历");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_calendar).setIcon(R.drawable.selector_tab_calendar);
                        break;
                    case "aqi":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_aqi, 0, "空气");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_aqi).setIcon(R.drawable.selector_tab_aqi);
                        break;
                    case "fifteen":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_fifteen, 0, "15日");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_fifteen).setIcon(R.drawable.selector_tab_day);
                        break;
                    case "weather":
                        bottomNavigation.getMenu().add(0, R.id.tab_id_home, 0, "天气");
                        bottomNavigation.getMenu().findItem(R.id.tab_id_home).setIcon(R.drawable.selector_tab_weather);
                        break;
                    case "video":
                        // The video tab is added only while the ad config check passes; otherwise
                        // the entry is dropped like an unknown type.
                        if (AdConfigManager.getInstance().isEnabled("")) {
                            bottomNavigation.getMenu().add(0, R.id.tab_id_video, 0, "视频");
                            bottomNavigation.getMenu().findItem(R.id.tab_id_video).setIcon(R.drawable.selector_tab_video);
                        }
                        break;
                }
            }

        }
        // Returning true marks the tapped item as selected. setSelectedItemId calls from onCreate
        // and the TabSwitchEvent handler also come through here.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switchTab(item.getItemId());
            return true;
        });
    }

    /**
     * Maps a menu id to the tab-type string the presenter expects. The home id and any unmatched
     * id keep the default "tab_weather"; for example, tab_id_aqi gives "tab_aqi". Without a
     * presenter nothing is shown.
     */
    public final void switchTab(int tabId) {
        if (presenter == null) return;
        String tabType = "tab_weather";
        switch (tabId) {
            case R.id.tab_id_mine:
                tabType = "tab_mine";
                break;
            case R.id.tab_id_fifteen:
                tabType = "tab_fifteen";
                break;
            case R.id.tab_id_news:
                tabType = "tab_news";
                break;
            case R.id.tab_id_calendar:
                tabType = "tab_calendar";
                break;
            case R.id.tab_id_aqi:
                tabType = "tab_aqi";
                break;
            case R.id.tab_id_video:
                tabType = "tab_video";
                break;
            case R.id.tab_id_forty:
                tabType = "tab_forty";
                break;
        }
        presenter.showTab(getSupportFragmentManager(), tabType);
    }


    public final void initMenuCity() {
        menuCityAdapter = new MenuCityAdapter();
        menuCityAdapter.setOnChildClickListener((view, data, position) -> {
            // Only the delete icon acts. Deletion needs at least two cities in CityManager, so one
            // city always remains; the list itself is reloaded by the CityChangeEvent subscriber,
            // not here.
            if (view.getId() == R.id.img_weather_del) {
                List<CityItemData> list = CityManager.getInstance().getCityList();
                if (list != null && list.size() > 1) {//当城市数据缓存至少保留一个
                    if (data != null)
                        CityManager.getInstance().removeCity(data.getCity());
                } else {
                    ToastHelper.show("至少要保留一个城市");
                }
            }
        });
        menuCityAdapter.setOnItemClickListener((data, position) -> {
            // Sets the tapped city as current and announces a TYPE_CHANGED event, then closes the
            // drawer. The subscriber in registerEventListeners reloads only on add or remove, so
            // this event does not reload the menu.
            if (data != null && data.getCity() != null) {
                CityManager.getInstance().setCurrentCity(data.getCity().getCityId());
                RxBus.getInstance().post(new CityChangeEvent(CityChangeEvent.TYPE_CHANGED));
                closeDrawer();
            }
        });
        menuCityAdapter.setOnItemActionListener(new BaseViewHolder.OnItemActionListener<CityListItem>() {
            @Override
            public void onAction(CityListItem data, int position) {
                // The action toggles edit mode only for city rows, and the header label is
                // rewritten so it matches the adapter's mode.
                if (data.getType() == CityListItem.TYPE_CITY) {
                    menuCityAdapter.toggleEditMode();
                    editText.setText(menuCityAdapter.isEditMode() ? "完成" : "编辑");
                }
            }
        });
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecycler.setAdapter(menuCityAdapter);

        if (slidingMenu != null) {
            ViewGroup.LayoutParams params = slidingMenu.getLayoutParams();
            // Without layout params a DrawerLayout child has no gravity, so new params are made
            // with START gravity before the width is set.
            if (params == null) {
                DrawerLayout.LayoutParams xparams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                xparams.gravity = GravityCompat.START;//这个属性是设置侧边栏显示的位置，左边还是右边
                params = xparams;
            }

            // The drawer is as wide as the screen, so an open menu covers the whole page.
            params.width = ScreenUtil.getScreenWidth(AppContext.getInstance());
            slidingMenu.setLayoutParams(params);
        }
        if (presenter != null) {
            // The first city load is started once the adapter is attached, so the list the
            // presenter returns has somewhere to go.
            presenter.loadCities();
        }
    }

    public final void registerEventListeners() {
        // Each tab string is turned back into a menu id and selected, which runs the bar listener
        // and switchTab. A string with no case here, or an id not in the bar, changes nothing.
        RxBus.getInstance().subscribe(this, TabSwitchEvent.class, event -> {
            if (event == null) return;
            switch (event.tab) {
                case "tab_weather":
                    bottomNavigation.setSelectedItemId(R.id.tab_id_home);
                    break;
                case "tab_news":
                    bottomNavigation.setSelectedItemId(R.id.tab_id_news);
                    break;
                case "tab_forty":
                    bottomNavigation.setSelectedItemId(R.id.tab_id_forty);
                    break;
                case "tab_calendar":
                    bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);
                    break;
                case "tab_video":
                    bottomNavigation.setSelectedItemId(R.id.tab_id_video);
                    break;
                case "tab_fifteen":
                    // The event data is cached before selecting, so it is in place before the
                    // selection triggers the tab switch.
                    FifteenDayCache.getInstance().setData(event.data);
                    bottomNavigation.setSelectedItemId(R.id.tab_id_fifteen);
                    break;
                case "tab_aqi":
                    bottomNavigation.setSelectedItemId(R.id.tab_id_aqi);
                    break;
            }
        });
        RxBus.getInstance().subscribe(this, CityManageEvent.class, event -> {
            if (event == null) return;
            if (event.open) openDrawer();
            else closeDrawer();
        });
        RxBus.getInstance().subscribe(this, CityChangeEvent.class, event -> {
            if (event == null) return;
            // Only add and remove events reload the list; a plain change, as posted on a city tap,
            // does not.
            if (event.isRemoved() || event.isAdded()) {
                if (presenter != null) {
                    presenter.loadCities();
                }
            }
        });

        // Reloads on every list update, with no check on the event.
        RxBus.getInstance().subscribe(this, CityListUpdateEvent.class, event -> {
            if (presenter != null) {
                presenter.loadCities();
            }
        });

        closeImage.setOnClickListener(view -> closeDrawer());
        editText.setOnClickListener(view -> {
            if (menuCityAdapter != null) {
                menuCityAdapter.toggleEditMode();
                editText.setText(menuCityAdapter.isEditMode() ? "完成" : "编辑");
            }
        });
        // The drawer callbacks keep the menu current: opening asks the presenter to refresh the
        // cities, and closing leaves edit mode so the next open starts in normal mode.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (presenter != null) {
                    presenter.refreshCities();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (menuCityAdapter != null) {
                    //退出编辑模式
                    menuCityAdapter.exitEditMode();
                    // The label is set from isEditMode after the exit, so it always matches the
                    // adapter's real state.
                    editText.setText(menuCityAdapter.isEditMode() ? "完成" : "编辑");
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        settingLayout.setOnClickListener(view -> ARouter.getInstance().build("/weather/setting").navigation());
        feedbackLayout.setOnClickListener(view -> ARouter.getInstance().build("/base/feedback").navigation());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The drawer is closed before the new intent is handled, so whatever the presenter shows
        // is not hidden behind the menu.
        closeDrawer();
        if (presenter != null) {
            presenter.handleIntent(intent);
        }
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }


    public final void openDrawer() {
        // The open check keeps a second request from acting on a drawer that is already open;
        // closeDrawer does the same for a closed drawer.
        if (!drawerLayout.isDrawerOpen(slidingMenu)) {
            drawerLayout.openDrawer(slidingMenu);
        }
    }

    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(slidingMenu)) {
            drawerLayout.closeDrawer(slidingMenu);
        }
    }

    @Override
    public void showCityList(List<CityListItem> list) {
        if (menuCityAdapter == null) return;
        menuCityAdapter.setData(list);
    }

    @Override
    public void notifyCityChanged() {
        if (menuCityAdapter != null)
            menuCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabShown(String weatherTabType) {
        // The banner is shown only when the ad place's tab list contains the shown tab type; a
        // missing place or list means no banner.
        AdBean.AdPlace place = AdConfigManager.getInstance().getAdPlace("");
        if (place != null) {
            List<String> tabsConfig = place.getTabsConfig();
            if (tabsConfig != null) {
                if (tabsConfig.contains(weatherTabType)) {
                    showBannerAd();
                }
            }
        }
    }

    @Override
    public void setDrawerLocked(boolean isLocked) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks the swipe that would open it;
        // false restores normal use.
        drawerLayout.setDrawerLockMode(isLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first. Otherwise it shows the exit dialog, whose exit
        // callback finishes the activity. Returning true stops the default back handling in both
        // cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(slidingMenu)) {
                closeDrawer();
            } else {
                try {
                    ExitDialog exitDialog = new ExitDialog(this);
                    exitDialog.setOnExitListener(new ExitDialog.OnExitListener() {
                        @Override
                        public void onExit() {
                            finish();
                        }
                    });
                    exitDialog.show();
                } catch (Exception e) {
                    // If the dialog cannot be created or shown, the error is printed and back does
                    // nothing, because true is still returned below.
                    e.printStackTrace();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppContext.getInstance().isTestVersion()) {
            ToastHelper.show("测试版本");
        }
        // Runs on every resume, including the first, so the bottom ad is requested again each time
        // the screen returns.
        loadBottomAd();
    }

    public final void showBannerAd() {
        if (bannerAdManager == null) bannerAdManager = new BannerAdManager();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setRefresh(true);
        builder.setPlaceId("");
        // The width is the screen width in dp minus 100; for example, a screen 360 dp wide
        // requests a 260 dp banner.
        builder.setWidth(ScreenUtil.pxToDp(this, ScreenUtil.getScreenWidth(this)) - 100);
        AdRequest request = builder.build();
        bannerAdManager.load(this, request);
    }


    @Override
    public void onDestroy() {
        // Drops every subscription keyed on this activity, so the handlers above cannot reach
        // destroyed views.
        RxBus.getInstance().unsubscribe(this);
        if (adManager != null) {
            adManager.destroy();
        }
        if (bannerAdManager != null) {
            bannerAdManager.destroy();
        }
        // lastShowTime is static and shared, so it is cleared here and does not carry over to the
        // next HomepageActivity.
        BannerAdManager.lastShowTime = 0L;
        super.onDestroy();
    }

}
