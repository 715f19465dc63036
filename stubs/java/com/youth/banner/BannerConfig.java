/* Stand-in for Youth Banner 1.4.x (com.youth.banner.BannerConfig), which no registry serves: banner styles. */
package com.youth.banner;

public class BannerConfig {
    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Dots under the pages (the default). */
    public static final int CIRCLE_INDICATOR = 1;
}
