/*
 * Empty FileProvider subclass; all behaviour comes from the support-library FileProvider.
 */
package com.solsaro.autopartswharf;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
