/*
 * Tests the mine tab hosted alone in a plain activity. The tests cover which header shows for
 * signed-out, signed-in and VIP users, and how it follows login and logout while the tab is shown.
 * They check how an empty switches config hides the headers and a tool, which tool types the grid
 * lists and which screens two of them open, and the operation slot fed from a written config file.
 * Account state is set through AccountService and pushed with syncUser before or after the tab is
 * created.
 */
package com.dorromex.weather.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.ad.core.newstemplate.operationview.OperationAboveTextBelowPic;
import com.dorromex.baselib.uc.bean.UserBean;
import com.dorromex.weather.module.mine.adapter.MineTabToolsAdapter;
import com.jijia.jjweather.AppTestBase;
import com.jijia.jjweather.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shared.app.base.storage.KeyValueStore;
import shared.app.base.user.UserManager;
import shared.app.base.user.account.AccountService;
import standin.StubData;

public class MineTabFragmentTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Hosts the tab in a plain activity, as the home screen does. */
    private static View host() {
        // The fragment is added with commitNow, so its view exists as soon as this method returns.
        // The tests read only that view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineTabFragment fragment = MineTabFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    /**
     * Writes one open position of type 20100 with a single item to operation_config.json, then
     * makes StubData read from the folder. The item's title is what the slot test looks for.
     */
    private void openOperationPosition() throws Exception {
        Files.write(new File(folder.getRoot(), "operation_config.json").toPath(), ("{\"positions\":[{\"id\":\"\",\"open\":true,"
                + "\"type\":20100,\"data\":[{\"title\":\"Spring fair\",\"imageUrl\":\"\",\"link\":\"http://a.example\"}]}]}").getBytes());
        StubData.setDir(folder.getRoot());
    }

    /**
     * Reads each adapter item's type in grid order, so tests compare the whole list at once,
     * including which types are absent.
     */
    private static List<Integer> toolTypes(View tab) {
        MineTabToolsAdapter adapter = (MineTabToolsAdapter) ((RecyclerView) tab.findViewById(R.id.recycler_tools)).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItem(i).getType());
        }
        return types;
    }

    @Test
    public void signedOutShowsTheLoggedOutHeaderAndFailedLoginKeepsIt() {
        View tab = host();
        assertTrue(tab.findViewById(R.id.rel_logout).isShown());
        assertFalse(tab.findViewById(R.id.rel_login).isShown());
        assertTrue(tab.findViewById(R.id.img_setting).isShown());
        assertFalse(tab.findViewById(R.id.linear_mine_operation).isShown());
        // Login and the VIP banner are tapped with no account available, and the logged-out header
        // must stay. The settings icon then opens SettingActivity.
        tab.findViewById(R.id.tv_login).performClick();
        tab.findViewById(R.id.rel_vip_logout).performClick();
        assertTrue(tab.findViewById(R.id.rel_logout).isShown());
        tab.findViewById(R.id.img_setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInVipShowsNameExpiryAndVipArtButNeverTheSlot() throws Exception {
        // The position is opened first, so the slot is checked as hidden while an open position
        // exists.
        openOperationPosition();
        // The third field is the expiry shown after 到期时间:. true marks the account as VIP, which
        // the banner art must follow.
        AccountService.setAccount(new UserBean("Ann", "", "2030-01-31"), true);
        UserManager.getInstance().syncUser();
        View tab = host();
        assertTrue(tab.findViewById(R.id.rel_login).isShown());
        assertFalse(tab.findViewById(R.id.rel_logout).isShown());
        assertEquals("Ann", ((TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("到期时间:2030-01-31", ((TextView) tab.findViewById(R.id.tv_vip_time)).getText().toString());
        assertEquals(R.mipmap.base_lib_vip_bg_2,
                shadowOf(((ImageView) tab.findViewById(R.id.img_vip_login)).getDrawable()).getCreatedFromResId());
        assertFalse(tab.findViewById(R.id.linear_mine_operation).isShown());
    }

    @Test
    public void signingOutWhileShownSwitchesToTheLoggedOutHeader() {
        // A non-VIP account hides the expiry. Logging out while the tab is shown must swap back to
        // the logged-out header without recreating the tab.
        AccountService.setAccount(new UserBean("Ann", "", ""), false);
        UserManager.getInstance().syncUser();
        View tab = host();
        assertFalse(tab.findViewById(R.id.tv_vip_time).isShown());
        UserManager.getInstance().logout();
        assertTrue(tab.findViewById(R.id.rel_logout).isShown());
        assertFalse(tab.findViewById(R.id.rel_login).isShown());
    }

    @Test
    public void featureTwoClosedHidesBothHeadersAndFeatureOneTheCompass() {
        // A config whose switches object is empty hides both headers and the settings icon. They
        // stay hidden as the account signs in and out.
        KeyValueStore.putString("app_config", "{\"switches\":{}}");
        View tab = host();
        assertFalse(tab.findViewById(R.id.rel_logout).isShown());
        assertFalse(tab.findViewById(R.id.rel_login).isShown());
        assertFalse(tab.findViewById(R.id.img_setting).isShown());
        AccountService.setAccount(new UserBean("Ann", "", ""), false);
        UserManager.getInstance().syncUser();
        assertFalse(tab.findViewById(R.id.rel_login).isShown());
        UserManager.getInstance().logout();
        assertFalse(tab.findViewById(R.id.rel_logout).isShown());
        // No compass (feature 1), no widget (pinning unsupported by default).
        assertEquals(Arrays.asList(1, 2, 4, 5, 6, 7), toolTypes(tab));
    }

    @Test
    public void toolsGridHasEveryItemAndOpensYiJiAndWidgetScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // Pinning support is turned on so the widget tool is listed, and with it all eight types
        // appear.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        View tab = host();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), toolTypes(tab));
        RecyclerView recycler = tab.findViewById(R.id.recycler_tools);
        // Each started intent is taken before the next click, so the two asserts match the screens
        // opened from positions 4 and 7.
        recycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent yiJi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        recycler.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent widgets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lanberia.library_weather.wnl.module.almanac.AlmanacYiJiDetailActivity", yiJi.getComponent().getClassName());
        assertEquals("com.fennovel.kmwnl.mid.appwidget.AppWidgetListActivity", widgets.getComponent().getClassName());
    }

    @Test
    public void openPositionShowsItsOperationViewAndCloseHidesTheSlot() throws Exception {
        // The slot container shows the operation view built from the written item, and its close
        // button must hide the container.
        openOperationPosition();
        View tab = host();
        View container = tab.findViewById(R.id.frame_operation_mine_tools);
        assertTrue(container.isShown());
        OperationAboveTextBelowPic view = (OperationAboveTextBelowPic) ((android.view.ViewGroup) container).getChildAt(0);
        assertEquals("Spring fair", view.titleView.getText().toString());
        view.closeButton.performClick();
        assertFalse(container.isShown());
    }
}
