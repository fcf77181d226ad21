/*
 * Two display modes, Small and Large, that GoodsDetailBanner switches between.
 */
package com.jalrero.mg.widget.banner;

public enum BannerMode {
    Small,
    Large;
}
