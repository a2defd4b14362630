package core.lib.weather.ad;

import core.lib.ad.loader.AdLoader;

/**
 * The page ad loader that the screens share.
 */
public class PageAdLoaderHolder {

    public static AdLoader adLoader;
}
