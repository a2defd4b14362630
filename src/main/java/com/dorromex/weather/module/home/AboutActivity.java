/*
 * Shows an about screen opened through the "/weather/about" route. onCreate binds the views, fills
 * in the title and the version label, styles the status bar and then wires the taps. The back
 * image closes the screen, and the two agreement rows open web pages through the "/base/h5" route
 * with a url extra. The version row recolours the bar tint. The logo keeps a tap count and the
 * time of the last tap across clicks, and once the count reaches ten it toasts the channel and
 * version name read from AppInfoUtil.
 */
package com.dorromex.weather.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.R;
import com.dorromex.baselib.base.BaseActivity;

import core.app.base.AppContext;
import core.app.base.ui.tint.BarTintUtil;
import core.app.base.util.AppInfoUtil;
import core.app.base.util.ResUtil;
import core.app.base.util.ToastHelper;

@Route(path = "/weather/about")
public class AboutActivity extends BaseActivity {


    public ImageView backImage, logoImage;
    public TextView titleText;
    public TextView versionText;
    public RelativeLayout versionLayout, userAgreementLayout, privacyAgreementLayout;
    /**
     * Zero only until the first logo tap, so zero means no earlier tap exists; clickCount holds
     * the length of the current run of quick taps.
     */
    public long lastClickTime;
    public int clickCount;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jijia.jjweather.R.layout.activity_about);

        backImage = findViewById(com.jijia.jjweather.R.id.img_weather_title_back);
        titleText = findViewById(com.jijia.jjweather.R.id.tv_weather_title_txt);
        versionText = findViewById(com.jijia.jjweather.R.id.tv_version_name);
        versionLayout = findViewById(com.jijia.jjweather.R.id.rel_version);
        userAgreementLayout = findViewById(com.jijia.jjweather.R.id.rel_user_agreement);
        privacyAgreementLayout = findViewById(com.jijia.jjweather.R.id.rel_privacy_agreement);
        logoImage = findViewById(com.jijia.jjweather.R.id.img_logo);

        titleText.setText("设置");
        // Runs after setContentView because it looks up the status bar view inside the inflated
        // layout.
        initStatusBar();
        setClickListeners();
        showVersion();
    }

    public final void showVersion() {
        // Shows a fixed string rather than reading the package; the real version name appears only
        // in the logo toast.
        versionText.setText("1.0.0");
    }

    public final void initStatusBar() {
        // Pads the layout's status bar view, switches to dark icons and colours the bar white.
        // That white comes from the R class imported at the top, which belongs to the agentweb
        // library rather than to the app's own resources.
        ImmersionBar.with(this)
                .statusBarView(findViewById(com.jijia.jjweather.R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    public final void setClickListeners() {
        backImage.setOnClickListener(view -> finish());
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarTintUtil.setColor(AboutActivity.this, ResUtil.getColor(com.jijia.jjweather.R.color.shallowBlue));
            }
        });
        userAgreementLayout.setOnClickListener(view -> ARouter.getInstance().build("/base/h5").withString("url", "http://api.service.example/web/agreement/user/app").navigation());
        privacyAgreementLayout.setOnClickListener(view -> ARouter.getInstance().build("/base/h5").withString("url", "http://api.service.example/web/agreement/privacy/app").navigation());
        // Ten quick taps on the logo show app info
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // The first tap skips the gap test because lastClickTime is still zero. A gap over
                // 500 ms resets the count to 0 without counting that tap, so after a pause ten
                // more quick taps are needed. For example, taps at 0, 200, ... 1800 ms reach 10 on
                // the tenth, and each further quick tap toasts again.
                if(lastClickTime !=0 && (currentTime - lastClickTime) > 500){
                    clickCount = 0;
                }else{
                    clickCount++;
                }
                lastClickTime = System.currentTimeMillis();
                if(clickCount >= 10){
                    ToastHelper.showLong(AppInfoUtil.getChannel(AppContext.getInstance()) + ":" +
                            AppInfoUtil.getVersionName(AppContext.getInstance()));
                }
            }
        });
    }
}
