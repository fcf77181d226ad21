/*
 * Wraps a list of BannerItem entries, with viewType set to 6 for every new instance.
 */
package com.jalrero.mg.mvp.network.bean.home;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiHomeBannerBean extends BaseHttpResult{
    public int viewType = 6;

    public List<BannerItem> list;
}
