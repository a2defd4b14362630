package com.icecream.adshell.news;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StubData;

/**
 * Stand-in for the news SDK's feed: the news items that its server sends for a channel, read from
 * stubs/data/news_&lt;channelId&gt;.json (a JSON array of items). A channel without a file has no items.
 */
public class NewsFeed {

    public static class NewsItem {
        private String title;
        private String source;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    public static List<NewsItem> getNews(String channelId) {
        String json = StubData.read("news_" + channelId + ".json");
        NewsItem[] items = json == null ? null : new Gson().fromJson(json, NewsItem[].class);
        List<NewsItem> list = new ArrayList<>();
        if (items != null) {
            list.addAll(Arrays.asList(items));
            for (NewsItem item : list) {
                // The server's images are files beside the data here: a bare name means one of them.
                if (item.imageUrl != null && !item.imageUrl.contains(":")) {
                    item.imageUrl = StubData.file(item.imageUrl).toURI().toString();
                }
            }
        }
        return list;
    }
}
