/*
 * Turns a list of typed items into almanac rows: an item's type is its view type, 1001 and 1005
 * build day and hour holders from layouts, and any other type becomes an ad row. Neither holder
 * reads its item; both derive all their content from the date currently selected in the shared
 * date manager, converted to a lunar date. Rebinding after the selected date changes is therefore
 * what updates these rows.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.fennovel.kmwnl.weight.AlmanacHourView;
import com.lanberia.library_weather.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import core.ads.shell.config.AdConfigManager;
import core.lib.weather.calendar.module.almanac.AlmanacDateManager;

import java.util.Calendar;
import java.util.List;

/**
 * The almanac tab's rows by type: 1001 the selected day, 1005 its hours, 1002 an ad.
 */
public class AlmanacTabAdapter extends BaseAdapter<AlmanacTabAdapter.Item, BaseViewHolder<AlmanacTabAdapter.Item>> {

    /**
     * Carries only the row type; the rows' content comes from the selected date.
     */
    public static class Item {
        public int type;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @NonNull
    @Override
    public BaseViewHolder<Item> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1001) {
            return new DayHolder(inflater.inflate(R.layout.item_almanac_day, parent, false));
        } else if (viewType == 1005) {
            return new HourHolder(inflater.inflate(R.layout.item_almanac_hours, parent, false));
        }
        // Any other type falls through to an ad row, which uses the first place when the ad config
        // knows it and the second place otherwise.
        boolean first = AdConfigManager.getInstance().getAdPlace("10019templateW5AX") != null;
        return new AdRowHolder<>(parent, first ? "10019templateW5AX" : "10019templateK9CH");
    }

    /**
     * Converts the selected calendar day to its lunar date; both holders call this, so they always
     * show the same day.
     */
    static Lunar selectedLunar() {
        return Solar.fromCalendar(AlmanacDateManager.getInstance().getSelectedDate().getCalendar()).getLunar();
    }

    static class DayHolder extends BaseViewHolder<Item> {
        final TextView solarDate;
        final TextView lunarDate;
        final TextView ganZhi;
        final TextView yi;
        final TextView ji;

        DayHolder(View view) {
            super(view);
            solarDate = view.findViewById(R.id.tv_solar_date);
            lunarDate = view.findViewById(R.id.tv_lunar_date);
            ganZhi = view.findViewById(R.id.tv_gan_zhi);
            yi = view.findViewById(R.id.tv_yi);
            ji = view.findViewById(R.id.tv_ji);
        }

        @Override
        public void bindData(Item item, int position) {
            Lunar lunar = selectedLunar();
            Solar solar = lunar.getSolar();
            // The Gregorian date is read back from the lunar date's solar side and formatted with
            // its year, month, day and weekday characters.
            setText(solarDate, solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日 星期" + solar.getWeekInChinese());
            setText(lunarDate, "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            setText(ganZhi, lunar.getYearInGanZhi() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日");
            // The day's recommended and avoided activities, each list joined with spaces.
            setText(yi, TextUtils.join(" ", lunar.getDayYi()));
            setText(ji, TextUtils.join(" ", lunar.getDayJi()));
        }
    }

    static class HourHolder extends BaseViewHolder<Item> {
        final AlmanacHourView hourView;

        HourHolder(View view) {
            super(view);
            hourView = view.findViewById(R.id.almanac_hour_view);
        }

        @Override
        public void bindData(Item item, int position) {
            // The first twelve two-hour slots of the day are copied into parallel arrays of stem,
            // branch and luck, indexed by slot.
            List<LunarTime> times = selectedLunar().getTimes();
            String[] stems = new String[12];
            String[] branches = new String[12];
            String[] lucks = new String[12];
            for (int i = 0; i < 12; i++) {
                stems[i] = times.get(i).getGan();
                branches[i] = times.get(i).getZhi();
                lucks[i] = times.get(i).getTianShenLuck();
            }
            // the same two-hour slot as the hours screen: 23:00 and 0:00 are slot 0
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Slot index from the hour: hours 1 and 2 give (2 or 3) / 2 = 1, hour 13 gives 14 / 2
            // = 7, and hour 23 gives 24 / 2 % 12 = 0.
            hourView.setHourData(stems, branches, lucks, ((hour + 1) / 2) % 12);
        }
    }
}
