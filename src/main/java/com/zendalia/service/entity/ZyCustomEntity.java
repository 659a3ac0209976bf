/*
 * A plain holder whose values are null until set; ZYUserCenterDialog formats both into its text.
 */
package com.zendalia.service.entity;

/**
 * The user info a game hands to the user centre.
 */
public class ZyCustomEntity {
    private String uid;
    private String nickName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
