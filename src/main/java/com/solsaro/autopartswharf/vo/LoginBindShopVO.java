/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.solsaro.autopartswharf.vo;

public class LoginBindShopVO {
}
