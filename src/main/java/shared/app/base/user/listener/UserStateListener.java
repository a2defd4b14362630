/*
 * Callback for each time UserManager stores a user, at login and at sync.
 */
package shared.app.base.user.listener;

import com.dorromex.baselib.uc.bean.UserBean;

public interface UserStateListener {

    void onUserInfoChanged(UserBean userBean);
}
