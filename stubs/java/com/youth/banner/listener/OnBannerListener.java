/* Stand-in for Youth Banner 1.4.x (com.youth.banner.listener.OnBannerListener), which no registry serves. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at this position of the images list. */
    void OnBannerClick(int position);
}
