package com.jalrero.mg.wxapi;

import com.jalrero.mg.event.EventHolders;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat sign-in callback: the WeChat SDK starts <package>.wxapi.WXEntryActivity with the SendAuth
 * response, handed to the SDK as in WXPayEntryActivity. A granted sign-in's state and code go to the
 * waiting screen (LoginActivity, UserInfoActivity) as EventHolders.LoginResultHolder; that screen
 * sends them to the server.
 */
public class WXEntryActivity extends WXPayEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            EventBus.getDefault().post(new EventHolders.LoginResultHolder(auth.state, auth.code));
        }
        super.onResp(resp);
    }
}
