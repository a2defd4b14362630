/*
 * Shows the forty-day forecast's temperature and rain texts and makes the whole row an entry to
 * the forty-day page. bind fills the texts, onBindComplete sets the row tap, and the tap runs
 * checkAccess. checkAccess opens the page for a VIP or a same-day reward, and otherwise offers a
 * video or membership dialog. The reward time uses the same KeyValueStore key as the fifteen-day
 * row, so one verified video unlocks both pages for that day.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jijia.jjweather.R;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import core.ads.shell.request.AdRequest;
import shared.adsdk.core.api.RewardVideoListener;
import core.ads.shell.config.AdConfigManager;
import shared.app.ad.RewardVideoLoader;
import shared.app.base.storage.KeyValueStore;
import shared.app.base.user.UserManager;
import shared.app.module.ui.dialog.TipDialog;
import shared.common.core.util.time.DateUtils;

public class FortyWeatherViewHolder extends BaseWeatherViewHolder {

    public TextView tempView;
    public TextView rainView;

    public RewardVideoLoader rewardAdLoader;

    public FortyWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
        tempView = itemView.findViewById(R.id.tv_temp);
        rainView = itemView.findViewById(R.id.tv_rain);
    }

    @Override
    public void bind(BaseWeatherModel baseModule, int position) {
        // A null model or weather bean leaves both texts as the previous bind set them.
        if (baseModule != null) {
            if (baseModule.getWeatherBean() != null) {
                WeatherBean.WeatherForty weatherForty = baseModule.getWeatherBean().getWeatherForty();
                // Without forty-day data the texts are cleared, so a recycled row shows none of
                // the last item's.
                if (weatherForty != null) {
                    setText(tempView, weatherForty.getTemperature());
                    setText(rainView, weatherForty.getRain());
                } else {
                    setText(tempView, null);
                    setText(rainView, null);
                }
            }
        }
    }

    /**
     * Access is checked on a tap of the row, as the fifteen-day row does: the tap either opens the
     * forty-day page or shows the dialog.
     */
    @Override
    public void onBindComplete(BaseWeatherModel baseModule, int position) {
        super.onBindComplete(baseModule, position);
        // The listener is set again on every bind completion, replacing any earlier one on the
        // row. It reads no model, so it works even when bind found no data.
        itemView.setOnClickListener(view -> checkAccess());
    }

    public final boolean isRewardValid() {
        // Evaluated afresh on each tap, so access lapses once the stored time no longer falls on
        // the same day as now.
        return DateUtils.isSameDay(KeyValueStore.getLong("kv_key_weather_reward_video_time"), System.currentTimeMillis());
    }

    public final void checkAccess() {
        // VIP is checked first, so the stored reward time is read only for users without VIP.
        if (UserManager.getInstance().isVip() || isRewardValid()) {
            // 已是 vip 用户或奖励仍有效，直接展示页面
            ARouter.getInstance().build("/weather/fortyPage").navigation();
        } else {
            // If this check fails, the page opens straight away with no dialog.
            if (AdConfigManager.getInstance().isEnabled("")) {
                // 展示信息弹窗
                TipDialog.Builder dialog = new TipDialog.Builder();
                dialog.setContent("观看视频后，可以免费查看40日天气预报（有效期：1天），或者购买VIP会员后可长期查看15日天气预报");
                dialog.setConfirmButton("观看视频", () -> {
                    // 加载奖励视频
                    loadRewardVideo();
                });
                // A user who is not logged in is sent to login, and a logged-in user without VIP
                // to the VIP page. A logged-in VIP gets nothing from this button.
                dialog.setCancelButton("购买会员", () -> {
                    if (!UserManager.getInstance().isLogin()) {
                        UserManager.getInstance().startLogin(true);
                    } else if (!UserManager.getInstance().isVip()) {
                        ARouter.getInstance().build("/base/vip").navigation();
                    }
                });
                // Needs an Activity context; any other context makes this cast throw.
                dialog.create((Activity) itemView.getContext()).show();
            } else {
                ARouter.getInstance().build("/weather/fortyPage").navigation();
            }
        }
    }

    public final void loadRewardVideo() {
        // The loader is created on first use and kept for later taps on this row.
        if (rewardAdLoader == null) {
            rewardAdLoader = new RewardVideoLoader();
        }
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setPlaceId("");
        AdRequest request = builder.build();
        // Close, skip and error open the page. Only onRewardVerify stores the time
        // that isRewardValid reads.
        rewardAdLoader.load((Activity) itemView.getContext(), request, new RewardVideoListener() {
            @Override
            public void onAdClose() {
                ARouter.getInstance().build("/weather/fortyPage").navigation();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onVideoComplete() {
                // The close that follows opens the page.
            }

            @Override
            public void onAdSkip() {
                ARouter.getInstance().build("/weather/fortyPage").navigation();
            }

            @Override
            public void onRewardVerify() {
                KeyValueStore.putLong("kv_key_weather_reward_video_time", System.currentTimeMillis());
            }

            @Override
            public void onVideoError() {
                ARouter.getInstance().build("/weather/fortyPage").navigation();
            }
        });
    }
}
