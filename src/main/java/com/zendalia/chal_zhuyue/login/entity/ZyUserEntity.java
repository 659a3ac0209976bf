/*
 * An immutable user that ZYCodeLoginAct.loginSuccess builds from the login answer; ZYPayAct reads
 * its token for order requests.
 */
package com.zendalia.chal_zhuyue.login.entity;

/**
 * The user that sign-in returns.
 */
public class ZyUserEntity {
    private final String uid;
    private final String nickName;
    private final String token;
    private final String refreshToken;

    public ZyUserEntity(String uid, String nickName, String token, String refreshToken) {
        this.uid = uid;
        this.nickName = nickName;
        this.token = token;
        this.refreshToken = refreshToken;
    }

    public String getToken() {
        return token;
    }
}
