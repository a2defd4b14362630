/*
 * Holds the signed-in user's name, avatar and vipTime, set once in the constructor and only read
 * afterwards. Being Serializable, it can be put into a Bundle or an Intent.
 */
package com.dorromex.baselib.uc.bean;

import java.io.Serializable;

/**
 * The signed-in user.
 */
public class UserBean implements Serializable {

    private String name;
    private String avatar;
    private String vipTime;

    public UserBean(String name, String avatar, String vipTime) {
        this.name = name;
        this.avatar = avatar;
        this.vipTime = vipTime;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVipTime() {
        return vipTime;
    }
}
