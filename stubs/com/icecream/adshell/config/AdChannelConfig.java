package com.icecream.adshell.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.icecream.adshell.constant.ChannelType;
import com.icecream.adshell.http.AdBean;

import java.util.List;
import java.util.Map;

import standin.StubData;

/**
 * Stand-in for the ad SDK's channel config: the channels (id, title) of each kind that its server
 * sends, read by load() from stubs/data/ad_channels.json, e.g. {"NEWS":[{"channelId":"a","title":"A"}]}.
 */
public class AdChannelConfig {

    private static Map<String, List<AdBean.Channel>> channels;

    public static void load() {
        String json = StubData.read("ad_channels.json");
        channels = json == null ? null
                : new Gson().fromJson(json, new TypeToken<Map<String, List<AdBean.Channel>>>() {}.getType());
    }

    /** The loaded channels of that kind, or null when none are listed; the one app id is not checked. */
    public static List<AdBean.Channel> getChannels(String appId, ChannelType type) {
        return channels == null ? null : channels.get(type.name());
    }
}
