package core.util.generated.outline;

import com.gyf.immersionbar.ImmersionBar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * Small shared steps of the screens.
 */
public class Outline {

    /** Applies the status bar colour, font and alpha, then inits the bar. */
    public static void initStatusBar(ImmersionBar bar, int colorRes, boolean darkFont, float alpha) {
        bar.statusBarColor(colorRes, alpha).statusBarDarkFont(darkFont).init();
    }

    /** The solar date's Lunar; the text names the caller's step. */
    public static Lunar toLunar(Solar solar, String step) {
        return solar.getLunar();
    }
}
