/*
 * ChannelServiceTest sees loginCallBack flag 1 with ids on sign-in, and 0 with empty strings on
 * cancel.
 */
package com.zendalia.service;

/**
 * The game's callbacks for the channel's login, pay, logout and quit.
 */
public interface IZYGameBack {
    void loginCallBack(int flag, String igg_uid, String token);

    void closeLogin();

    void payCallBack(String msg);

    void loginOutCallBack(String msg);

    void quitCallBack(String msg);
}
