/*
 * Builds the 4x2 lunar widget on the 2x2 renderer. It names its own provider, and after the
 * inherited bind sets the lunar, solar and weekday texts it adds the stem-branch, 宜 and 忌 lines.
 */
package shared.calendar.app.widget.home.render;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget42Provider;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The 4x2 lunar widget: the 2x2 one's texts plus the day's stem-branch, 宜 and 忌.
 */
public class LunarWidget42Renderer extends LunarWidget22Renderer {

    public LunarWidget42Renderer(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected Class<? extends AppWidgetProvider> provider() {
        return WnlLunarWidget42Provider.class;
    }

    @Override
    protected void bind(RemoteViews views, Solar solar, Lunar lunar) {
        super.bind(views, solar, lunar);
        bindAlmanac(views, lunar);
    }
}
