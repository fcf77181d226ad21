/*
 * Groups small event types. The empty classes act as pure signals, where the type itself is the
 * message. The holder classes carry one or two values, each set once in a constructor. Only
 * ParentIdHolder keeps its field private. ItemIdHolder, CartIdHolder and TimeHolder expose public
 * fields, and the rest use package-private fields with getters.
 */
package com.jalrero.mg.event;

import com.jalrero.mg.model.bean.AliPayResult;
import com.jalrero.mg.model.bean.WxPayResult;

public class EventHolders {

    public static class StatusHolder{
        /**
         * The array is stored by reference, so any later change the sender makes is visible
         * through getStatus.
         */
        int[] status;
        public StatusHolder(int [] status){
            this.status = status;
        }
        public int[] getStatus() {
            return status;
        }
    }

    public static class OrderEvent{ }

    public static class CartEvent{ }

    public static class AddressEvent{}

    public static class CouponEvent{}

    public static class LoginResultHolder {
        String code;
        String state;
        /**
         * The arguments come as state then code, the reverse of the field order, so callers must
         * pass state first.
         */
        public LoginResultHolder(String state,String code){
            this.code = code;
            this.state = state;
        }

        public String getCode() {
            return code;
        }

        public String getState() {
            return state;
        }
    }

    public static class LoginStateHolder {
        boolean isLogin;
        public LoginStateHolder(boolean isLogin){
            this.isLogin = isLogin;
        }

        public boolean isLogin() {
            return isLogin;
        }
    }

    /**
     * Each constructor sets one payment result and leaves the other null. A receiver can tell
     * which kind of result arrived by checking which getter returns non-null.
     */
    public static class PayResultHolder {
        AliPayResult aliPayResult;
        WxPayResult wxPayResult;

        public PayResultHolder(AliPayResult aliPayResult) {
            this.aliPayResult = aliPayResult;
        }

        public AliPayResult getAliPayResult() {
            return aliPayResult;
        }

        public WxPayResult getWxPayResult() {
            return wxPayResult;
        }

        public PayResultHolder(WxPayResult wxPayResult) {
            this.wxPayResult = wxPayResult;
        }
    }

    public static class ParentIdHolder {

        private String parentId;

        public ParentIdHolder(String parent_id){
            this.parentId = parent_id;
        }

        public String getParentId(){
            return parentId;
        }
    }

    public static class ItemIdHolder {

        public int id;

        public ItemIdHolder(int id){
            this.id = id;
        }
    }

    public static class CartIdHolder {

        public String id;

        public CartIdHolder(String id){
            this.id = id;
        }
    }

    /*登录成功事件*/
    public static class LoginEvent{
    }

    /*注销成功事件*/
    public static class LogoutEvent{
    }

    /*绑定事件*/
    public static class BindEvent{
    }

    public static class PayStartEvent{
    }

    public static class PayCancelEvent{
    }

    public static class ShareEvent{
    }

    public static class SuccessEvent{
    }

    public static class FailEvent{
    }

    public static class NoticeEvent{
    }

    public static class ShareResultEvent{
    }

    public static class TimeHolder {
        public long time;
        public TimeHolder(long time){
            this.time = time;
        }
    }

    public static class UpdateEvent{
    }

    public static class MessageEvent {
    }

    public static class RefreshEvent {
        public void onReset() {
        }
    }

    public static class CollectEvent {
    }

    public static class RefundEvent {
    }

    public static class IndexHolder{
        int index ;

        public IndexHolder(int index){
            this.index = index;
        }

        public int getIndex(){
            return index;
        }
    }

    public static class UserInfoHolder {
        String headImg;
        String nickname;

        /**
         * The constructor takes nickname before headImg, the reverse of the field order.
         */
        public UserInfoHolder(String nickname,String headImg){
            this.nickname = nickname;
            this.headImg = headImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }
    }

}
