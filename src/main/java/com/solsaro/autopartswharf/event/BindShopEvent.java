package com.solsaro.autopartswharf.event;

/**
 * 绑定门店成功.
 */
public class BindShopEvent {
}
