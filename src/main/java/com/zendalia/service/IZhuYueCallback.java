package com.zendalia.service;

/**
 * Callback handed to the channel's report methods.
 */
public interface IZhuYueCallback {
}
