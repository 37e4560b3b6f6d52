package com.solsaro.autopartswharf.vo;

/**
 * Event posted when the car selection is left; every screen of the chain finishes on it.
 */
public class CarTypeEventVO {
}
