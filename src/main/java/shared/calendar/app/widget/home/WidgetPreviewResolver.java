package shared.calendar.app.widget.home;

import com.jijia.jjweather.R;

/**
 * The preview image that the widget list shows for a widget type id (0 for an unknown id).
 */
public class WidgetPreviewResolver {

    public static int resolve(int typeId) {
        switch (typeId) {
            case 1000:
                return R.drawable.widget_preview_weather_41;
            case 1001:
                return R.drawable.widget_preview_weather_42;
            case 2001:
                return R.drawable.widget_preview_lunar_42;
            case 2002:
                return R.drawable.widget_preview_solar_42;
            default:
                return 0;
        }
    }
}
