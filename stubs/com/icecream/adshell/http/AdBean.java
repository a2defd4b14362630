/*
 * Gson fills these holders from the data files, and each nested class's private fields are read
 * only through its getters.
 */
package com.icecream.adshell.http;

import java.util.List;

/**
 * Stand-in for the ad SDK's config beans, as its server sends them (stubs/data): ad places, news
 * channels and operation positions.
 */
public class AdBean {

    public List<AdPlace> places;

    public static class AdPlace {
        private String id;
        private boolean enabled;
        private List<String> tabsConfig;

        public String getId() {
            return id;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<String> getTabsConfig() {
            return tabsConfig;
        }
    }

    public static class Channel {
        private String channelId;
        private String title;

        public String getChannelId() {
            return channelId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class OperationData {
        private String imageUrl;
        private String title;
        private String link;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
