/* Stand-in for youth Banner (com.youth.banner, image carousel): its constants. */
package com.youth.banner;

public class BannerConfig {

    /** Indicator gravity. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /** Auto-play interval in ms. */
    public static final int TIME = 2000;
}
