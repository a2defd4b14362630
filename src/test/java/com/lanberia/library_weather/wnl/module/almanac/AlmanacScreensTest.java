/*
 * Checks the almanac screens: the almanac tab, the yi/ji detail list and the yi/ji hour list, each
 * opened by ARouter path through AppTestBase. Expected lunar dates, branches and ganzhi are
 * rebuilt with the same lunar library from today or from a fixed date. The selected date lives in
 * the AlmanacDateManager singleton, which one test changes and resetDates sets back after each
 * test. One test points StubData at a temporary folder that holds an ad config.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiHourAdapter;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import core.app.base.util.ResUtil;
import core.lib.weather.calendar.data.CalendarDate;
import core.lib.weather.calendar.module.almanac.AlmanacDateManager;
import standin.StubData;

public class AlmanacScreensTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The selected date is shared state on a singleton, so a date set by one test would otherwise
     * reach later tests.
     */
    @After
    public void resetDates() {
        AlmanacDateManager.getInstance().selectedDate = new CalendarDate();
    }

    /**
     * Reads the row types straight from the tab fragment's adapter, including rows that are not
     * laid out on screen.
     */
    private static List<Integer> tabRowTypes(Activity activity) {
        AlmanacTabFragment fragment = (AlmanacTabFragment) ((AppCompatActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.frame_tab_container);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            types.add(fragment.adapter.getItem(i).type);
        }
        return types;
    }

    @Test
    public void tabShowsTodaysLunarDateAndTwelveHoursWithTheCurrentOneHighlighted() throws Exception {
        Activity activity = open("/wnl/almanacTab");
        assertEquals(List.of(1001, 1005), tabRowTypes(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_title_bar).getVisibility());
        Lunar today = Solar.fromCalendar(Calendar.getInstance()).getLunar();
        assertEquals("农历" + today.getMonthInChinese() + "月" + today.getDayInChinese(),
                ((TextView) activity.findViewById(R.id.tv_lunar_date)).getText().toString());

        ViewGroup hours = activity.findViewById(R.id.almanac_hour_view);
        assertEquals(12, hours.getChildCount());
        // Maps the hour to a two-hour index: hours 23 and 0 give 0, 1 and 2 give 1, 21 and 22 give
        // 11, since 23 + 1 = 24 and 24 / 2 = 12 wraps to 0.
        int current = ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;
        for (int i = 0; i < 12; i++) {
            TextView branch = hours.getChildAt(i).findViewById(R.id.tv_earthlyBranch);
            assertEquals(today.getTimes().get(i).getZhi(), branch.getText().toString());
            // Only the current hour's branch is drawn in red.
            assertEquals(ResUtil.getColor(i == current ? R.color.wnl_app_red : R.color.wnl_font_black_2),
                    branch.getCurrentTextColor());
        }
    }

    @Test
    public void aRecreatedTabHoldsOneFragment() {
        ActivityController<AlmanacTabActivity> controller = Robolectric.buildActivity(AlmanacTabActivity.class).setup();
        // After recreate, the restored fragment must be the only tab fragment, not one of two.
        controller.recreate();
        idle();
        long tabs = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AlmanacTabFragment).count();
        assertEquals(1, tabs);
    }

    @Test
    public void tabAdRowAppearsOnlyWithItsAdConfig() throws Exception {
        // With an enabled place in the ad config, the tab adds a third row type after the usual
        // two.
        Files.write(new File(folder.getRoot(), "ad_config.json").toPath(),
                "{\"places\":[{\"id\":\"10019templateK9CH\",\"enabled\":true}]}".getBytes());
        // Pointed at the rule's folder, StubData reads this config; AppTestBase resets the folder
        // after the test.
        StubData.setDir(folder.getRoot());
        assertEquals(List.of(1001, 1005, 1002), tabRowTypes(open("/wnl/almanacTab")));
    }

    @Test
    public void yiJiDetailShowsSixGroupsAndTheRadioButtonsSwitchTheMode() throws Exception {
        Activity activity = open("/wnl/yiJiDetail");
        RecyclerView recycler = activity.findViewById(R.id.recycler_yi_ji);
        assertEquals(6, recycler.getAdapter().getItemCount());
        assertEquals("热门", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_yi_ji_label)).getText().toString());
        assertEquals("宜", firstMark(recycler));
        // Each radio button switches the mark on the first group, and switching back restores it.
        activity.findViewById(R.id.rb_ji).performClick();
        assertEquals("忌", firstMark(recycler));
        activity.findViewById(R.id.rb_yi).performClick();
        assertEquals("宜", firstMark(recycler));
    }

    private static String firstMark(RecyclerView recycler) {
        // Idling first lets the list rebind after a mode switch before its first row is read.
        idle();
        return ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_yi_ji_mark)).getText().toString();
    }

    private static void assertHoursOf(Activity activity, int year, int month, int day) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_yi_ji_hour);
        AlmanacYiJiHourAdapter adapter = (AlmanacYiJiHourAdapter) recycler.getAdapter();
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        assertEquals(12, adapter.getItemCount());
        for (int i = 0; i < 12; i++) {
            // Each of the twelve hour items must match the ganzhi of the same hour for the given
            // date.
            assertEquals(lunar.getTimes().get(i).getGanZhi(), adapter.getItem(i).time.getGanZhi());
        }
        int current = ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;
        // findViewByPosition returns a view only for laid-out rows, so the current hour's row must
        // have been brought into view.
        assertNotNull(((LinearLayoutManager) recycler.getLayoutManager()).findViewByPosition(current));
    }

    @Test
    public void yiJiHoursFollowTheSelectedDateOrTheExternalOneFromOne() throws Exception {
        CalendarDate selected = new CalendarDate();
        // Calendar.JANUARY is 0, while Solar.fromYmd below takes months from 1, so both name 15
        // January 2024.
        selected.getCalendar().set(2024, Calendar.JANUARY, 15);
        AlmanacDateManager.getInstance().selectedDate = selected;
        Calendar today = Calendar.getInstance();

        assertHoursOf(open("/wnl/yiJiHour"), 2024, 1, 15);
        // With from set to 1 the hours follow today rather than the selected date; the month gets
        // 1 added for the same reason.
        assertHoursOf(open(ARouter.getInstance().build("/wnl/yiJiHour").withInt("from", 1)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }
}
