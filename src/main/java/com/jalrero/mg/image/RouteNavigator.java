/*
 * Turns a request for a screen into an ARouter navigation. Constants name each route path and
 * extra key, and the open methods build a postcard for one path, attach their arguments under
 * those keys and launch it. Callers go through getInstance() and call one open method. Overloads
 * taking an Activity and a request code launch for result, so the answer returns to that
 * activity's onActivityResult under that code. Keys are shared across routes with per-route
 * meanings and value types, so a receiving page must read each key with the type written here.
 * openAlbumDetail alone skips ARouter and starts a plain Intent to add a shared-element
 * transition.
 */
package com.jalrero.mg.image;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrero.mg.model.shop.album.AlbumDetailActivity;
import com.jalrero.mg.mvp.module.editshare.activity.EditWaterMarkActivity;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;
import com.jalrero.mg.nets.bean.ApiLevelBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiOrderAddTwoBean;
import com.jalrero.mg.nets.bean.order.ApiOrderDetailsBean;
import com.jalrero.mg.nets.bean.request.RqGoodsListBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import java.util.ArrayList;

/**
 * Holds no per-instance state; the methods read only the static constants and their own
 * parameters, so the shared instance carries nothing between calls.
 */
public class RouteNavigator {


    /**
     * ----------------------------------app 启动 ----------------------------------
     */
    public static final String MAIN_MAIN = "/main/main"; // 主页
    /**
     * Each path must match, character for character, the path registered for its target page.
     * ARouter looks pages up by this exact string and takes the first segment as the route group,
     * so a changed value here makes navigation find no page.
     */
    public static final String JPUSH_LOADING = "/jpush/loading"; //  点击极光跳转loading
    public static final String SERVICE_DESCRIPTION = "/service_description/service_description"; // 服务描述  说明文字

    // 首页列表
    public static final String MAIN_INDEX = "/shop/main/index";
    /**
     * One path serves every webview opener, and KEY_FLAG_INTEGER_TYPE selects the mode. Modes 1, 3
     * and 5 also carry a URL in KEY_FLAG_DATA, mode 8 carries page content there, and modes 2, 4,
     * 6, 7, 9, 10 and 11 carry no data.
     */
    public static final String MEGOU_WEBVIEW = "/megou/webview";

    /**
     * ----------------------------------我的模块 ----------------------------------
     */
    public static final String USER_INFO = "/shop/user/userinfo";
    public static final String USER_APP_SETTING = "/shop/user/appsetting";
    /**
     * Opened two ways: plainly from openAddressList, or for result from openAddressListForResult
     * with a selection flag and the current address id.
     */
    public static final String ADDRESS_LIST = "/shop/address/list";
    /**
     * Three openers reach this page: no extras (openAddressEdit), an id only
     * (openAddressEditWithId), or type 1 plus an id (openUserAddressEdit), so the page sees no
     * type value in the first two cases.
     */
    public static final String ADDRESS_EDIT = "/shop/address/edit";
    public static final String USER_COLLECTED = "/shop/user/collected";
    public static final String MESSAGE = "/shop/message/message"; // 消息模块
    public static final String SHOPCART = "/shop/shopcart/shopcart"; // 购物车模块
    public static final String SHOP_SCHOOL = "/shop/school"; // 考试模块
    public static final String MERCHANT_SCHOOL = "/merchant/school"; // 商学院模块
    public static final String USER_CANCEL_ACCOUNT = "/shop/user/cancelaccount"; // 注销账号


    /**
     * ----------------------------------账号登录注册 ----------------------------------
     */
    public static final String ACCOUNT_LOGIN = "/account/login";
    /**
     * Its opener uses the literal keys "phone" and "mobilePrefix", not the shared KEY_FLAG_*
     * constants.
     */
    public static final String ACCOUNT_BIND_PHONE = "/account/bindphone";
    public static final String ACCOUNT_REGISTER = "/account/register";
    public static final String ACCOUNT_RESET_PWD    = "/account/resetpwd";
    public static final String ACCOUNT_EDIT_PWD = "/account/editpwd";
    public static final String ACCOUNT_APPLY = "/account/apply_for_account";
    public static final String ACCOUNT_ADD_MEMBER = "/account/addmember";





    /**
     * ----------------------------------商品相关 ----------------------------------
     */
    public static final String GOODS_DETAILS = "/shop/goods/detailss";
    /**
     * Reached with no extras or with a preset keyword under KEY_FLAG_DATA.
     */
    public static final String GOODS_SEARCH = "/shop/goods/search"; //商品搜索页
    /**
     * Every goods-list opener below passes a RqGoodsListBean under KEY_FLAG_DATA via
     * withSerializable, so the whole query travels as one serialized object; some openers also add
     * KEY_FLAG_BOOLEAN.
     */
    public static final String GOODS_FILTER = "/shop/goods/filter"; //商品列表页
    /**
     * openFullReduction puts its text argument under KEY_FLAG_ID, not KEY_FLAG_DATA, next to a
     * KEY_FLAG_BOOLEAN flag.
     */
    public static final String FULL_REDUCTION = "/full/reduction"; // 满减活动

    /**
     * ----------------------------------商家相关 ----------------------------------
     */
    public static final String AGENCY_CATEGORY_LIST = "/agency/category/list";
    /**
     * The category list and edit routes use the literal keys "parent_id", "category_id" and
     * "level"; only the list also uses KEY_FLAG_NAME.
     */
    public static final String AGENCY_CATEGORY_EDIT = "/agency/category/edit";
    public static final String AGENCY_STORE_INFO = "/agency/store/storeinfo"; // 店铺信息主页
    public static final String AGENCY_STORE_CODE = "/agency/store/code";  // 招募二维码
    public static final String AGENCY_SHOP_GOODS_LIST = "/agency/goods/shopgoodslist";
    public static final String AGENCY_AGENCY_GOODS_LIST = "/agency/goods/agencygoodslist";
    public static final String AGENCY_SHOP_GOODS_DETAILS = "/agency/goods/shopgoodsdetails";
    /**
     * openReplenishType1 to openReplenishType3 differ only in the KEY_FLAG_INTEGER_TYPE value 1, 2
     * or 3 they send.
     */
    public static final String AGENCY_GOODS_REPLENISH = "/agency/goods/replenish"; // 上下架补货页面
    public static final String AGENCY_GOODS_ADJUST = "/agency/goods/goodsadjust";
    public static final String AGENCY_VISITS_LIST = "/agency/visits/list";
    public static final String AGENCY_VISITS_DETAILS = "/agency/visits/details";
    public static final String AGENCY_STORE_EDIT = "/agency/store/edit";
    public static final String STORE_TEMPLATE = "/store/templete"; // 编辑幻灯片 页面装修


    /**
     * ----------------------------------订单相关 ----------------------------------
     */
    public static final String ORDER_DETAILS = "/shop/order/details";
    /**
     * Receives one of two argument shapes: a goods JSON string under KEY_FLAG_DATA (optionally
     * with KEY_FLAG_BOOLEAN), or a single SKU id, count, KEY_FRA_ID value and goods id from
     * openOrderSettlementFull.
     */
    public static final String ORDER_SETTLEMENT = "/shop/order/settlement"; // 订单结算
    public static final String ORDER_PAY = "/shop/order/pay"; // 支付
    public static final String ORDER_EXPRESS = "/shop/order/express"; // 物流
    public static final String ORDER_EXPRESS_DESC = "/shop/order/expressdesc"; // 物流详情
    public static final String ORDER_CUSTOMS_INFO = "/shop/order/customsinfo"; // 填写客户信息
    public static final String ORDER_LIST = "/shop/order/list"; // 订单列表


    /**
     * ----------------------------------优惠券相关 ----------------------------------
     */
    public static final String DISCOUNT_AUTHORITY = "/discount/authority"; // 使用优惠

