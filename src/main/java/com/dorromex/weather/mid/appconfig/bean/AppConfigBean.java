package com.dorromex.weather.mid.appconfig.bean;

import java.util.List;
import java.util.Map;

/**
 * The app's remote config: the bottom tabs and the feature switches by id.
 */
public class AppConfigBean {

    public List<Tab> tabs;
    public Map<String, Boolean> switches;

    public static class Tab {
        private String type;

        public String getType() {
            return type;
        }
    }
}
