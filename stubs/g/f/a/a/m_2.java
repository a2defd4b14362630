package g.f.a.a;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import core.app.base.AppContext;

/**
 * Stand-in for the utility library's permission page helper (obfuscated name kept as the callers
 * use it): b() opens this app's settings page, where its permissions are granted.
 */
public class m_2 {

    public static void b() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + AppContext.getInstance().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }
}
