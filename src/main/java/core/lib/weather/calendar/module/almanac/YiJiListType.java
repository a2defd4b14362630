package core.lib.weather.calendar.module.almanac;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import java.util.List;

/**
 * The Gson type of a YiJiBean list.
 */
public class YiJiListType extends TypeToken<List<YiJiBean>> {

    public YiJiListType(Context context) {
    }
}
