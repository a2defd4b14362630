package shared.calendar.app.widget.home.render;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jijia.jjweather.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Draws a calendar widget: its layout filled with today's date, put on every widget of its
 * provider.
 */
public abstract class DateWidgetRenderer {

    private final RemoteViews views;

    protected DateWidgetRenderer(Context context, int layoutId) {
        views = new RemoteViews(context.getPackageName(), layoutId);
    }

    /** The provider whose widgets this renderer draws. */
    protected abstract Class<? extends AppWidgetProvider> provider();

    /** Puts the day's texts into the views. */
    protected abstract void bind(RemoteViews views, Solar solar, Lunar lunar);

    public void render(Context context) {
        // The device's own date: Solar.fromDate would take the library's China time zone.
        Solar solar = Solar.fromCalendar(Calendar.getInstance());
        bind(views, solar, solar.getLunar());
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, provider())), views);
    }

    /** Lunar month and day, e.g. 冬月初五. */
    static String lunarDate(Lunar lunar) {
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    /** Solar month and day, e.g. 12月24日. */
    static String solarDate(Solar solar) {
        return solar.getMonth() + "月" + solar.getDay() + "日";
    }

    static String week(Solar solar) {
        return "星期" + solar.getWeekInChinese();
    }

    /** The 4x2 widgets' almanac lines: the day's stem-branch, 宜 and 忌. */
    static void bindAlmanac(RemoteViews views, Lunar lunar) {
        views.setTextViewText(R.id.tv_widget_ganzhi, lunar.getDayInGanZhi() + "日");
        views.setTextViewText(R.id.tv_widget_yi, "宜 " + TextUtils.join(" ", lunar.getDayYi()));
        views.setTextViewText(R.id.tv_widget_ji, "忌 " + TextUtils.join(" ", lunar.getDayJi()));
    }
}
