/*
 * Shows twelve hour slots of a lunar day, built from the lunar calendar library's LunarTime list,
 * and scrolls to the slot holding the current clock time. The date comes from ExternalDateManager
 * when the routed "from" extra is 1, and from AlmanacDateManager otherwise. ARouter injection must
 * run before that choice, since it is what fills the from field. If the chosen manager has no
 * selected date, the list is left empty.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.baselib.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiHourAdapter;

import core.lib.weather.calendar.data.CalendarDate;
import core.lib.weather.calendar.module.almanac.AlmanacDateManager;
import core.lib.weather.calendar.module.external.ExternalDateManager;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/wnl/yiJiHour")
public class AlmanacYiJiHourActivity extends BaseActivity {

    /**
     * Filled from the "from" intent extra by the generated injector; 1 selects the external date
     * source, and any other value selects the almanac one.
     */
    @Autowired(name = "from")
    public int from = 0;

    public ImageView backImage;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public AlmanacYiJiHourAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the from check below, which would otherwise always see the default 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_yi_ji_hour);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent, 0.0F)
                .statusBarDarkFont(false)
                .init();

        backImage = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_yi_ji_hour);

        backImage.setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlmanacYiJiHourAdapter();
        recyclerView.setAdapter(adapter);

        CalendarDate almanac;
        if (from == 1) {
            almanac = ExternalDateManager.getInstance().getSelectedDate();
        } else {
            almanac = AlmanacDateManager.getInstance().getSelectedDate();
        }
        if (almanac != null) {
            Lunar lunar = null;
            Calendar selectedCalendar = almanac.getCalendar();
            if (selectedCalendar != null) {
                // Calendar.MONTH is zero-based, hence the +1 for Solar, which takes months 1 to
                // 12.
                Solar solar = Solar.fromYmdHms(
                        selectedCalendar.get(Calendar.YEAR),
                        selectedCalendar.get(Calendar.MONTH) + 1,
                        selectedCalendar.get(Calendar.DATE),
                        selectedCalendar.get(Calendar.HOUR_OF_DAY),
                        selectedCalendar.get(Calendar.MINUTE),
                        selectedCalendar.get(Calendar.SECOND)
                );
                lunar = new Lunar(solar);
            }
            // Falls back to the current moment when the selected date has no Calendar.
            if (lunar == null) {
                Calendar calendar = Calendar.getInstance();
                Solar solar = Solar.fromYmdHms(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DATE),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND)
                );
                lunar = solar.getLunar();
            }

            //判断当前时间为当日的第几个时辰
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            // Maps the current hour to a two-hour slot where slot 0 spans 23:00 to 00:59. Hour 0
            // gives 0, hours 1 and 2 give 1, hour 13 gives 7, and hour 23 gives 12 % 12 = 0. This
            // uses the real clock even when the selected date is another day.
            int currentPos = ((currentHour + 1) / 2) % 12;

            List<LunarTime> list = lunar.getTimes();
            List<AlmanacYiJiHourAdapter.Item> hourList = new ArrayList<>();
            // Always builds twelve items. Only the first twelve LunarTime entries are used, and a
            // slot with no entry keeps a null time.
            for (int i = 0; i < 12; i++) {
                AlmanacYiJiHourAdapter.Item hourBean = new AlmanacYiJiHourAdapter.Item();
                if (list.size() > i) {
                    hourBean.time = list.get(i);
                }
                hourList.add(hourBean);
            }
            adapter.setData(hourList);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(currentPos);
            }
            if (layoutManager != null) {
                // Aligns the current slot with the top edge at offset 0, after the plain scroll,
                // which only brings it into view.
                layoutManager.scrollToPositionWithOffset(currentPos, 0);
            }
        }
    }
}
