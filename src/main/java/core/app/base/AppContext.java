package core.app.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application: the one context that the rest of the app reaches through getInstance().
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
    }

    /**
     * A test build sets the manifest meta-data "TEST_VERSION" to true.
     */
    public boolean isTestVersion() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("TEST_VERSION", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
