/*
 * Callbacks for sign-in success, sign-in failure and sign-out, registered with UserManager.
 */
package shared.app.base.user.listener;

import com.dorromex.baselib.uc.bean.UserBean;

public interface UserListener {

    void onLoginSuccess(UserBean userBean);

    void onLoginFailed(String message);

    void onLogout();
}
