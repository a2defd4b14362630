/*
 * Shows the settings screen reached by the /weather/setting route. It holds toggles for push,
 * notification and recommendation, links to feedback and about, and an account section with user
 * info, logout and account deletion. onCreate finds the views first, then wires the account
 * section, the three switches and the link rows, and registers as a user listener last, so
 * callbacks find the fields already filled; it unregisters in onDestroy. Each switch starts from
 * its stored setting. Both the switch's own listener and a tap on its row move the switch and
 * update the stored setting together. Login and logout callbacks show or hide the account section
 * while the screen is open.
 */
package com.dorromex.weather.module.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jijia.jjweather.R;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.uc.bean.UserBean;
import com.dorromex.baselib.widget.SwitchView;
import com.dorromex.baselib.widget.TitleBar;

import shared.app.base.push.PushSettingManager;
import shared.app.base.user.UserManager;
import shared.app.base.user.listener.UserListener;
import shared.app.weather.service.config.FeatureSwitch;
import shared.app.weather.service.notification.NotificationSettings;
import shared.app.weather.feature.recommend.RecommendManager;

@Route(path = "/weather/setting")
public class SettingActivity extends BaseNightModeActivity implements UserListener {
    public TitleBar titleBar;
    public RelativeLayout pushLayout;
    public SwitchView pushSwitch;
    public RelativeLayout notificationLayout;
    public SwitchView notificationSwitch;
    public RelativeLayout recommendLayout;
    public SwitchView recommendSwitch;
    public RelativeLayout feedbackLayout;
    public RelativeLayout aboutLayout;

    public LinearLayout userLayout;
    public RelativeLayout userInfoLayout;
    public RelativeLayout logoutLayout;
    public RelativeLayout deleteAccountLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initViews, and initViews before the other init methods,
        // because they all use the fields it fills.
        setContentView(R.layout.activity_setting);
        initStatusBar();
        initViews();
        initUserActions();
        initPushAndNotification();
        initRecommendSetting();
        UserManager.getInstance().addUserListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeUserListener(this);
    }

    @Override
    public void onLogout() {
        // Hiding needs no feature 2 check, since the section is already hidden whenever feature 2
        // is off.
        if (userLayout != null) {
            userLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginFailed(String s) {

    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // Feature 2 gates the account section, as on create.
        if (userLayout != null && FeatureSwitch.getInstance().isOpen(2)) {
            userLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dark status bar text over a transparent bar.
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_setting);
        pushLayout = findViewById(R.id.rel_push);
        pushSwitch = findViewById(R.id.switch_push);
        notificationLayout = findViewById(R.id.rel_notification);
        notificationSwitch = findViewById(R.id.switch_notification);
        recommendLayout = findViewById(R.id.rel_recommend);
        recommendSwitch = findViewById(R.id.switch_recommend);
        feedbackLayout = findViewById(R.id.rel_feedback);
        aboutLayout = findViewById(R.id.rel_about);
        userLayout = findViewById(R.id.linear_user);
        userInfoLayout = findViewById(R.id.rel_user_info);
        logoutLayout = findViewById(R.id.rel_logout);
        deleteAccountLayout = findViewById(R.id.rel_del_account);

        // The title bar's left button closes the screen.
        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }


    public final void initPushAndNotification() {
        // The switch starts from the stored push setting, so it matches PushSettingManager when
        // the screen opens.
        if (PushSettingManager.getInstance().isPushEnabled()) {
            pushSwitch.setOpened(true);
        } else {
            pushSwitch.setOpened(false);
        }
        // The listener moves the switch itself with toggleSwitch before changing the setting,
        // which keeps the shown and stored states in step.
        pushSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                pushSwitch.toggleSwitch(true);
                PushSettingManager.getInstance().enablePush();
            }

            @Override
            public void toggleToOff(SwitchView v) {
                pushSwitch.toggleSwitch(false);
                PushSettingManager.getInstance().disablePush();
            }
        });
        // Tapping anywhere on the row acts like tapping the switch: an open switch turns off and
        // push is disabled, and a closed one turns on and push is enabled.
        pushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pushSwitch.isOpened()) {
                    pushSwitch.toggleSwitch(false);
                    PushSettingManager.getInstance().disablePush();
                } else {
                    pushSwitch.toggleSwitch(true);
                    PushSettingManager.getInstance().enablePush();
                }
            }
        });

        // Same pattern as push, backed by NotificationSettings.
        if (NotificationSettings.isNotificationEnabled()) {
            notificationSwitch.setOpened(true);
        } else {
            notificationSwitch.setOpened(false);
        }
        notificationSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                notificationSwitch.toggleSwitch(true);
                NotificationSettings.openNotification();
            }

            @Override
            public void toggleToOff(SwitchView v) {
                notificationSwitch.toggleSwitch(false);
                NotificationSettings.closeNotification();
            }
        });
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notificationSwitch.isOpened()) {
                    notificationSwitch.toggleSwitch(false);
                    NotificationSettings.closeNotification();
                } else {
                    notificationSwitch.toggleSwitch(true);
                    NotificationSettings.openNotification();
                }
            }
        });
    }

    public final void initRecommendSetting() {
        // Same pattern as push, backed by RecommendManager.
        if (RecommendManager.getInstance().isRecommendEnabled()) {
            recommendSwitch.setOpened(true);
        } else {
            recommendSwitch.setOpened(false);
        }
        recommendSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                recommendSwitch.toggleSwitch(true);
                RecommendManager.getInstance().enableRecommend();
            }

            @Override
            public void toggleToOff(SwitchView v) {
                recommendSwitch.toggleSwitch(false);
                RecommendManager.getInstance().disableRecommend();
            }
        });
        recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recommendSwitch.isOpened()) {
                    recommendSwitch.toggleSwitch(false);
                    RecommendManager.getInstance().disableRecommend();
                } else {
                    recommendSwitch.toggleSwitch(true);
                    RecommendManager.getInstance().enableRecommend();
                }
            }
        });
        // The feedback and about rows are wired here as well, so they respond only after
        // initRecommendSetting has run.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/base/feedback").navigation();
            }
        });
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/weather/about").navigation();
            }
        });
    }

    public final void initUserActions() {
        // The account section shows only when feature 2 is open and a user is logged in; every
        // other case hides it.
        if (FeatureSwitch.getInstance().isOpen(2)) {
            if (UserManager.getInstance().isLogin()) {
                userLayout.setVisibility(View.VISIBLE);
            } else {
                userLayout.setVisibility(View.GONE);
            }
        } else {
            userLayout.setVisibility(View.GONE);
        }
        // The user-info row is wired even while the section is hidden, so it works as soon as
        // onLoginSuccess shows the section.
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/base/userInfo").navigation();
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout asks for confirmation first; the negative button only dismisses the
                // dialog.
                new AlertDialog.Builder(SettingActivity.this).setTitle("退出登录").setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // This handler does not hide the account section; that is left to
                        // onLogout.
                        UserManager.getInstance().logout();
                    }
                }).create().show();
            }
        });
        deleteAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Account deletion opens its own route with no confirmation on this screen.
                ARouter.getInstance().build("/base/logoff").navigation();
            }
        });
    }
}
