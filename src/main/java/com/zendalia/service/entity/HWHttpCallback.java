/*
 * HWHttpKit calls exactly one of these per request, on the main thread.
 */
package com.zendalia.service.entity;

public interface HWHttpCallback {
    void successFul(String response);

    void failFul(int errorCode, String errorMsg);
}