    /**
     * ----------------------------------售后退款相关 ----------------------------------
     */
    public static final String REFUND_LIST = "/shop/refund/list"; // 售后订单列表
    /**
     * Its opener uses the literal keys "order_goods_id", "fra_id" and "order_id" instead of
     * KEY_FLAG_ID and KEY_FRA_ID.
     */
    public static final String REFUND_APPLE = "/shop/refund/apple"; // 申请售后
    public static final String REFUND_GOODS_LIST = "/shop/refund/goodslist"; // 申请售后的商品列表
    public static final String REFUND_DETAILS = "/shop/refund/details"; // 售后详情


    // 活动页及付款人相关
    public static final String USER_ALBUM = "/shop/user/album"; // 活动页访问页面
    public static final String PERSONAL_INFO_FILL_UP = "/shop/personalinfo/fillup";
    /**
     * Type 1 in KEY_FLAG_INTEGER_TYPE comes with an existing payer's id, name and cart value; type
     * 0 comes with nothing else.
     */
    public static final String EDIT_PAYER = "/shop/edit/payer";
    /**
     * Three openers send different extras: KEY_FLAG_SEND true for result, nothing for result, or
     * KEY_FLAG_BOOLEAN true without a result.
     */
    public static final String PAYER_MANAGE = "/shop/payer/manage";
    public static final String HELP_PAY = "/shop/HELP/PAY"; // 帮好友代付
    /**
     * Gets the image list under KEY_FLAG_DATA and an int position under KEY_FLAG_INTEGER_TYPE.
     */
    public static final String PHOTO_CHECK = "/shop/photo/check"; // 图片查看


    /**
     * ----------------------------------仓储相关 ----------------------------------
     */
    public static final String ADDCARGO_EXPLAIN = "/addcargo/explain"; // 仓储说明
    public static final String REQUEST_CARGO = "/request/cargo"; // 申请仓储
    public static final String ADD_CARGO = "/add/cargo"; // 添加仓储
    public static final String ADDCARGO_DETAIL = "/addcargo/detail"; // 仓储详情
    public static final String ADDCARGO_ORDER = "/addcargo/order"; // 仓储下单
    public static final String CARGO_PAY = "/cargo/pay"; // 仓储付款
    public static final String USER_ALBUM_DETAIL = "/shop/user/album_detail"; // 活动页访问页面 详情
    /**
     * Both openers for this route write KEY_FLAG_DESC as a boolean, while other routes put strings
     * under that key.
     */
    public static final String CREATE_WAREHOUSE = "/create/warehouse"; // 创建仓库



    /**
     * ----------------------------------分享相关 ----------------------------------
     */
    public static final String EDIT_SHARE = "/edit/share";
    public static final String EDIT_SENDER = "/edit/sender";
    /**
     * Launched for result with EditWaterMarkActivity.REQUEST_CODE, while SET_MARK uses the literal
     * code 500; callers tell the two results apart by these codes.
     */
    public static final String EDIT_MARK = "/edit/mark";
    public static final String SET_MARK = "/set/mark";
    public static final String SENDER_LIST = "/sender/list";


    /**
     * ----------------------------------提现相关 ----------------------------------
     */
    public static final String BANK_ACCOUNT = "/bank/account"; // 银行卡账号
    public static final String ALIPAY_ACCOUNT = "/alipay/account"; // 支付宝账号
    public static final String WITHDRAW_ACCOUNT = "/withdraw/account";// 提现账号管理

    /**
     * ----------------------------------等级相关 ----------------------------------
     */
    public static final String MY_LEVEL = "/my/level";// 我的等级
    public static final String LEVEL_RULE = "/level/rule";// 等级规则
    public static final String LEVEL_POWER_INTRODUCTION = "/level/power/introduction";// 权益介绍


    /**
     * ----------------------------------仓库相关 ----------------------------------
     */
    public static final String YUN_WAREHOUSE = "/yun/warehouse";// 云仓库
    public static final String YUN_DETAIL = "/yun/datail";// 云仓库详情
    /**
     * Gets an int type under KEY_FLAG_INTEGER_TYPE and a string under KEY_FLAG_DATA.
     */
    public static final String CREATE_WAREHOUSE_ORDER = "/create/warehouse/order";// 创建仓库订单
    public static final String WAREHOUSE_RECORD = "/warehouse/record";// 预约记录
    public static final String MATCHED_RECORD = "/matched/record";// 已预约列表
    public static final String MATCHED_ORDER = "/matched/order";// 搭配订单


    /**
     * ----------------------------------TD代理相关 ----------------------------------
     */
    public static final String AGENT_EARNING = "/agent/earning"; // 收益
    public static final String AGENT_BALANCES_LOG = "/agent/balanceslog"; // 余额日志
    public static final String AGENT_DIVIDEND_LOG = "/agent/dividendlog"; // 分红记录
    public static final String AGENT_BANK_CARD = "/agent/bankcard"; // 银行卡信息
    /**
     * Bank-card and Alipay withdrawal share this path and are told apart only by
     * KEY_FLAG_INTEGER_TYPE 1 or 2; AGENT_WITHDRAW_LOG uses the same split.
     */
    public static final String AGENT_WITHDRAW = "/agent/withdraw";  // 提现
    public static final String AGENT_WITHDRAW_LOG = "/agent/withdrawlog";  // 提现日志
    public static final String AGENT_REFUND_PROGRESS = "/agent/refundprogress";  // 退款进度
    public static final String POINT_SELECT = "/shop/point/select";  // 选择点

    /**
     * Two shapes arrive: a parcelable video descriptor plus title, course id and sub-course id, or
     * a title, course id and a URL under KEY_FLAG_URL.
     */
    public static final String ALI_VIDEO = "/ali/video"; // 阿里云视频播放

    /**
     * Opened with no type, type 3 or type 8 in KEY_FLAG_INTEGER_TYPE; a page reading the type gets
     * no value from openAgentOrderList.
     */
    public static final String AGENT_ORDER_LIST = "/agent/orderlist"; // 代理后台 订单列表
    public static final String AGENT_ORDER_DETAILS = "/agent/orderdetails"; // 代理后台 订单详情
    public static final String AGENT_REFUND_GOODS_LIST = "/agent/refundgoodslist"; // 申请售后的商品列表 代理后台
    public static final String AGENT_REFUND_DETAILS = "/agent/refunddetails"; // 售后详情 代理后台
    public static final String AGENT_EDIT_ORDER_ADDRESS = "/agent/edtorderaddress"; // 修改订单地址 代理后台


    /**
     * 绑定字段 设置路由
     */
    public static final String KEY_FLAG_ID = "key_flag_id"; // id
    /**
     * The KEY_* values below are extra names shared by many routes. A key's meaning is fixed only
     * per route: KEY_FLAG_ID holds a goods id, an order id or an address id depending on the
     * opener.
     */
    public static final String KEY_FLAG_NAME = "key_flag_name"; // 名称
    public static final String KEY_FLAG_DATA = "key_flag_data"; // 数据
    /**
     * Written only for the certificate string sent to EDIT_MARK and SET_MARK.
     */
    public static final String KEY_FLAG_PATH = "key_flag_path"; // 路径

    /**
     * Sent only by openOrderSettlementFull; openRefundApply passes its fra value under the literal
     * key "fra_id" instead.
     */
    public static final String KEY_FRA_ID = "key_fra_id"; // 活动ID
    /**
     * Carries different flags per route, such as return-to-main, add versus edit, show share or a
     * TD flag, but every opener writes it with withBoolean.
     */
    public static final String KEY_FLAG_BOOLEAN = "key_flag_boolean"; //  布尔值
    /**
     * Written as an int, only by openEditMark and openUserAlbum.
     */
    public static final String KEY_FLAG_POSITION = "key_flag_position"; // 位置
    /**
     * Always written as an int, but its meaning varies: webview mode, main tab position, list or
     * source type, an item count in openOrderSettlementFull, an order id in openAddcargoOrder and
     * an image position in openPhotoCheck.
     */
    public static final String KEY_FLAG_INTEGER_TYPE = "key_flag_integer_type";

