package com.jalrero.mg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.model.bean.WxPayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay callback: the WeChat SDK starts <package>.wxapi.WXPayEntryActivity with the payment
 * response. The result code goes to the pay screen as EventHolders.PayResultHolder (WxPayResult:
 * 0 success, -1 error, -2 cancel); the pay screen then asks the server for the order's status.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MegouApplication.getWxApi(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MegouApplication.getWxApi(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventHolders.PayResultHolder(new WxPayResult(resp.errCode)));
        }
        finish();
    }
}
