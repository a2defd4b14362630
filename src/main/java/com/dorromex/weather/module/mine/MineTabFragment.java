/*
 * Builds the "mine" tab: a user header that switches between logged-in and logged-out layouts with
 * a VIP banner, a four-column grid of tool entries, and an operation ad slot. It listens to
 * UserManager for user and user-state changes from onCreateView until onDestroyView. Every login,
 * logout or profile change funnels into updateUserInfo, which finishes by letting feature 2 decide
 * whether any header shows. onActivityCreated styles the status bar, fills the tool grid, loads
 * the ad and paints the header. Each time the tab is shown again, onHiddenChanged repeats the
 * status bar, header and ad steps.
 */
package com.dorromex.weather.module.mine;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jijia.jjweather.R;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.uc.bean.UserBean;
import com.dorromex.weather.module.mine.adapter.MineTabToolsAdapter;

import shared.operation.sdk.config.OperationRepository;
import core.ads.shell.request.AdRequest;
import com.dorromex.ad.loader.AdLoader;
import shared.app.base.user.UserManager;
import shared.app.base.user.listener.UserListener;
import shared.app.base.user.listener.UserStateListener;
import shared.app.base.image.ImageLoader;
import shared.app.weather.service.config.FeatureSwitch;

import java.util.ArrayList;
import java.util.List;

public class MineTabFragment extends BaseFragment implements UserListener, UserStateListener {

    public ImageView logoutAvatarView;
    public TextView loginText;
    public RecyclerView toolsRecycler;
    public FrameLayout operationContainer;
    public RelativeLayout logoutLayout;
    public RelativeLayout vipLogoutLayout;
    public ImageView vipLogoutIcon;

    public RelativeLayout loginLayout;
    public TextView userNameText;
    public RelativeLayout vipLoginLayout;
    public TextView vipTimeText;
    public ImageView loginAvatar;
    public ImageView vipLoginIcon;
    public ImageView settingIcon;

    public LinearLayout operationLayout;

    /**
     * Created by the first refresh that shows an ad and reused by every later refresh.
     */
    public AdLoader adLoader;
    /**
     * Created in initToolsRecycler; loadToolItems hands it the tool list, so the adapter must
     * exist before that call.
     */
    public MineTabToolsAdapter toolsAdapter;

