/*
 * Tests the settings screen. Three switch rows keep their state across reopening and can be
 * flipped either by the switch or by its row. The account section shows only while signed in, and
 * its logout dialog signs out only on confirm.
 */
package com.dorromex.weather.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dorromex.baselib.uc.bean.UserBean;
import com.dorromex.baselib.widget.SwitchView;
import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import shared.app.base.user.UserManager;
import shared.app.base.user.account.AccountService;

public class SettingActivityTest extends AppTestBase {

    /**
     * Pairs each switch with its row, so one loop covers push, notification and recommend.
     */
    private static final int[][] SWITCHES = {{R.id.switch_push, R.id.rel_push},
            {R.id.switch_notification, R.id.rel_notification}, {R.id.switch_recommend, R.id.rel_recommend}};

    @Test
    public void switchAndRowFlipTheKeptStateShownAgainOnReopen() throws Exception {
        Activity setting = open("/weather/setting");
        // Every switch starts on, and one tap on each turns it off.
        for (int[] ids : SWITCHES) {
            assertTrue(((SwitchView) setting.findViewById(ids[0])).isOpened());
            setting.findViewById(ids[0]).performClick();
        }
        // A freshly opened screen must show each switch off, read back from storage. Tapping the
        // row, not the switch, turns each one on again, and a third screen shows them all on.
        Activity reopened = open("/weather/setting");
        for (int[] ids : SWITCHES) {
            SwitchView switchView = reopened.findViewById(ids[0]);
            assertFalse(switchView.isOpened());
            reopened.findViewById(ids[1]).performClick();
            assertTrue(switchView.isOpened());
        }
        reopened = open("/weather/setting");
        for (int[] ids : SWITCHES) {
            assertTrue(((SwitchView) reopened.findViewById(ids[0])).isOpened());
        }
    }

    @Test
    public void accountSectionFollowsSignInAndLogoutDialog() throws Exception {
        Activity setting = open("/weather/setting");
        View userLayout = setting.findViewById(R.id.linear_user);
        assertEquals(View.GONE, userLayout.getVisibility());

        // Signing in while the screen is open shows the account section at once, and a newly
        // opened screen shows it too.
        AccountService.setAccount(new UserBean("Li", null, null), false);
        UserManager.getInstance().syncUser();
        assertEquals(View.VISIBLE, userLayout.getVisibility());
        assertEquals(View.VISIBLE, open("/weather/setting").findViewById(R.id.linear_user).getVisibility());

        // The negative button keeps the login. Only the positive one logs out and hides the
        // section on the first screen.
        setting.findViewById(R.id.rel_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(UserManager.getInstance().isLogin());
        setting.findViewById(R.id.rel_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(View.GONE, userLayout.getVisibility());
    }
}
