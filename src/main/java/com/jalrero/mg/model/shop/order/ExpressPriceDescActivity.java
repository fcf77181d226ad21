/*
 * Shows the shipping and tax description text loaded from the server. initView finds the top bar
 * and text view with findViewById and adds a back button. initData then requests getExpressDesc
 * under a loading dialog and puts the returned text into the view.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiExpressDescBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * 运费税费说明
 */
@Route(path = RouteNavigator.ORDER_EXPRESS_DESC)
public class ExpressPriceDescActivity extends VBaseA {

    /**
     * Both views are looked up by hand in initView rather than bound by annotation, so they stay
     * null until initView runs.
     */
    private TextView expressDescView;
    private MUITopBar topBar;


    @Override
    public void initView() {
        topBar = (MUITopBar) findViewById(R.id.topbar);
        expressDescView = (TextView) findViewById(R.id.txvExpressDesc);
        topBar.setTitle("运费税费说明");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }


    @Override
    public void initData() {
        super.initData();
        loadExpressDesc();
    }

    private void loadExpressDesc() {
        showLoading();
        ApiService2.getInstance().getExpressDesc()
                .subscribe(new ApiObserver<ApiExpressDescBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiExpressDescBean bean) {
                        dismissLoading();
                        // A null bean leaves the text view unchanged; on error the dialog closes,
                        // the text also stays unchanged, and the base observer handles the error.
                        if (!ObjectUtils.isEmpty(bean)) {
                            expressDescView.setText(bean.getData().getExpress_desc());
                        }
                    }
                });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_price_desc;
    }
}