    /**
     * Carries a goods id, a payer's cart value or a sub-course id as a string, and openPayerManage
     * writes a boolean true under it.
     */
    public static final String KEY_FLAG_SEND = "key_flag_second_id"; // 次id
    /**
     * Only openAliVideoCover writes it, holding the video URL.
     */
    public static final String KEY_FLAG_URL = "key_flag_url"; // 链接
    /**
     * Written as a string on some routes (level rule text, video title) and as a boolean by the
     * CREATE_WAREHOUSE openers.
     */
    public static final String KEY_FLAG_DESC = "key_flag_desc"; // 描述
    /**
     * Only openWebviewCourse writes it, as a boolean.
     */
    public static final String KEY_FLAG_STATUS = "key_flag_status"; // 状态


    /**
     * 单例，对外获取本类对象
     */
    private static volatile RouteNavigator instance;

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private RouteNavigator() {

    }

    /**
     * Creates the single instance lazily on the first call, using double-checked locking.
     */
    public static RouteNavigator getInstance() {

        // The unlocked first check skips synchronization once the instance exists, which is the
        // case on every call after the first.
        if (instance == null) {
            // Locking on the class object stops two threads that both saw null from each
            // constructing an instance.
            synchronized (RouteNavigator.class) {
                // The second check inside the lock lets a thread that waited here reuse the
                // instance another thread already created.
                if (instance == null) {
                    // The field is volatile, so a thread that reads it as non-null in the unlocked
                    // check also sees the finished construction.
                    instance = new RouteNavigator();
                }
            }
        }
        return instance;
    }

    /****************************************app 启动 模块**********************************************/


    // 首页模块

    /**
     * 跳转至首页列表
     */
    public void openMainIndex(String banner_id, String title) {
        // The banner id goes under KEY_FLAG_ID and the title under KEY_FLAG_DATA;
        // openMainIndexWithBack sends the same pair plus KEY_FLAG_BOOLEAN.
        ARouter.getInstance().build(MAIN_INDEX).withString(KEY_FLAG_ID, banner_id).withString(KEY_FLAG_DATA, title)
                .navigation();
    }

    /**
     * 注册
     */
    public void openRegister(boolean apply_distribute) {
        // The distribution-apply flag travels under the generic KEY_FLAG_BOOLEAN.
        ARouter.getInstance().build(ACCOUNT_REGISTER).withBoolean(KEY_FLAG_BOOLEAN, apply_distribute).navigation();
    }


    /**
     * 跳转至主页
     */
    public void openMainMain(int position) {
        // The tab position travels under KEY_FLAG_INTEGER_TYPE rather than KEY_FLAG_POSITION.
        ARouter.getInstance().build(MAIN_MAIN).withInt(KEY_FLAG_INTEGER_TYPE, position).navigation();
    }

    /**
     * 跳转至首页列表
     * @param banner_id
     * @param title
     * @param needJumpBack2Main
     */
    public void openMainIndexWithBack(String banner_id, String title, boolean needJumpBack2Main) {
        ARouter.getInstance().build(MAIN_INDEX).withString(KEY_FLAG_ID, banner_id).withString(KEY_FLAG_DATA, title)
                .withBoolean(KEY_FLAG_BOOLEAN, needJumpBack2Main)
                .navigation();
    }

    /**
     * 跳转至极光推送loading页
     */
    public void openJpushLoading(String params) {
        // The push parameters are forwarded unchanged as one string under KEY_FLAG_DATA.
        ARouter.getInstance().build(JPUSH_LOADING).withString(KEY_FLAG_DATA, params).navigation();
    }

    /**
     * 跳转至通用webview
     */
    public void openWebview(String url) {
        // Delegates through openWebviewBack to openWebviewWithTitle, so a plain URL opens mode 1
        // with an empty title and the return-to-main flag false.
        openWebviewBack(url, false);
    }

    /**
     * 跳转至通用webview 显示内容
     */
    public void openWebviewContent(String content) {
        // Mode 8 is the only mode whose KEY_FLAG_DATA holds page content instead of a URL.
        ARouter.getInstance().build(MEGOU_WEBVIEW).withInt(KEY_FLAG_INTEGER_TYPE, 8).withString(KEY_FLAG_DATA, content).navigation();
    }

    public void openWebviewBack(String url, boolean needJumpBack2Main) {
        // Fills in an empty title and reuses openWebviewWithTitle, so all three URL entry points
        // produce one postcard shape.
        openWebviewWithTitle(url, "", needJumpBack2Main);
    }

    public void openWebviewWithTitle(String url, String title, boolean needJumpBack2Main) {
        // Mode 1 puts the URL in KEY_FLAG_DATA and the title in KEY_FLAG_NAME; for example
        // openWebview(u) arrives as flag false, type 1, data u and an empty name.
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withBoolean(KEY_FLAG_BOOLEAN, needJumpBack2Main)
                .withInt(KEY_FLAG_INTEGER_TYPE, 1)
                .withString(KEY_FLAG_DATA, url)
                .withString(KEY_FLAG_NAME, title)
                .navigation();
    }

