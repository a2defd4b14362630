/*
 * Fills the 2x2 lunar widget's three text views with the lunar date, the solar date and the
 * weekday. DateWidgetRenderer.render calls provider and bind, and LunarWidget42Renderer reuses
 * bind through super.
 */
package shared.calendar.app.widget.home.render;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget22Provider;
import com.jijia.jjweather.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The 2x2 lunar widget: the lunar month and day big, the solar date and weekday small.
 */
public class LunarWidget22Renderer extends DateWidgetRenderer {

    public LunarWidget22Renderer(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * LunarWidget42Renderer overrides this method, so its widgets are updated under their own
     * provider and not this one.
     */
    @Override
    protected Class<? extends AppWidgetProvider> provider() {
        return WnlLunarWidget22Provider.class;
    }

    @Override
    protected void bind(RemoteViews views, Solar solar, Lunar lunar) {
        views.setTextViewText(R.id.tv_widget_lunar, lunarDate(lunar));
        views.setTextViewText(R.id.tv_widget_solar, solarDate(solar));
        views.setTextViewText(R.id.tv_widget_week, week(solar));
    }
}
