/*
 * Called with the nickname, uid and auth token when a login succeeds.
 */
package com.zendalia.chal_zhuyue.linstener;

public interface ZYLoginCallback {
    void loginListener(String nickName, String uid, String authToken);
}
