/*
 * Holds the signed-in user and VIP flag, filled from AccountService on login or sync and cleared
 * on logout. UserListener hears login success, login failure and logout. UserStateListener hears
 * each time setUser stores a user. Every notification loop iterates over a copy of its list, so a
 * listener may add or remove itself while it is being called.
 */
package shared.app.base.user;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.baselib.uc.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import shared.app.base.user.account.AccountService;
import shared.app.base.user.listener.UserListener;
import shared.app.base.user.listener.UserStateListener;

/**
 * The signed-in user and VIP state, kept from the account service, and the listeners told of
 * every change.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    /**
     * The add methods refuse duplicates, and listeners are called in the order they were added.
     */
    private final List<UserListener> userListeners = new ArrayList<>();
    private final List<UserStateListener> stateListeners = new ArrayList<>();
    private UserBean user;
    private boolean vip;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void addUserListener(UserListener listener) {
        if (!userListeners.contains(listener)) {
            userListeners.add(listener);
        }
    }

    public void removeUserListener(UserListener listener) {
        userListeners.remove(listener);
    }

    public void addUserStateListener(UserStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeUserStateListener(UserStateListener listener) {
        stateListeners.remove(listener);
    }

    public boolean isLogin() {
        return user != null;
    }

    /**
     * VIP needs a signed-in user, so a leftover vip flag with a null user reads false.
     */
    public boolean isVip() {
        return user != null && vip;
    }

    public UserBean getUser() {
        return user;
    }

    /** Asks the account service to sign in; fromVip when the VIP banner asked. */
    public void startLogin(boolean fromVip) {
        // On success, state listeners hear of the new user before user listeners hear of the
        // login.
        AccountService.login(fromVip, new AccountService.Callback() {
            @Override
            public void onSuccess(UserBean userBean, boolean isVip) {
                setUser(userBean, isVip);
                for (UserListener listener : new ArrayList<>(userListeners)) {
                    listener.onLoginSuccess(userBean);
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed login leaves the current user and VIP flag as they were.
                for (UserListener listener : new ArrayList<>(userListeners)) {
                    listener.onLoginFailed(message);
                }
            }
        });
    }

    public void showUserInfo() {
        ARouter.getInstance().build("/base/userInfo").navigation();
    }

    /**
     * Logout tells only user listeners; state listeners are not called.
     */
    public void logout() {
        AccountService.logout();
        user = null;
        vip = false;
        for (UserListener listener : new ArrayList<>(userListeners)) {
            listener.onLogout();
        }
    }

    /** Takes the account service's current account. */
    public void syncUser() {
        UserBean account = AccountService.getAccount();
        // With no account, it logs out only if a user was held, so repeated syncs while signed out
        // notify nobody.
        if (account == null) {
            if (user != null) {
                logout();
            }
            return;
        }
        boolean wasLogin = user != null;
        setUser(account, AccountService.isVip());
        // Login listeners fire only on the change from signed out to signed in; a sync while
        // signed in just refreshes user and VIP and tells the state listeners.
        if (!wasLogin) {
            for (UserListener listener : new ArrayList<>(userListeners)) {
                listener.onLoginSuccess(account);
            }
        }
    }

    private void setUser(UserBean userBean, boolean isVip) {
        user = userBean;
        vip = isVip;
        for (UserStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onUserInfoChanged(userBean);
        }
    }
}
