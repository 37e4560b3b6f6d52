package com.solsaro.autopartswharf.event;

/**
 * 配件已加入购物车.
 */
public class AddCarEvent {
}
