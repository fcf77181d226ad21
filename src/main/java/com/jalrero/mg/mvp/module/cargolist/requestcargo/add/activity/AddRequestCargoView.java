/*
 * Callbacks through which the add-goods screen receives a loaded goods detail and the apply id
 * returned by a successful submit.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;

public interface AddRequestCargoView extends BaseView{
    void onDetailLoaded(ApiGoodsCargoDetailBean.Data data);

    void onSubmitSuccess(String purchaseGoodsApplyId);
}
