package com.jijia.jjweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import standin.StubData;
import shared.app.base.user.UserManager;
import shared.app.base.user.account.AccountService;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens screens by their ARouter path, as the app does, and resets ARouter after each test: it is
 * a static singleton that would outlive Robolectric's per-test application; so do the stand-ins'
 * data folder and account, and the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetStatics() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        StubData.setDir(StubData.DEFAULT_DIR);
        AccountService.setAccount(null, false);
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().logout();
        }
    }

    /** Navigates the postcard and starts the activity that it asked for. */
    protected static Activity open(Postcard postcard) throws Exception {
        postcard.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    protected static Activity open(String path) throws Exception {
        return open(ARouter.getInstance().build(path));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
