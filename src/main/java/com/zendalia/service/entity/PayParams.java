/*
 * Serializable so that it can travel as an intent extra, which ZYPayAct reads back with
 * getSerializableExtra. Every field is a String and stays null until set, and nothing here
 * validates or parses the values.
 */
package com.zendalia.service.entity;

import java.io.Serializable;

/**
 * What the game sends for one payment.
 */
public class PayParams implements Serializable {
    /**
     * userId, zoneId, orderId and ext are the fields ZYPayAct copies into its create-order params,
     * as userId, zoneId, orderid and ext.
     */
    private String userId;
    private String game;
    private String channel;
    private String zoneId;
    /**
     * Text such as "6" in the tests; ZYPayAct takes the price from a separate extra rather than
     * from here.
     */
    private String money;
    private String currency;
    private String notifyUri;
    private String roleId;
    private String roleName;
    private String ext;
    private String productName;
    /**
     * ChannelServiceTest pays for 1001 and 1002; an empty product id ends with payCallBack status
     * -2.
     */
    private String productId;
    /**
     * The game's own order id, such as cp-1 in ChannelServiceTest.
     */
    private String orderId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
