package shared.app.base.user.account;

import com.dorromex.baselib.uc.bean.UserBean;

/**
 * Stand-in for the sign-in and billing (VIP) service, which is not rebuilt here: nobody signs in,
 * login always fails and nobody is VIP. Only a test's own call to setAccount puts an account in
 * place, which UserManager.syncUser then takes.
 */
public class AccountService {

    public interface Callback {
        void onSuccess(UserBean userBean, boolean vip);

        void onFailed(String message);
    }

    private static UserBean account;
    private static boolean vip;

    public static void setAccount(UserBean userBean, boolean isVip) {
        account = userBean;
        vip = isVip;
    }

    public static UserBean getAccount() {
        return account;
    }

    public static boolean isVip() {
        return account != null && vip;
    }

    public static void login(boolean fromVip, Callback callback) {
        callback.onFailed("sign-in is not available");
    }

    public static void logout() {
        account = null;
        vip = false;
    }
}
