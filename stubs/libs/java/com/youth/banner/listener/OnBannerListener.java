/*
 * Stand-in for Banner 1.4.x (not served): told the position (index into the list given to
 * setImages) of the page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
