/*
 * Carries one banner's cover, type and image size, and inherits jump target fields from
 * BaseJumpDataBean.
 */
package com.jalrero.mg.mvp.network.bean.home;

public class BannerItem extends BaseJumpDataBean {

    public String cover;

    public int type;
    public float imgWidth;
    public float imgHeight;
    public boolean formHomeConversion;
}
