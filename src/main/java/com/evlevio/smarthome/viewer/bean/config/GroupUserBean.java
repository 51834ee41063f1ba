/*
 * Wraps one member's user id, which starts as an empty string so toString prints '' rather than
 * null until a null is set.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A member of a device group.
 */
public class GroupUserBean {
    private String userId = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GroupUserBean{" +
                "userId='" + userId + '\'' +
                '}';
    }
}
