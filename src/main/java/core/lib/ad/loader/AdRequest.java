package core.lib.ad.loader;

/**
 * A page ad request: the ad place to load.
 */
public class AdRequest {

    public String positionId;
}
