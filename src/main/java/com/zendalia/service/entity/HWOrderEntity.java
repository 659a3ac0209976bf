/*
 * Mirrors the code, err and data envelope that ZYHttpUtils.Answer reads, with data holding a
 * single orderid string. Fields keep their defaults, zero and null, until the setters fill them.
 */
package com.zendalia.service.entity;

/**
 * The pay server's answer to a new order.
 */
public class HWOrderEntity {
    private int code;
    private String err;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