    /**
     * 通用webview 类型2
     */
    public void openWebviewType2() {
        // Modes 2, 4, 6, 7, 9, 10 and 11 send only the mode number, with no URL or title.
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 2)
                .navigation();
    }

    /**
     * 通用webview 类型3
     */
    public void openWebviewType3(String url) {
        // Modes 3 and 5 both carry a URL in KEY_FLAG_DATA; this opener and openWebviewType5 differ
        // only in the mode value.
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 3)
                .withString(KEY_FLAG_DATA, url)
                .navigation();
    }

    /**
     * 通用webview 类型4
     */
    public void openWebviewType4() {
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 4)
                .navigation();
    }


    /**
     * 通用webview 类型5
     */
    public void openWebviewType5(String url) {
        // openWebviewCourse also sends mode 5 and adds a title, share status and course id; this
        // opener sends just the URL.
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 5)
                .withString(KEY_FLAG_DATA, url)
                .navigation();
    }


    /**
     * 通用webview 类型6
     */
    public void openWebviewType6() {
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 6)
                .navigation();
    }


    /**
     * 通用webview 类型7
     */
    public void openWebviewType7() {
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 7)
                .navigation();
    }


    /**
     * 通用webview 类型9
     */
    public void openWebviewType9() {
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 9)
                .navigation();
    }


    /**
     * 通用webview 类型10
     */
    public void openWebviewType10() {
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 10)
                .navigation();
    }

    /**
     * 通用webview 类型11
     */
    public void openWebviewType11() {
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 11)
                .navigation();
    }


    /**
     * 课程webview
     * @param content_url
     * @param title
     * @param status        是否显示分享
     * @param id            课程id
     */
    public void openWebviewCourse(String content_url, String title, boolean status, String id) {
        // Uses the same mode 5 as openWebviewType5 plus three extras; no other opener writes
        // KEY_FLAG_STATUS.
        ARouter.getInstance().build(MEGOU_WEBVIEW)
                .withInt(KEY_FLAG_INTEGER_TYPE, 5)
                .withString(KEY_FLAG_DATA, content_url)
                .withString(KEY_FLAG_NAME, title)
                .withBoolean(KEY_FLAG_STATUS, status)
                .withString(KEY_FLAG_ID, id)
                .navigation();
    }

    /**
     * 打开等级规则
     */
    public void openLevelRule(ApiLevelBean levelBean) {
        // Reads levelBean.data.grade_rule before building, so a null bean or null data throws
        // NullPointerException and no navigation happens.
        ARouter.getInstance().build(LEVEL_RULE)
                .withString(KEY_FLAG_DESC, levelBean.data.grade_rule)
                .navigation();
    }


    /**
     * 打开权益介绍
     */
    public void openLevelPowerIntroduction(ApiLevelBean levelBean) {
        // levelBean and its data must be non-null. The unchecked cast succeeds only if the list
        // object is an ArrayList or null; any other List implementation throws ClassCastException
        // here.
        ARouter.getInstance().build(LEVEL_POWER_INTRODUCTION)
                .withParcelableArrayList(KEY_FLAG_DATA, (ArrayList<? extends Parcelable>) levelBean.data.privilege_introduce)
                .navigation();
    }


    /**
     * 优惠券使用说明
     */
    public void openDiscountAuthority() {
        ARouter.getInstance().build(DISCOUNT_AUTHORITY).navigation();
    }


    /**
     * 银行卡账号
     */
    public void openBankAccount(boolean isAdd, String account_id) {
        // The add/edit flag is attached first and the postcard kept, so the id can be added
        // depending on the mode.
        Postcard postcard = ARouter.getInstance().build(BANK_ACCOUNT)
                .withBoolean(KEY_FLAG_BOOLEAN, isAdd);
        // The account id is sent only in edit mode (isAdd false); when isAdd is true, account_id
        // is ignored, so openBankAccount(true, "7") sends just the flag.
        if (!isAdd) {
            postcard.withString(KEY_FLAG_ID, account_id).navigation();
        } else {
            postcard.navigation();
        }
    }


    /**
     * 支付宝账号
     * @param isAdd
     * @param alipayData
     */
    public void openAlipayAccount(boolean isAdd, ApiWidthDrawAllAccountInfo.AlipayList alipayData) {
        Postcard postcard = ARouter.getInstance().build(ALIPAY_ACCOUNT)
                .withBoolean(KEY_FLAG_BOOLEAN, isAdd);
        // Mirrors openBankAccount, but the edit case sends the whole Alipay record as a parcelable
        // under KEY_FLAG_DATA instead of an id; alipayData is ignored when isAdd is true.
        if (!isAdd) {
            postcard.withParcelable(KEY_FLAG_DATA, alipayData).navigation();
        } else {
            postcard.navigation();
        }
    }

    /**
     * 提现账号管理
     */
    public void openWithdrawAccount() {
        ARouter.getInstance().build(WITHDRAW_ACCOUNT).navigation();
    }

    /**
     * 收藏页面
     */
    public void openCollected() {
        ARouter.getInstance().build(USER_COLLECTED).navigation();
    }

    /****************************************** 我的模块路由**************************************************/

    /**
     * 个人信息
     */
    public void openUserInfo() {
        ARouter.getInstance().build(USER_INFO).navigation();
    }

    /**
     * 设置
     */
    public void openAppSetting() {
        ARouter.getInstance().build(USER_APP_SETTING).navigation();
    }

    /**
     * 注销
     */
    public void openCancelAccount() {
        ARouter.getInstance().build(USER_CANCEL_ACCOUNT).navigation();
    }


    /**
     * 地址列表
     */
    public void openAddressList() {
        ARouter.getInstance().build(ADDRESS_LIST).navigation();
    }


    /**
     * 地址列表
     */
    public void openAddressListForResult(Activity coxtent, int request, boolean isSet,
                                         String address_id) {
        // Launched for result on the given activity with its request code, so whatever result the
        // page sets returns to that activity's onActivityResult; isSet goes under KEY_FLAG_BOOLEAN
        // and the current id under KEY_FLAG_ID.
        ARouter.getInstance().build(ADDRESS_LIST)
                .withBoolean(KEY_FLAG_BOOLEAN, isSet)
                .withString(KEY_FLAG_ID, address_id)
                .navigation(coxtent, request);
    }

    /**
     * 地址编辑
     */
    public void openAddressEdit() {
        ARouter.getInstance().build(ADDRESS_EDIT).navigation();
    }

    /**
     * 地址编辑
     */
    public void openAddressEditWithId(String address_id) {
        ARouter.getInstance().build(ADDRESS_EDIT).withString(KEY_FLAG_ID, address_id).navigation();
    }

    /**
     * 地址编辑
     */
    public void openUserAddressEdit(String address_id) {
        // Differs from openAddressEditWithId only by adding type 1 under KEY_FLAG_INTEGER_TYPE.
        ARouter.getInstance().build(ADDRESS_EDIT).withInt(KEY_FLAG_INTEGER_TYPE, 1).withString(KEY_FLAG_ID, address_id).navigation();
    }

    /**
     * 消息页面
     */
    public void openMessage() {
        ARouter.getInstance().build(MESSAGE).navigation();
    }

    /**
     * 购物车页面
     */
    public void openShopcart(int type) {
        ARouter.getInstance().build(SHOPCART).withInt(KEY_FLAG_INTEGER_TYPE, type).navigation();
    }

    /********************************** 代理商相关**************************************/


    /**
     * 默认的一级分类列表
     */
    public void openDefaultAgencyCategory() {
        // The top level is expressed as parent id "0", no name and level 1.
        openAgencyCategoryList("0", null, 1);
    }

    public void openAgencyCategoryList(String parent_id, String category_name, int level) {
        // These keys are literal strings, so they must match exactly what the category page reads;
        // only the display name uses KEY_FLAG_NAME.
        ARouter.getInstance().build(AGENCY_CATEGORY_LIST)
                .withString("parent_id", parent_id)
                .withInt("level", level)
                .withString(KEY_FLAG_NAME, category_name)
                .navigation();
    }

    /**
     * 编辑分类
     */

    public void openAgencyCategoryEdit(String parentId, String categoryId, int level) {
        // Sends both the parent id and the category id with the level, using the same literal keys
        // as the list.
        ARouter.getInstance().build(AGENCY_CATEGORY_EDIT)
                .withString("parent_id", parentId)
                .withString("category_id", categoryId)
                .withInt("level", level)
                .navigation();
    }


    /**
     * 店铺信息
     */

    public void openAgencyStoreInfo() {
        ARouter.getInstance().build(AGENCY_STORE_INFO).navigation();
    }


    /**
     * 店铺编辑
     */

    public void openAgencyStoreEdit(int type, String value, String title) {
        // The field type, its current value and the title all go to one generic edit page under
        // KEY_FLAG_INTEGER_TYPE, KEY_FLAG_DATA and KEY_FLAG_NAME.
        ARouter.getInstance().build(AGENCY_STORE_EDIT)
                .withInt(KEY_FLAG_INTEGER_TYPE, type)
                .withString(KEY_FLAG_DATA, value)
                .withString(KEY_FLAG_NAME, title)
                .navigation();
    }

    /**
     * 招募码
     */

    public void openAgencyStoreCode() {
        ARouter.getInstance().build(AGENCY_STORE_CODE).navigation();
    }


    /**
     * 代理商品列表
     * @param type
     * @param mIndex_id
     */

    public void openAgencyGoodsList(int type, String mIndex_id) {
        ARouter.getInstance().build(AGENCY_AGENCY_GOODS_LIST)
                .withInt(KEY_FLAG_INTEGER_TYPE, type)
                .withString(KEY_FLAG_ID, mIndex_id)
                .navigation();
    }


    /**
     * 店铺商品列表
     */

    public void openShopGoodsList() {
        ARouter.getInstance().build(AGENCY_SHOP_GOODS_LIST).navigation();
    }


    /**
     * 店铺商品详情
     * @param agency_goods_id
     * @param goods_id
     */


    public void openShopGoodsDetails(String agency_goods_id, String goods_id) {
        // agency_goods_id goes under KEY_FLAG_ID and goods_id under KEY_FLAG_DATA, so the two ids
        // must not be swapped at the call site.
        ARouter.getInstance().build(AGENCY_SHOP_GOODS_DETAILS)
                .withString(KEY_FLAG_ID, agency_goods_id)
                .withString(KEY_FLAG_DATA, goods_id)
                .navigation();
    }


    /**
     *  幻灯片编辑
     */


    public void openStoreTemplate() {
        ARouter.getInstance().build(STORE_TEMPLATE).navigation();
    }


    /**
     * 上下架补货页面 类型1
     */
    public void openReplenishType1() {
        ARouter.getInstance().build(AGENCY_GOODS_REPLENISH).withInt(KEY_FLAG_INTEGER_TYPE, 1).navigation();
    }

    /**
     * 上下架补货页面 类型2
     */
    public void openReplenishType2() {
        ARouter.getInstance().build(AGENCY_GOODS_REPLENISH)
                .withInt(KEY_FLAG_INTEGER_TYPE, 2).navigation();
    }


    /**
     * 上下架补货页面 类型3
     */
    public void openReplenishType3() {
        ARouter.getInstance().build(AGENCY_GOODS_REPLENISH)
                .withInt(KEY_FLAG_INTEGER_TYPE, 3).navigation();
    }


    /**
     * 调整价格
     */
    public void openGoodsAdjust(String goods_id) {
        ARouter.getInstance().build(AGENCY_GOODS_ADJUST)
                .withString(KEY_FLAG_ID, goods_id).navigation();
    }

    /**
     * 访问列表
     */
    public void openVisitList() {
        ARouter.getInstance().build(AGENCY_VISITS_LIST).navigation();
    }


    /***
     * 访问详情
     * @param visiter_id
     */

    public void openVisitDetails(String visiter_id) {
        ARouter.getInstance().build(AGENCY_VISITS_DETAILS)
                .withString(KEY_FLAG_ID, visiter_id).navigation();
    }



    /***
     * 自定义创建仓库
     * @param nickname
     * @param needJumpBack2Main
     * @param isLoading
     */
    public void openCreateWarehouse(String nickname, boolean needJumpBack2Main, boolean isLoading) {
        // isLoading travels as a boolean under KEY_FLAG_DESC, while the return-to-main flag uses
        // KEY_FLAG_BOOLEAN.
        ARouter.getInstance().build(CREATE_WAREHOUSE)
                .withBoolean(KEY_FLAG_BOOLEAN, needJumpBack2Main)
                .withBoolean(KEY_FLAG_DESC, isLoading) // 是否是启动页
                .withString(KEY_FLAG_NAME, nickname)
                .navigation();
    }

    /***
     * 自定义创建仓库
     * @param nickname
     * @param product_id
     * @param needJumpBack2Main
     * @param isLoading
     */
    public void openCreateWarehouseWithProduct(String nickname, String product_id, boolean needJumpBack2Main, boolean isLoading) {
        // Same as openCreateWarehouse plus the product id under KEY_FLAG_ID; the page sees no id
        // from the shorter overload.
        ARouter.getInstance().build(CREATE_WAREHOUSE)
                .withBoolean(KEY_FLAG_BOOLEAN, needJumpBack2Main)
                .withBoolean(KEY_FLAG_DESC, isLoading) // 是否是启动页
                .withString(KEY_FLAG_NAME, nickname)
                .withString(KEY_FLAG_ID, product_id)
                .navigation();
    }



    // 商品列表页面

    /**
     * 从搜索页跳转至商品列表页
     * @param key 搜索关键字
     */

    public void openGoodsFilterSearchKey(String key) {
        // Only the name is set, so every other filter field keeps the bean's default.
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean();
        rqGoodsListBean.setName(key);
        ARouter.getInstance().build(GOODS_FILTER)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }

    /**
     * 跳转至更多商品列表页
     * @param index_id
     * @param name
     * @param isCheckAll
     * @param isSearch
     * @param needBanner
     */
    public void openGoodsFilterSearch(String index_id, String name, boolean isCheckAll, boolean isSearch, boolean needBanner) {
        // The seven-argument constructor takes the name, three string slots left null here, then
        // the three flags; the index id is set afterwards.
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean(name, null, null, null, isCheckAll, isSearch, needBanner);
        rqGoodsListBean.setShop_index_details_id(index_id);
        ARouter.getInstance().build(GOODS_FILTER)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }

    /**
     * 跳转至带banner的商品列表页
     * @param index_id
     * @param title
     * @param none
     */
    public void openGoodsFilterWithBanner(String index_id, String title, boolean none) {
        // Builds the bean with the one-argument constructor from the title and sets the banner
        // flag to true unconditionally.
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean(title);
        rqGoodsListBean.setShop_index_details_id(index_id);
        rqGoodsListBean.setNeedBanner(true);
        ARouter.getInstance().build(GOODS_FILTER)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }

    /**
     * 从活动 id 跳转
     * @param activity_id
     * @param needJumpBack2Main
     */
    public void openGoodsFilterActivity(int activity_id, boolean needJumpBack2Main) {
        // The activity id is stored on the bean as an int, while the return flag stays outside the
        // bean under KEY_FLAG_BOOLEAN.
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean();
        rqGoodsListBean.setActivity_id(activity_id);
        ARouter.getInstance().build(GOODS_FILTER)
                .withBoolean(KEY_FLAG_BOOLEAN, needJumpBack2Main)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }

    /**
     * 从首页的banner_id 跳转
     * @param banner_id
     * @param title
     */
    public void openGoodsFilterBanner(String banner_id, String title) {
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean();
        // TextUtils.isEmpty is true for both null and "", so in either case the bean keeps its
        // default page title.
        if (!TextUtils.isEmpty(title))rqGoodsListBean.setPageTitle(title);
        rqGoodsListBean.setBanner_id(banner_id);

        ARouter.getInstance().build(GOODS_FILTER)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }


    /**
     * 从首页的notice_id 跳转
     * @param notice_id
     * @param title
     */
    public void openGoodsFilterNotice(String notice_id, boolean isJumpBack2Main, String title) {
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean();
        // Applies the same title rule as openGoodsFilterBanner, sets the notice id in place of a
        // banner id and adds the return flag.
        if (!TextUtils.isEmpty(title))rqGoodsListBean.setPageTitle(title);
        rqGoodsListBean.setNotice_id(notice_id);

        ARouter.getInstance().build(GOODS_FILTER)
                .withBoolean(KEY_FLAG_BOOLEAN, isJumpBack2Main)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }

    /**
     * 从首页的appstart_id 跳转
     * @param appstart_id
     * @param title
     */
    public void openGoodsFilterAppStart(String appstart_id, boolean isJumpBack2Main, String title) {
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean();
        // The same pattern again, with the appstart id as the only source field set on the bean.
        if (!TextUtils.isEmpty(title))rqGoodsListBean.setPageTitle(title);
        rqGoodsListBean.setAppstart_id(appstart_id);

        ARouter.getInstance().build(GOODS_FILTER)
                .withBoolean(KEY_FLAG_BOOLEAN, isJumpBack2Main)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }

    /**
     * 从 品牌分类 跳转 商品列表
     */

    public void openGoodsFilterBrand(String name, String id, boolean needCertified) {
        // needCertified is stored on the bean through setCheckAll.
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean(name);
        rqGoodsListBean.setPreset_brand_id(id);
        rqGoodsListBean.setCheckAll(needCertified);
        ARouter.getInstance().build(GOODS_FILTER)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }


    /**
     * 从 分类 跳转 商品列表
     */

    public void openGoodsFilterCategory(String per, String first,String second,String third, boolean needCertified) {
        // Passes per and the three category levels into the string slots that
        // openGoodsFilterSearch leaves null, sets the search and banner flags to false, and marks
        // the bean as a filter request through its public isFilter field.
        RqGoodsListBean rqGoodsListBean = new RqGoodsListBean(per, first,second,third, needCertified, false, false);
        rqGoodsListBean.isFilter = true;
        ARouter.getInstance().build(GOODS_FILTER)
                .withSerializable(KEY_FLAG_DATA, rqGoodsListBean)
                .navigation();
    }


    /**
     * 商品搜索页
     */

    public void openGoodsSearch() {
        ARouter.getInstance().build(GOODS_SEARCH).navigation();
    }


    /**
     * 商品搜索页 带默认搜索关键字
     */

    public void openGoodsSearchWithKey(String keyword) {
        ARouter.getInstance().build(GOODS_SEARCH)
                .withString(KEY_FLAG_DATA, keyword).navigation();
    }

    /**
     * 满减活动进入列表页
     */

    public void openFullReduction(String text, boolean need) {
        ARouter.getInstance().build(FULL_REDUCTION)
                .withBoolean(KEY_FLAG_BOOLEAN, need)
                .withString(KEY_FLAG_ID, text).navigation();
    }
    /**
     * 商品详情页
     * @param goods_id
     */

    public void openGoodsDetails(String goods_id) {
        ARouter.getInstance().build(GOODS_DETAILS).withString(KEY_FLAG_ID, goods_id).navigation();
    }


    /**
     * 商品详情页 是否显示分享弹窗
     * @param goods_id
     */

    public void openGoodsDetailsWithShare(boolean isShare, String goods_id) {
        // openGoodsDetailsWithShare and openGoodsDetailsWithBack write different parameters under
        // the same KEY_FLAG_BOOLEAN key to the same path.
        ARouter.getInstance().build(GOODS_DETAILS)
                .withBoolean(KEY_FLAG_BOOLEAN, isShare)
                .withString(KEY_FLAG_ID, goods_id).navigation();
    }


    /**
     * 商品详情页 返回时是否回到主页
     * @param goods_id
     */

    public void openGoodsDetailsWithBack(String goods_id, boolean isNeedBack) {
        ARouter.getInstance().build(GOODS_DETAILS)
                .withBoolean(KEY_FLAG_BOOLEAN, isNeedBack)
                .withString(KEY_FLAG_ID, goods_id).navigation();
    }

    /**
     * 商品详情页 带类型
     * @param goods_id
     * @param isCash
     */

    public void openGoodsDetailsWithType(String goods_id, int isCash) {
        // The int argument isCash travels under KEY_FLAG_INTEGER_TYPE.
        ARouter.getInstance().build(GOODS_DETAILS)
                .withString(KEY_FLAG_ID, goods_id)
                .withInt(KEY_FLAG_INTEGER_TYPE,isCash).navigation();
    }

    /***************************************商品订单模块*************************************/

    /**
     * 帮好友代付
     */
    public void openHelpPay(Activity activity, int request, String order_id) {
        // Launched for result with the caller's request code; the order id goes under KEY_FLAG_ID.
        ARouter.getInstance().build(HELP_PAY).withString(KEY_FLAG_ID, order_id).navigation(activity, request);
    }


    /**
     * 订单列表页
     */
    public void openOrderList(int type) {
        ARouter.getInstance().build(ORDER_LIST).withInt(KEY_FLAG_INTEGER_TYPE, type).navigation();
    }

    /**
     * 订单详情页
     */
    public void openOrderDetails(String order_id, int type) {
        ARouter.getInstance().build(ORDER_DETAILS)
                .withString(KEY_FLAG_ID, order_id)
                .withInt(KEY_FLAG_INTEGER_TYPE, type)
                .navigation();
    }


    /**
     * 订单结算
     */
    public void openSettlementWarehouse(String goodsDataJson, boolean isBuy) {
        // Settles from a goods JSON string plus the isBuy flag; openOrderSettlement sends the same
        // JSON without the flag.
        ARouter.getInstance().build(ORDER_SETTLEMENT)
                .withString(KEY_FLAG_DATA, goodsDataJson)
                .withBoolean(KEY_FLAG_BOOLEAN, isBuy)
                .navigation();
    }


    /**
     * 订单结算
     */
    public void openOrderSettlement(String goodsDataJson) {
        ARouter.getInstance().build(ORDER_SETTLEMENT)
                .withString(KEY_FLAG_DATA, goodsDataJson)
                .navigation();
    }


    /**
     * 单个商品订单结算
     */
    public void openOrderSettlementFull(String skuId, int count, String fraId, String goodsId) {
        // Single-item shape: the SKU id goes under KEY_FLAG_ID, the quantity under
        // KEY_FLAG_INTEGER_TYPE, the fra id under KEY_FRA_ID and the goods id under KEY_FLAG_SEND.
        // For example (s, 2, f, g) arrives as id s, type 2, fra f and second id g.
        ARouter.getInstance().build(ORDER_SETTLEMENT)
                .withString(KEY_FLAG_ID, skuId)
                .withInt(KEY_FLAG_INTEGER_TYPE, count)
                .withString(KEY_FRA_ID, fraId)
                .withString(KEY_FLAG_SEND, goodsId)
                .navigation();
    }


    /**
     * 订单支付
     */
    public void openOrderPayWithData(String order_id, int sourcePage, ApiOrderAddTwoBean.Data limitDataBean) {
        // sourcePage goes under KEY_FLAG_INTEGER_TYPE and the limit data goes as a parcelable
        // under KEY_FLAG_DATA, an extra that openOrderPay does not send.
        ARouter.getInstance().build(ORDER_PAY)
                .withString(KEY_FLAG_ID, order_id)
                .withInt(KEY_FLAG_INTEGER_TYPE, sourcePage)
                .withParcelable(KEY_FLAG_DATA, limitDataBean)
                .navigation();
    }

    /**
     * 订单支付
     */
    public void openOrderPay(String order_id, int sourcePage) {
        ARouter.getInstance().build(ORDER_PAY)
                .withString(KEY_FLAG_ID, order_id)
                .withInt(KEY_FLAG_INTEGER_TYPE, sourcePage)
                .navigation();
    }


    /**
     * 订单物流
     */
    public void openOrderExpress(String id, int type) {

        ARouter.getInstance().build(ORDER_EXPRESS)
                .withString(KEY_FLAG_ID, id)
                .withInt(KEY_FLAG_INTEGER_TYPE, type).navigation();
    }

    /**
     * 填写客户信息 客户信息
     */
    public void openCustomsInfo(String goods_id, String id) {
        // The goods id goes under KEY_FLAG_ID and the second id under KEY_FLAG_DATA.
        ARouter.getInstance().build(ORDER_CUSTOMS_INFO)
                .withString(KEY_FLAG_ID, goods_id)
                .withString(KEY_FLAG_DATA, id)
                .navigation();
    }

    /**
     * 商学院
     */
    public void openMerchantSchool() {
        ARouter.getInstance().build(MERCHANT_SCHOOL)
                .navigation();
    }

    /**
     * 客户信息填写
     */
    public void openPersonalInfoFillUp(ApiOrderDetailsBean.Data mMerchantExplain, String type) {
        // The order type is a string under the literal key "ORDER_TYPE". openPersonalInfoFillUpNew
        // sends a different data class under the same KEY_FLAG_DATA, so the page must accept
        // either class.
        ARouter.getInstance().build(PERSONAL_INFO_FILL_UP)
                .withString("ORDER_TYPE", type)
                .withParcelable(KEY_FLAG_DATA, mMerchantExplain)
                .navigation();
    }

    /**
     * 客户信息填写
     */
    public void openPersonalInfoFillUpNew(ApiNewOrderDetailsBean.Data mMerchantExplain, String type) {
        ARouter.getInstance().build(PERSONAL_INFO_FILL_UP)
                .withString("ORDER_TYPE", type)
                .withParcelable(KEY_FLAG_DATA, mMerchantExplain)
                .navigation();
    }

    /**
     * 编辑付款人
     */
    public void openEditPayer(Activity activity, int id, String name, String cart) {
        // The int id becomes a string through id + "", so 42 becomes "42". The request code is
        // fixed at 1 rather than taken from a parameter.
        ARouter.getInstance().build(EDIT_PAYER)
                .withInt(KEY_FLAG_INTEGER_TYPE, 1)
                .withString(KEY_FLAG_ID, id + "")
                .withString(KEY_FLAG_NAME, name)
                .withString(KEY_FLAG_SEND, cart).navigation(activity, 1);
    }


    /**
     * 付款人列表
     */
    public void openPayerManage(Activity activity, int request) {
        // Unlike openPayerManageForResult, this adds a boolean true under KEY_FLAG_SEND; both
        // launch for result with the caller's code.
        ARouter.getInstance().build(PAYER_MANAGE)
                .withBoolean(KEY_FLAG_SEND, true).navigation(activity,request);
    }


    /**
     * 付款人列表
     */
    public void openPayerManageForResult(Activity activity, int request) {
        ARouter.getInstance().build(PAYER_MANAGE).navigation(activity, request);
    }

    /**
     * 添加付款人
     */
    public void openEditPayerZero(Activity activity) {
        // Add mode sends type 0 and request code 0, with no payer fields.
        ARouter.getInstance().build(EDIT_PAYER)
                .withInt(KEY_FLAG_INTEGER_TYPE, 0)
                .navigation(activity, 0);
    }

    /**
     * 付款人列表
     */
    public void openPayerManageTrue() {
        // A launch without a result and with KEY_FLAG_BOOLEAN true, the third set of extras this
        // page can receive.
        ARouter.getInstance().build(PAYER_MANAGE)
                .withBoolean(KEY_FLAG_BOOLEAN, true)
                .navigation();
    }

    /***************************************售后模块********************************************/

    /**
     * 售后订单列表
     */
    public void openRefundList() {
        ARouter.getInstance().build(REFUND_LIST).navigation();
    }

    /**
     * 申请售后的商品列表
     */
    public void openRefundGoodsList(String order_id) {
        ARouter.getInstance().build(REFUND_GOODS_LIST).withString(KEY_FLAG_ID, order_id).navigation();
    }

    /**
     * 售后详情
     */
    public void openRefundDetails(String refund_id) {
        ARouter.getInstance().build(REFUND_DETAILS).withString(KEY_FLAG_ID, refund_id).navigation();
    }

    /**
     * 申请售后
     */
    public void openRefundApply(String order_goods_id, String fra_id, String order_id) {
        ARouter.getInstance().build(REFUND_APPLE)
                .withString("order_goods_id", order_goods_id)
                .withString("fra_id", fra_id)
                .withString("order_id", order_id)
                .navigation();
    }



    /***************************************仓储模块********************************************/



    /**
     * 仓储预约订单
     */
    public void openCreateWarehouseOrder(int type, String cert) {
        // The type goes under KEY_FLAG_INTEGER_TYPE and the cert string under KEY_FLAG_DATA.
        ARouter.getInstance().build(CREATE_WAREHOUSE_ORDER)
                .withInt(KEY_FLAG_INTEGER_TYPE, type)
                .withString(KEY_FLAG_DATA, cert)
                .navigation();
    }


    /**
     * 申请仓储
     */

    public void openRequestCargo() {
       ARouter.getInstance().build(REQUEST_CARGO).navigation();
    }

    /**
     * 添加仓储
     */
    public void openAddCargo(ApiGoodsCargoDetailBean.Data data, String cargo_id) {
        // The cargo detail goes as a parcelable under KEY_FLAG_DATA, next to the cargo id under
        // KEY_FLAG_ID.
        ARouter.getInstance().build(ADD_CARGO)
                .withParcelable(KEY_FLAG_DATA, data)
                .withString(KEY_FLAG_ID, cargo_id)
                .navigation();
    }

    /**
     * 仓储说明
     */
    public void openAddcargoExplain() {
        ARouter.getInstance().build(ADDCARGO_EXPLAIN).navigation();
    }


    /**
     * 仓储详情
     */
    public void openAddcargoDetail(String cargo_id) {
        ARouter.getInstance().build(ADDCARGO_DETAIL).withString(KEY_FLAG_ID, cargo_id).navigation();
    }

    /**
     * 仓储下单
     */
    public void openAddcargoOrder(int order_id, boolean isGoods) {
        // The int order id travels under KEY_FLAG_INTEGER_TYPE; every KEY_FLAG_ID write in this
        // class is a string or a string list.
        ARouter.getInstance().build(ADDCARGO_ORDER)
                .withBoolean(KEY_FLAG_BOOLEAN, isGoods)
                .withInt(KEY_FLAG_INTEGER_TYPE, order_id)
                .navigation();
    }

    /**
     * 仓储付款
     */
    public void openCargoPay(String order_id_cargo) {
        ARouter.getInstance().build(CARGO_PAY).withString(KEY_FLAG_ID, order_id_cargo).navigation();
    }

    /**
     * 打开云仓库详情
     */
    public void openYunDetail(String warehouse_goods_id) {
        ARouter.getInstance().build(YUN_DETAIL).withString(KEY_FLAG_ID, warehouse_goods_id).navigation();
    }


    /**
     * 打开云仓库
     */
    public void openYunWarehouse() {
        ARouter.getInstance().build(YUN_WAREHOUSE).navigation();
    }


    /**
     * 打开已预约列表
     */
    public void openMatchedRecord(String id) {
        ARouter.getInstance().build(MATCHED_RECORD).withString(KEY_FLAG_ID, id).navigation();
    }



    /**
     * 打开已预约仓库的搭配列表
     * @param mPostServerArray
     */
    public void openMatchedOrder(ArrayList<String> mPostServerArray) {
        // The id list goes under KEY_FLAG_ID as a string ArrayList, while openMatchedRecord writes
        // a single string under the same key.
        ARouter.getInstance().build(MATCHED_ORDER).withStringArrayList(KEY_FLAG_ID, mPostServerArray).navigation();
    }

    /**
     * 打开仓储预约记录页面
     */
    public void openWarehouseRecord() {
        ARouter.getInstance().build(WAREHOUSE_RECORD).navigation();
    }


    /****************************************跳转图片页面模块*************************************/
    /**
     * 图片查看页
     */
    public void openPhotoCheck(ArrayList<String> mPostServerArray, int position) {
        ARouter.getInstance().build(PHOTO_CHECK)
                .withStringArrayList(KEY_FLAG_DATA, mPostServerArray)
                .withInt(KEY_FLAG_INTEGER_TYPE, position).navigation();
    }

    /****************************************编辑分享页面模块*************************************/

    /**
     * 编辑商品分享
     */
    public void openEditShare(String goods_id) {
        ARouter.getInstance().build(EDIT_SHARE)
                .withString(KEY_FLAG_ID, goods_id)
                .navigation();

    }

    /**
     * 发件人编辑
     */
    public void openEditSender(Activity activity, int type, ApiSenderNameListBean.Data data) {
        // Launched for result with the literal request code 165, which the caller must check in
        // onActivityResult.
        ARouter.getInstance().build(EDIT_SENDER)
                .withInt(KEY_FLAG_INTEGER_TYPE, type)
                .withParcelable(KEY_FLAG_DATA, data)
                .navigation(activity, 165);
    }

    /**
     * 嵌入水印
     */
    public void openEditMark(String cert, ApiDefaultMarkBean mRepositoryStatementBean,
                             Activity activity, int position) {
        // Takes its request code from the EditWaterMarkActivity constant, so opener and result
        // handler refer to one value; the position goes under KEY_FLAG_POSITION.
        ARouter.getInstance().build(EDIT_MARK)
                .withString(KEY_FLAG_PATH, cert)
                .withParcelable(KEY_FLAG_DATA, mRepositoryStatementBean)
                .withInt(KEY_FLAG_POSITION, position)
                .navigation(activity, EditWaterMarkActivity.REQUEST_CODE);
    }


    /**
     *  设置默认水印
     */
    public void openSetMark(String cartificate,
                            Activity context, ApiDefaultMarkBean bean, boolean isLoading) {
        // Request code 500 is a literal; the certificate goes under KEY_FLAG_PATH and the loading
        // flag under KEY_FLAG_BOOLEAN.
        ARouter.getInstance().build(SET_MARK)
                .withString(KEY_FLAG_PATH, cartificate)
                .withParcelable(KEY_FLAG_DATA, bean)
                .withBoolean(KEY_FLAG_BOOLEAN, isLoading)
                .navigation(context, 500);
    }





    /**
     *  选择发件人列表页
     */
    public void openSenderList() {
        ARouter.getInstance().build(SENDER_LIST).navigation();
    }


    /****************************************** video页面**************************************************/
    /**
     *  阿里云视频
     */
    public void openAliVideo(ApiVideoInfoBean.AliyunVod aliyunVod, String course_title, String course_id, String sub_course_id) {
        // Sends the parcelable video info, with the title under KEY_FLAG_DESC, the course id under
        // KEY_FLAG_ID and the sub-course id under KEY_FLAG_SEND.
        ARouter.getInstance().build(ALI_VIDEO)
                .withParcelable(KEY_FLAG_DATA, aliyunVod)
                .withString(KEY_FLAG_DESC, course_title)
                .withString(KEY_FLAG_ID, course_id)
                .withString(KEY_FLAG_SEND, sub_course_id)
                .navigation();
    }

    /**
     *  阿里云视频 带封面
     */
    public void openAliVideoCover(String course_title, String course_id, String video_url) {
        // Sends no parcelable; the page gets a plain URL under KEY_FLAG_URL instead.
        ARouter.getInstance().build(ALI_VIDEO)
                .withString(KEY_FLAG_DESC, course_title)
                .withString(KEY_FLAG_ID, course_id)
                .withString(KEY_FLAG_URL, video_url)
                .navigation();
    }

    /**
     * 登录
     */
    public void openLogin() {
        ARouter.getInstance().build(ACCOUNT_LOGIN).navigation();
    }

    /**
     * 申请账号
     */
    public void openApplyForAccount() {
        ARouter.getInstance().build(ACCOUNT_APPLY).navigation();
    }


    /**
     * 绑定手机号
     */
    public void openBindPhone(String phone, String mobilePrefix) {
        ARouter.getInstance().build(ACCOUNT_BIND_PHONE)
                .withString("phone", phone)
                .withString("mobilePrefix", mobilePrefix).navigation();
    }



    /**
     * 重设密码
     */
    public void openResetPwd() {
        ARouter.getInstance().build(ACCOUNT_RESET_PWD).navigation();
    }


    /**
     * 修改密码
     */
    public void openEditPwd(String phone) {
        // The phone number travels under KEY_FLAG_DATA.
        ARouter.getInstance().build(ACCOUNT_EDIT_PWD).withString(KEY_FLAG_DATA, phone).navigation();
    }


    /**
     * 活动页
     */
    public void openUserAlbum(ApiHomeBannerBean.ApiAlbumBean.ApiPageData data, int position) {
        // Sends the page data as a parcelable plus its position under KEY_FLAG_POSITION.
        ARouter.getInstance().build(USER_ALBUM)
                .withParcelable(KEY_FLAG_DATA, data)
                .withInt(KEY_FLAG_POSITION, position)
                .navigation();
    }


    /**
     * 添加管理员
     */
    public void openAddMember(Activity activity, int request) {
        // Launched for result with the caller's request code and no extras.
        ARouter.getInstance().build(ACCOUNT_ADD_MEMBER).navigation(activity, request);
    }

    /**
     * 活动页详情
     */
    public void openUserAlbumDetail(ApiHomeBannerBean.ApiAlbumBean.ApiPageData data) {
        // Navigates by path, whereas openAlbumDetail starts AlbumDetailActivity by class with the
        // same data under KEY_FLAG_DATA.
        ARouter.getInstance().build(USER_ALBUM_DETAIL)
                .withParcelable(KEY_FLAG_DATA, data)
                .navigation();
    }

    /**
     * 活动页详情 低版本系统不带共享元素转场
     */
    public void openAlbumDetail(Activity activity, ApiHomeBannerBean.ApiAlbumBean.ApiPageData data, View shareView) {
        // Built by hand instead of through ARouter, so the options bundle can be passed straight
        // to Activity.startActivity.
        Intent intent = new Intent(activity, AlbumDetailActivity.class);
        intent.putExtra(KEY_FLAG_DATA, data);
        // Scene transitions need API 21. On 21 and later, shareView is paired with the shared
        // element name "CONTENT", which the target layout must use as its transition name for the
        // animation to connect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, shareView, "CONTENT").toBundle());
        } else {
            // The else branch starts with the NEW_TASK and LAUNCH_ADJACENT flags and no options
            // bundle.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
            activity.startActivity(intent);
        }
    }

    /**
     * 我的等级
     */
    public void openMyLevel() {
        ARouter.getInstance().build(MY_LEVEL)
                .navigation();
    }



    /****************************************** TD代理后台收益页面**************************************************/
    /**
     * 收益
     */
    public void openAgentEarning(boolean isTD) {
        // isTD goes under KEY_FLAG_BOOLEAN, and openDividendLog passes its flag the same way.
        ARouter.getInstance().build(AGENT_EARNING).withBoolean(KEY_FLAG_BOOLEAN, isTD).navigation();
    }

    /**
     * 余额日志
     */
    public void openBalancesLog() {
        ARouter.getInstance().build(AGENT_BALANCES_LOG).navigation();
    }


    /**
     * 分红记录
     */
    public void openDividendLog(boolean isTd) {
        ARouter.getInstance().build(AGENT_DIVIDEND_LOG).withBoolean(KEY_FLAG_BOOLEAN, isTd).navigation();
    }


    /**
     * 支付宝提现
     */
    public void openAgentWithdraw() {
        ARouter.getInstance().build(AGENT_WITHDRAW).withInt(KEY_FLAG_INTEGER_TYPE, 2).navigation();
    }

    /**
     * 银行卡提现
     */
    public void openAgentWithdrawType1() {
        ARouter.getInstance().build(AGENT_WITHDRAW).withInt(KEY_FLAG_INTEGER_TYPE, 1).navigation();
    }


    /**
     * 银行卡日志
     */
    public void openAgentWithdrawLogType1() {
        ARouter.getInstance().build(AGENT_WITHDRAW_LOG).withInt(KEY_FLAG_INTEGER_TYPE, 1).navigation();
    }

    /**
     * 支付宝日志
     */
    public void openAgentWithdrawLog() {
        ARouter.getInstance().build(AGENT_WITHDRAW_LOG).withInt(KEY_FLAG_INTEGER_TYPE, 2).navigation();
    }

    /**
     * 退款进度
     */
    public void openAgentRefundProgress(String order_id) {
        ARouter.getInstance().build(AGENT_REFUND_PROGRESS).withString(KEY_FLAG_ID, order_id).navigation();
    }


    /**
     * 选择点
     */
    public void openPointSelect(Activity activity, int request) {
        // Launched for result with the caller's request code and no extras.
        ARouter.getInstance().build(POINT_SELECT).navigation(activity, request);
    }

    /**
     * 代理后台订单列表
     */
    public void openAgentOrderList() {
        ARouter.getInstance().build(AGENT_ORDER_LIST).navigation();
    }


    /**
     * 代理后台订单列表
     */
    public void openAgentOrderListType3() {
        // Adds type 3; openAgentOrderListType8 is the same with 8.
        ARouter.getInstance().build(AGENT_ORDER_LIST).withInt(KEY_FLAG_INTEGER_TYPE, 3).navigation();
    }

    /**
     * 代理后台订单列表
     */
    public void openAgentOrderListType8() {
        ARouter.getInstance().build(AGENT_ORDER_LIST).withInt(KEY_FLAG_INTEGER_TYPE, 8).navigation();
    }


    /**
     * 代理后台订单详情
     */
    public void openOrderDetailsAgent(String order_id) {
        ARouter.getInstance().build(AGENT_ORDER_DETAILS).withString(KEY_FLAG_ID, order_id).navigation();
    }

    /**
     * 申请售后的商品列表 代理后台
     */
    public void openAgentRefundGoodsList(String order_goods_id) {
        ARouter.getInstance().build(AGENT_REFUND_GOODS_LIST).withString(KEY_FLAG_ID, order_goods_id).navigation();
    }



    /**
     * 售后详情 代理后台
     */
    public void openAgentRefundDetails(String order_id) {
        ARouter.getInstance().build(AGENT_REFUND_DETAILS).withString(KEY_FLAG_ID, order_id).navigation();
    }

    /**
     * 修改订单地址 代理后台
     */
    public void openEditOrderAddress(String order_goods_id) {
        ARouter.getInstance().build(AGENT_EDIT_ORDER_ADDRESS).withString(KEY_FLAG_ID, order_goods_id).navigation();
    }


    /**
     * 服务描述
     */
    public void openServiceDescription(ApiHomeNavBean.ApiHomeNavDetailItem item) {
        // item must be non-null because five of its fields are read before building; all five go
        // under literal keys rather than the KEY_FLAG_* constants.
        ARouter.getInstance().build(SERVICE_DESCRIPTION)
                .withString("title", item.title)
                .withString("content", item.content)
                .withString("skip_type", item.skip_type) // 注意了，是字符串
                .withString("link_shop_page_id", item.link_shop_page_id)
                .withString("link_shop_page_name", item.link_shop_page_name)
                .navigation();
    }
}
