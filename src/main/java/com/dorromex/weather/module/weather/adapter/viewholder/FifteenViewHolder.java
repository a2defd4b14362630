/*
 * Shows the fifteen-day forecast row as a horizontal chart with a temperature curve or as a
 * vertical list, and guards the detailed fifteen-day page. bind reads the saved mode from
 * KeyValueStore, draws the forecast through switchMode, and wires the tabs, the more button and
 * item taps. Every tap that asks for details goes through checkAccess. It opens the page for a VIP
 * or a same-day reward, and otherwise offers a dialog whose video path runs loadRewardVideo. The
 * mode and the reward time live in KeyValueStore, so they outlive this holder, and the forty-day
 * row reads the same reward key.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jijia.jjweather.R;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.adapter.FifteenChartRecyclerAdapter;
import com.dorromex.weather.module.weather.adapter.FifteenListRecyclerAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.weight.FifteenDaysCurveView;

import core.ads.shell.request.AdRequest;
import shared.adsdk.core.api.RewardVideoListener;
import core.ads.shell.config.AdConfigManager;
import shared.app.ad.RewardVideoLoader;
import shared.app.ad.text.TextAdLoader;
import core.app.base.AppContext;
import shared.app.base.storage.KeyValueStore;
import shared.app.base.user.UserManager;
import core.app.base.display.ScreenUtil;
import shared.app.module.page.fifteen.data.SelectedDateHolder;
import shared.app.module.ui.dialog.TipDialog;
import shared.common.core.util.time.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FifteenViewHolder extends BaseWeatherViewHolder {

    /**
     * Last mode chosen: 1 is list and any other value is chart. switchMode persists it, and bind
     * restores it from storage rather than from this field.
     */
    public int displayMode = 0;
    public RecyclerView chartRecycler;
    public RecyclerView listRecycler;
    public FifteenDaysCurveView curveView;
    public RewardVideoLoader rewardAdLoader;
    public Button moreButton;
    public TextView chartTab;
    public TextView listTab;
    /**
     * Starts false, so list mode trims to six days unless this is set to true before a bind or tab
     * tap.
     */
    public boolean showAllDays;
    public View chartContainer;
    public View listContainer;
    public FrameLayout textAdContainer;
    public TextAdLoader textAdLoader;

    public FifteenChartRecyclerAdapter chartAdapter;
    public FifteenListRecyclerAdapter listAdapter;

    public FifteenViewHolder(@NonNull View itemView) {
        super(itemView);
        chartRecycler = itemView.findViewById(R.id.recycler_fifteen_chart);
        listRecycler = itemView.findViewById(R.id.recycler_fifteen_list);
        curveView = itemView.findViewById(R.id.fifteen_curve);
        moreButton = itemView.findViewById(R.id.bt_more);
        chartTab = itemView.findViewById(R.id.tv_check_chart);
        listTab = itemView.findViewById(R.id.tv_check_list);
        chartContainer = itemView.findViewById(R.id.view_chart_container);
        listContainer = itemView.findViewById(R.id.view_list_container);
        textAdContainer = itemView.findViewById(R.id.frame_text_ad_container);

        // Both adapters are built once here and kept for the holder's life. bind and the update
        // methods only replace their data.
        chartAdapter = new FifteenChartRecyclerAdapter();
        chartRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        chartRecycler.setAdapter(chartAdapter);
        // Focus is turned off on both inner lists so they do not take focus inside the outer list.
        chartRecycler.setFocusable(false);
        chartRecycler.setFocusableInTouchMode(false);

        listAdapter = new FifteenListRecyclerAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        listRecycler.setAdapter(listAdapter);
        listRecycler.setFocusable(false);
        listRecycler.setFocusableInTouchMode(false);
    }

    /**
     * 更新为图表模式
     */
    public final void updateChart(List<WeatherBean.WeatherFifteen> weatherFifteens) {
        if (chartAdapter == null) {
            return;
        }
        chartContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        // A null list, which list mode also takes, charts no days.
        chartAdapter.setData(weatherFifteens);
        // Temperatures are cast to int, which drops any fraction toward zero: 23.7 plots as 23 and
        // -1.5 as -1.
        List<Integer> temHigh = new ArrayList<>();
        List<Integer> temLow = new ArrayList<>();
        if (weatherFifteens != null) {
            for (WeatherBean.WeatherFifteen d : weatherFifteens) {
                temHigh.add((int) d.getTempHigh());
                temLow.add((int) d.getTempLow());
            }
        }
        curveView.setTemperatures(true, temHigh, temLow);
    }

    /**
     * 更新为列表模式
     */
    public final void updateList(List<WeatherBean.WeatherFifteen> list, boolean showAllDays) {
        if (listAdapter == null) {
            return;
        }
        chartContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        if (list != null) {
            // With fifteen days and showAllDays false, only indices 0 to 5 are shown. subList is a
            // view backed by the caller's list, not a copy.
            if (list.size() > 6 && !showAllDays) {
                List<WeatherBean.WeatherFifteen> sub = list.subList(0, 6);
                listAdapter.setData(sub);
            } else {
                listAdapter.setData(list);
            }
        } else {
            listAdapter.setData(list);
        }
    }

    // 模式 1 为列表模式，其余为图表模式
    public final void switchMode(int mode, List<WeatherBean.WeatherFifteen> weatherFifteens) {
        // The mode is saved before the views change, so the next bind restores the same mode.
        KeyValueStore.putInt("sp_key_mode", mode);
        // Only 1 means list. 0 or any other stored value shows the chart.
        if (mode == 1) {
            updateList(weatherFifteens, showAllDays);
            chartTab.setSelected(false);
            listTab.setSelected(true);
        } else {
            chartTab.setSelected(true);
            listTab.setSelected(false);
            updateChart(weatherFifteens);
        }
    }

    @Override
    public void bind(BaseWeatherModel baseModule, int position) {
        if (baseModule != null) {
            List<WeatherBean.WeatherFifteen> weatherFifteens;
            // The mode is restored only when a weather bean is present. Without one, the views
            // keep whatever the previous bind drew.
            if (baseModule.getWeatherBean() != null) {
                weatherFifteens = baseModule.getWeatherBean().getWeatherFifteens();
                // 加载用户展示模式
                int mode = KeyValueStore.getInt("sp_key_mode", 0);
                displayMode = mode;
                switchMode(mode, weatherFifteens);
            }
        }

        // 更多
        moreButton.setOnClickListener(view -> checkAccess());

        listTab.setOnClickListener(view -> {
            if (baseModule != null && baseModule.getWeatherBean() != null) {
                List<WeatherBean.WeatherFifteen> weatherFifteens = baseModule.getWeatherBean().getWeatherFifteens();
                displayMode = 1;
                switchMode(displayMode, weatherFifteens);
            }
        });
        chartTab.setOnClickListener(view -> {
            if (baseModule != null && baseModule.getWeatherBean() != null) {
                List<WeatherBean.WeatherFifteen> weatherFifteens = baseModule.getWeatherBean().getWeatherFifteens();
                displayMode = 0;
                switchMode(displayMode, weatherFifteens);
            }
        });
        // A text ad load starts on every bind and reuses one loader per holder.
        loadTextAd();
        // An item tap stores the day's month date in the shared SelectedDateHolder before the
        // access check. The date is therefore recorded even when the dialog appears instead of the
        // page.
        chartAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<WeatherBean.WeatherFifteen>() {
            @Override
            public void onItemClick(WeatherBean.WeatherFifteen weatherFifteen, int position) {
                if (weatherFifteen != null) {
                    SelectedDateHolder.getInstance().setSelectedDate(weatherFifteen.getDateMonth());
                    checkAccess();
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<WeatherBean.WeatherFifteen>() {
            @Override
            public void onItemClick(WeatherBean.WeatherFifteen weatherFifteen, int position) {
                if (weatherFifteen != null) {
                    SelectedDateHolder.getInstance().setSelectedDate(weatherFifteen.getDateMonth());
                    checkAccess();
                }
            }
        });
    }

    /**
     * True only when the stored reward time and the current time fall on the same day, as
     * DateUtils.isSameDay judges.
     */
    public final boolean isRewardValid() {
        return DateUtils.isSameDay(KeyValueStore.getLong("kv_key_weather_reward_video_time"), System.currentTimeMillis());
    }

    public final void checkAccess() {
        // VIP status is checked first, so a VIP never reaches the reward check or the dialog.
        if (UserManager.getInstance().isVip() || isRewardValid()) {
            // 已是 vip 用户或奖励仍有效，直接展示页面
            ARouter.getInstance().build("/weather/fifteenPage").navigation();
        } else {
            // When this config check fails, the page opens with no dialog, even for users without
            // VIP or a reward.
            if (AdConfigManager.getInstance().isEnabled("")) {
                // 展示信息弹窗
                TipDialog.Builder dialog = new TipDialog.Builder();
                dialog.setContent("观看视频后，可以免费查看15日天气预报（有效期：1天），或者购买VIP会员后可长期查看15日天气预报");
                dialog.setConfirmButton("观看视频", () -> {
                    // 加载奖励视频
                    loadRewardVideo();
                });
                // A logged-in VIP reaches neither branch, so this button then does nothing.
                dialog.setCancelButton("购买会员", () -> {
                    if (!UserManager.getInstance().isLogin()) {
                        UserManager.getInstance().startLogin(true);
                    } else if (!UserManager.getInstance().isVip()) {
                        ARouter.getInstance().build("/base/vip").navigation();
                    }
                });
                // The item view's context is cast to Activity, so the row must be inflated with an
                // Activity context or the cast throws.
                dialog.create((Activity) itemView.getContext()).show();
            } else {
                ARouter.getInstance().build("/weather/fifteenPage").navigation();
            }
        }
    }

    public final void loadRewardVideo() {
        // One loader is created on first use and reused for later videos from this holder.
        if (rewardAdLoader == null) {
            rewardAdLoader = new RewardVideoLoader();
        }
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setPlaceId("");
        AdRequest request = builder.build();
        // Close, skip and error open the page. Only onRewardVerify records the
        // reward time, so later taps ask again unless verification fired.
        rewardAdLoader.load((Activity) itemView.getContext(), request, new RewardVideoListener() {
            @Override
            public void onAdClose() {
                ARouter.getInstance().build("/weather/fifteenPage").navigation();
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
                ARouter.getInstance().build("/weather/fifteenPage").navigation();
            }

            @Override
            public void onRewardVerify() {
                KeyValueStore.putLong("kv_key_weather_reward_video_time", System.currentTimeMillis());
            }

            @Override
            public void onVideoError() {
                ARouter.getInstance().build("/weather/fifteenPage").navigation();
            }
        });
    }

    public final void loadTextAd() {
        if (textAdLoader == null) {
            textAdLoader = new TextAdLoader();
        }
        if (itemView != null) {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.setContainer(textAdContainer);
            // The text ad slot is sized at 150 by 30 dp. The sizes are converted to pixels with
            // the application context, not the view's.
            builder.setWidth(ScreenUtil.dpToPx(AppContext.getInstance(), 150f));
            builder.setHeight(ScreenUtil.dpToPx(AppContext.getInstance(), 30f));
            builder.setPlaceId("");
            AdRequest request = builder.build();
            textAdLoader.load((Activity) itemView.getContext(), request);
        }
    }
}
