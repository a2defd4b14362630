/*
 * Launches one screen of the app under Robolectric from system properties and prints what it
 * shows, for trying screens by hand. It builds the intent either from the launcher or from an
 * ARouter path with string extras, then starts the activity and taps views named in the clicks
 * property. Afterwards it prints every visible text, the latest toast, the next started activity
 * and whether the screen is finishing. In native graphics mode it also saves a picture of the
 * screen.
 */
package com.jijia.jjweather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (scripts/start.sh): the launcher activity, or the screen at
 * -Dpath with -Dextras=k=v,k=v string extras; -Dclicks=id,id*N taps views by id name. Prints the
 * visible texts, and with NATIVE graphics writes target/screen.png. Not a test (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Each step idles the main looper so posted work finishes before the next step reads the
     * screen.
     */
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device where the user allowed location, so the located city shows its weather.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String path = System.getProperty("path", "");
        Intent intent;
        // With no path the package's launcher activity is used.
        if (path.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            Postcard postcard = ARouter.getInstance().build(path);
            for (String pair : System.getProperty("extras", "").split(",")) {
                // Pieces without "=" are skipped, and only the first "=" splits, so "a=b=c" sets
                // key a to "b=c".
                if (pair.contains("=")) {
                    postcard.withString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            // Under Robolectric, navigation records the start instead of showing the screen, and
            // the next line reads that recorded intent.
            postcard.navigation();
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Null when the path has no route, or when the package has no launcher activity.
        if (intent == null) {
            System.out.println("No screen at " + path);
            return;
        }
        // The intent goes to the controller, so the screen receives the extras set on the
        // postcard.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        System.out.println("== " + activity.getClass().getName());
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            // "bt_more*3" becomes the name bt_more and 3 taps; without "*" a view is tapped once.
            String[] parts = click.split("\\*");
            int times = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            // An unknown name gives id 0, findViewById finds nothing, and the line below reports
            // the view as not found.
            View view = activity.findViewById(app.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
            for (int i = 0; i < times && view != null; i++) {
                view.performClick();
                idle();
            }
            System.out.println("-- tapped " + click + (view == null ? " (not found)" : ""));
        }
        printTexts(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Peeking leaves the intent queued, unlike the get used above.
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent() + " " + next.getExtras());
        }
        System.out.println("finishing: " + activity.isFinishing());
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder has to exist
            // there.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: target/screen.png");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        // Once a view is hidden, its whole subtree is skipped, because nothing below it counts as
        // shown.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the rest print depth first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
