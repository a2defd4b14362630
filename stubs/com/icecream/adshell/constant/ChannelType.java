package com.icecream.adshell.constant;

/**
 * Stand-in for the ad SDK's channel kinds: the key of a channel list in its channel config.
 */
public enum ChannelType {
    NEWS
}
