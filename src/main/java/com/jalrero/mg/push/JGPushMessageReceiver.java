/*
 * Receives JPush callbacks and turns two of them into server calls. When an alias operation
 * reports error code 6017, it requests an unbind and only logs the result. When a notification is
 * opened, it reads notice_id from the extras and fetches that notice. On success it opens a screen
 * through RouteNavigator chosen by the notice type; on failure it toasts the error. The arrive and
 * dismiss callbacks only pass through, and the badge helper sets or clears the badge from the
 * message count.
 */
package com.jalrero.mg.push;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gallavo.arch.helper.ToastUtils;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiJpusCleanBindingBean;
import com.jalrero.mg.nets.bean.ApiShopNoticsBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.util.badge.BadgeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JGPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Tag for the log lines written after the unbind request.
     */
    private String logTag = "JGPushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        // The base call runs first; a null message then returns early, before getErrorCode is
        // called on it.
        if(jPushMessage == null) return;

        // Any other error code leads to no action.
        if (jPushMessage.getErrorCode() == 6017){
            // 错误码 6017 时清除已绑定的推送设备
            cleanPushBindingDevice();
        }


    }



    /**
     * This only delegates to the base class, so no app handling runs when a notification arrives
     * or is dismissed.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);

        // It starts empty, so if the extras are not valid JSON or lack notice_id, the caught
        // JSONException leaves it as "" and the lookup below still runs with an empty id.
        String notice_id = "";

        try {
            JSONObject json = new JSONObject(notificationMessage.notificationExtras);
            notice_id = json.getString("notice_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handleNoticeMessage(context, notice_id);

    }


    private void handleNoticeMessage(final Context context, String notice_id){
        // On failure the error message is turned into text with String.valueOf and shown as a
        // bottom toast; on success the notice type picks the screen.
        ApiService2.getInstance().getShopNotice(notice_id).subscribe(new ApiObserver<ApiShopNoticsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                ToastUtils.showBottomToast(context, String.valueOf(e.getError_msg()));
            }

            @Override
            public void onSuccess(ApiShopNoticsBean bean) {
                // Cases that share a screen fall through to one call, and a type that matches no
                // case does nothing, since there is no default branch. For example, a "rep_goods"
                // notice falls through to the goods detail call with that notice's goods id.
                switch (bean.getData().getType()){
                    // 1 没有关联
                    case "no_rel":
                        // Nothing is opened here; only a short toast is shown.
                        Toast.makeText(context,"此通知没有关联",Toast.LENGTH_SHORT).show();
                        break;
                    // 2. 店铺首页
                    case "other_page":
                        RouteNavigator.getInstance().openMainIndex(bean.getData().getLink_shop_page_id(),"");
                        break;
                    // 3. 链接地址 link
                    case "link":
                        RouteNavigator.getInstance().openWebview(bean.getData().getLink());
                        break;
                    // 4. 单品页面 goods_id
                    case "single_goods":
                        // 5.新品
                    case "new_goods":
                        // 6. 爆款推荐
                    case "rep_goods":
                        // 调价商品
                    case "adjust_price_goods":
                        RouteNavigator.getInstance().openGoodsDetails(bean.getData().getGoods_id());
                        break;
                    // 7 滿減活動
                    case "full_reduction_area":
                        RouteNavigator.getInstance().openFullReduction(bean.getData().getFra_id(),false);
                        break;
                    // 8 新品商品列表 new_goods_list
                    case "new_goods_list":
                        RouteNavigator.getInstance().openReplenishType1();
                        break;
                    // 9 調價商品列表
                    case "adjust_price_goods_list":
                        RouteNavigator.getInstance().openReplenishType3();
                        break;
                    // 爆款推荐商品列表
                    case "rep_goods_list":
                        RouteNavigator.getInstance().openReplenishType2();
                        break;
                    // 11代购规则 tuwen
                    case "tuwen":
                        RouteNavigator.getInstance().openWebviewType5(bean.getData().getContent());
                        break;
                    // 12采购申请处理 warehouse_goods
                    case "warehouse_goods":
                        // Like the three list routes above, this passes no field of the notice;
                        // its arguments are fixed.
                        RouteNavigator.getInstance().openCreateWarehouse("", true,false);
                        break;
                    // 13添加采购申请
                    case "purchase_goods_payment":
                        // 14采购申请拒绝
                    case "purchase_goods_rejected":
                        // Both purchase types open the same detail page by purchase_apply_id.
                        RouteNavigator.getInstance().openAddcargoDetail(bean.getData().getPurchase_apply_id());
                        break;
                    // 15调价临时下架 adjust_price_auto_un_bracket
                    case "platform_un_bracket_goods":
                    case "adjust_sku_auto_un_bracket":
                    case "adjust_price_auto_un_bracket":
                    case "agency_shop_not_auth_un_bracket_goods":
                        // These four types open the agency goods list with 1 as the first argument
                        // and the notice's goods id; the on-bracket case below passes 0 instead.
                        RouteNavigator.getInstance().openAgencyGoodsList(1, bean.getData().getGoods_id());
                        break;
                    // 17 调价上架
                    case "adjust_price_auto_on_bracket":
                        RouteNavigator.getInstance().openAgencyGoodsList(0,bean.getData().getGoods_id());
                        break;
                    // 19云仓库存查看
                    case "warehouse_goods_stock":
                        RouteNavigator.getInstance().openYunDetail(bean.getData().getWarehouse_goods_id());
                        break;
                    // 标签
                    case "label_goods_list":
                        // This case and the next two make the same call with the notice id and
                        // differ only in the title argument: empty here, then 今日推荐 and 美购国际.
                        RouteNavigator.getInstance().openGoodsFilterNotice(bean.getData().getId(), false, "");
                        break;
                    // 今日推荐
                    case "today_rec_goods":
                        RouteNavigator.getInstance().openGoodsFilterNotice(bean.getData().getId(), false,"今日推荐");
                    break;
                    // 美购国际
                    case "goods_list":
                        RouteNavigator.getInstance().openGoodsFilterNotice(bean.getData().getId(), false,"美购国际");
                        break;
                    // 活动区域
                    case "activity_area":
                        // This route uses the notice's activity_id rather than its id.
                        RouteNavigator.getInstance().openGoodsFilterActivity(bean.getData().getActivity_id(), false);
                        break;


                }
            }
        });


    }

    /**
     * 清除已绑定的推送设备
     */
    private void cleanPushBindingDevice(){
        // Neither outcome changes app state: failure and success only write a debug log.
        ApiService2.getInstance().unbindJpush().subscribe(new ApiObserver<ApiJpusCleanBindingBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                Log.d(logTag,"清除消息推送设备失败");
            }

            @Override
            public void onSuccess(ApiJpusCleanBindingBean bean) {
                // Logs the device count the server reports from before pruning.
                Log.d(logTag,"清除消息推送设备成功  削减前绑定设备数量:" + bean.data.before_prune_binding_device_num
                );
            }
        });
    }

    /**
     * 更新消息角标
     */
    private void updateMessageBadge(final Context context){
        // Asks for user info and mirrors its message count on the badge.
        ApiService2.getInstance().getUserInfo(0).subscribe(new ApiObserver<ApiUserInfoBean>() {

            @Override
            public void handleApiError(ApiException e) {
                // The badge is cleared before the base error handling runs, so a failed request
                // leaves no old count showing.
                BadgeUtil.clearBadge(context);
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiUserInfoBean bean) {
                // A count above zero sets the badge to that number, so 3 shows 3; zero or a
                // negative count clears it.
                if (bean.getData().getMsg_num() > 0) {
                    BadgeUtil.setBadge(context,bean.getData().getMsg_num());
                }else {
                    BadgeUtil.clearBadge(context);
                }
            }
        });
    }
}