    public static MineTabFragment newInstance() {
        // The arguments are an empty Bundle, and nothing reads from it here.
        Bundle bundle = new Bundle();
        MineTabFragment fragment = new MineTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        logoutLayout = view.findViewById(R.id.rel_logout);
        logoutAvatarView = view.findViewById(R.id.img_avatar_logout);
        vipLogoutLayout = view.findViewById(R.id.rel_vip_logout);
        vipLogoutIcon = view.findViewById(R.id.img_vip_logout);
        loginText = view.findViewById(R.id.tv_login);
        toolsRecycler = view.findViewById(R.id.recycler_tools);
        operationContainer = view.findViewById(R.id.frame_operation_mine_tools);

        loginLayout = view.findViewById(R.id.rel_login);
        userNameText = view.findViewById(R.id.tv_user_name);
        vipLoginLayout = view.findViewById(R.id.rel_vip_login);
        loginAvatar = view.findViewById(R.id.img_avatar_login);
        vipTimeText = view.findViewById(R.id.tv_vip_time);
        vipLoginIcon = view.findViewById(R.id.img_vip_login);
        settingIcon = view.findViewById(R.id.img_setting);

        operationLayout = view.findViewById(R.id.linear_mine_operation);

        // Both VIP banners start with the non-VIP image; updateUserInfo swaps the logged-in one
        // for VIP users.
        ImageLoader.loadRes(vipLogoutIcon, R.mipmap.base_lib_vip_bg);
        ImageLoader.loadRes(vipLoginIcon, R.mipmap.base_lib_vip_bg);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The logged-out avatar and the login text start login with fromVip false; the logged-out
        // VIP banner below passes true.
        logoutAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginPage(false);
            }
        });
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginPage(false);
            }
        });
        vipLogoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginPage(true);
            }
        });
        // Once the user is logged in, the VIP banner opens the VIP page instead of starting login.
        vipLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/base/vip").navigation();
            }
        });
        loginAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserManager.getInstance().showUserInfo();
            }
        });
        userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserManager.getInstance().showUserInfo();
            }
        });
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the route that SettingActivity registers.
                ARouter.getInstance().build("/weather/setting").navigation();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupStatusBar();
        // initToolsRecycler creates toolsAdapter before loadToolItems fills it. It also makes the
        // first ad load through refreshOperation.
        initToolsRecycler();
        // updateUserInfo ends with updateLoginState, so that, with feature 2 off, it hides both
        // headers that it may just have shown.
        updateUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listeners are added before super.onCreateView inflates the layout, so a callback can
        // arrive while loginLayout is still null; updateUserInfo returns early in that case.
        UserManager.getInstance().addUserListener(this);
        UserManager.getInstance().addUserStateListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed here to match onCreateView, so callbacks stop once the views are gone.
        UserManager.getInstance().removeUserListener(this);
        UserManager.getInstance().removeUserStateListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a show/hide makes the tab visible again. ImmersionBar styling applies to the
        // whole activity window, so it is reapplied, and the header and ad are refreshed because
        // user state may have changed while hidden.
        if (!hidden) {
            setupStatusBar();
            updateUserInfo();
            refreshOperation();
        }
    }

    public final void setupStatusBar() {
        // Without a view there is no status bar spacer to attach, so the call does nothing before
        // the view exists or after it is destroyed.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0f)
                    .init();
        }
    }

    public final void initToolsRecycler() {
        // Four columns: all eight tools fill two rows, and six tools give one full row plus two
        // items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        toolsRecycler.setLayoutManager(gridLayoutManager);
        toolsAdapter = new MineTabToolsAdapter();
        toolsRecycler.setAdapter(toolsAdapter);
        loadToolItems();
        refreshOperation();
    }

    public final void refreshOperation() {
        boolean showAd = false;
        // Ads show only for non-VIP users while the operation position is open. A VIP user always
        // gets the section hidden.
        if (!UserManager.getInstance().isVip() && OperationRepository.getInstance().isPositionOpen("")) {
            showAd = true;
        }
        if (showAd) {
            operationLayout.setVisibility(View.VISIBLE);
            if (adLoader == null) {
                adLoader = new AdLoader();
            }
            // Each call builds a fresh request and loads it into the same container, so every
            // showing of the tab reloads the ad.
            AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
            requestBuilder.setPlaceId("");
            requestBuilder.setContainer(operationContainer);
            AdRequest adRequest = requestBuilder.build();
            adLoader.loadAd(getActivity(), operationContainer, adRequest);
        } else {
            operationLayout.setVisibility(View.GONE);
        }

    }

    public final void updateLoginState() {
        // With feature 2 off, both headers and the settings icon are hidden, so the settings page
        // cannot be opened from this tab.
        if (FeatureSwitch.getInstance().isOpen(2)) {
            if (UserManager.getInstance().isLogin()) {
                loginLayout.setVisibility(View.VISIBLE);
                logoutLayout.setVisibility(View.GONE);
            } else {
                loginLayout.setVisibility(View.GONE);
                logoutLayout.setVisibility(View.VISIBLE);
            }
            settingIcon.setVisibility(View.VISIBLE);
        } else {
            settingIcon.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    public final void loadToolItems() {
        // Types are fixed numbers from 1 to 8 and keep their values when an entry is skipped. With
        // feature 1 off, the list holds types 1, 2, 4, 5, 6, 7 and, where pinning is supported, 8.
        List<MineTabToolsAdapter.MineToolItem> toolItemList = new ArrayList<>();

        MineTabToolsAdapter.MineToolItem feedBack = new MineTabToolsAdapter.MineToolItem();
        feedBack.setIconResId(R.mipmap.ic_mine_tool_feedback);
        feedBack.setLabel("留言板");
        feedBack.setType(1);
        toolItemList.add(feedBack);

        MineTabToolsAdapter.MineToolItem cityRank = new MineTabToolsAdapter.MineToolItem();
        cityRank.setIconResId(R.mipmap.ic_mine_tool_city);
        cityRank.setLabel("空气排行");
        cityRank.setType(2);
        toolItemList.add(cityRank);

        // The compass entry is added only while feature 1 is open.
        if (FeatureSwitch.getInstance().isOpen(1)) {
            MineTabToolsAdapter.MineToolItem compass = new MineTabToolsAdapter.MineToolItem();
            compass.setIconResId(R.mipmap.ic_mine_tool_compass);
            compass.setLabel("罗盘");
            compass.setType(3);
            toolItemList.add(compass);
        }

        MineTabToolsAdapter.MineToolItem constellation = new MineTabToolsAdapter.MineToolItem();
        constellation.setIconResId(R.mipmap.ic_mine_tool_constellation);
        constellation.setLabel("星座");
        constellation.setType(4);
        toolItemList.add(constellation);

        MineTabToolsAdapter.MineToolItem almanac = new MineTabToolsAdapter.MineToolItem();
        almanac.setIconResId(R.mipmap.ic_mine_tool_almanac_select);
        almanac.setLabel("择吉日");
        almanac.setType(5);
        toolItemList.add(almanac);

        MineTabToolsAdapter.MineToolItem countDown = new MineTabToolsAdapter.MineToolItem();
        countDown.setIconResId(R.mipmap.ic_mine_tool_count_down);
        countDown.setLabel("倒数日");
        countDown.setType(6);
        toolItemList.add(countDown);

        MineTabToolsAdapter.MineToolItem notePad = new MineTabToolsAdapter.MineToolItem();
        notePad.setIconResId(R.mipmap.ic_mine_tool_notepad);
        notePad.setLabel("记事");
        notePad.setType(7);
        toolItemList.add(notePad);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
        // The SDK check comes first because isRequestPinAppWidgetSupported exists only from
        // Android O; the && short-circuit keeps older devices from calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && appWidgetManager != null
                && appWidgetManager.isRequestPinAppWidgetSupported()) {
            MineTabToolsAdapter.MineToolItem appWidget = new MineTabToolsAdapter.MineToolItem();
            appWidget.setIconResId(R.mipmap.ic_mine_tool_appwidget);
            appWidget.setLabel("小组件");
            appWidget.setType(8);
            toolItemList.add(appWidget);
        }

        toolsAdapter.setData(toolItemList);
    }

    public final void showLoginPage(boolean fromVip) {
        // fromVip is passed to startLogin unchanged.
        UserManager.getInstance().startLogin(fromVip);
    }

    @Override
    public void onUserInfoChanged(UserBean userBean) {
        updateUserInfo();
    }

    @Override
    public void onLogout() {
        updateUserInfo();
    }

    /**
     * A failed login changes nothing here, and the header stays as it was.
     */
    @Override
    public void onLoginFailed(String s) {

    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        updateUserInfo();
    }

    public final void updateUserInfo(){
        // Guards against callbacks that arrive before initView has found the views.
        if(loginLayout == null){
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            logoutLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            UserBean userBean = UserManager.getInstance().getUser();
            // If the user object is missing, only the layouts switch, and the name, avatar and VIP
            // line keep their previous values.
            if (userBean != null) {
                userNameText.setText(userBean.getName());
                ImageLoader.loadUrl(loginAvatar, userBean.getAvatar());
                // VIP users see the expiry line and the second banner image. Others lose the line
                // and get the default image back, so a lapsed VIP does not keep the old banner.
                if (UserManager.getInstance().isVip()) {
                    vipTimeText.setText("到期时间:" + userBean.getVipTime());
                    vipTimeText.setVisibility(View.VISIBLE);
                    ImageLoader.loadRes(vipLoginIcon, R.mipmap.base_lib_vip_bg_2);
                } else {
                    vipTimeText.setVisibility(View.GONE);
                    ImageLoader.loadRes(vipLoginIcon, R.mipmap.base_lib_vip_bg);
                }
            }
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
        // Feature 2 still gates the headers that a user callback has just shown.
        updateLoginState();
    }

}
