package shared.calendar.app.widget.home.render;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.fennovel.kmwnl.mid.appwidget.provider.WnlSolarWidget42Provider;
import com.jijia.jjweather.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The 4x2 solar widget: the solar date big, the weekday and lunar date small, the day's
 * stem-branch, 宜 and 忌.
 */
public class SolarWidget42Renderer extends DateWidgetRenderer {

    public SolarWidget42Renderer(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected Class<? extends AppWidgetProvider> provider() {
        return WnlSolarWidget42Provider.class;
    }

    @Override
    protected void bind(RemoteViews views, Solar solar, Lunar lunar) {
        views.setTextViewText(R.id.tv_widget_solar, solarDate(solar));
        views.setTextViewText(R.id.tv_widget_week, week(solar));
        views.setTextViewText(R.id.tv_widget_lunar, "农历" + lunarDate(lunar));
        bindAlmanac(views, lunar);
    }
}
