package com.solsaro.autopartswharf.scan;

/**
 * 扫码页状态, set by the scanning screens.
 */
public class ScanState {
    public static int state;
}
