/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so no method here has a body of its
 * own. Each abstract method names a verb and a path relative to the base URL of the Retrofit
 * instance that builds it, and its parameters become form fields, query strings, path segments or
 * a raw request body. Every call returns an RxJava Observable; with Retrofit's RxJava 2 adapter,
 * the request is sent on subscription and the response is emitted after conversion into the
 * declared bean. The interface holds no state. Several methods reuse one path and differ only in
 * their fields, their result type, or an X-VERSION: 2.0.0 header.
 */
package com.jalrero.mg.api;

import com.jalrero.mg.nets.bean.ApiAboutMeBean;
import com.jalrero.mg.nets.bean.ApiAddressListBean;
import com.jalrero.mg.nets.bean.ApiAfterSaleBean;
import com.jalrero.mg.nets.bean.ApiAgentShareBean;
import com.jalrero.mg.nets.bean.ApiAlbumShareRecordBean;
import com.jalrero.mg.nets.bean.ApiAnalysisAddressBean;
import com.jalrero.mg.nets.bean.ApiAreaBean;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiCartBean;
import com.jalrero.mg.nets.bean.ApiCartNumBean;
import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.jalrero.mg.nets.bean.ApiCategoryGoodsBean;
import com.jalrero.mg.nets.bean.ApiCustomerServiceDetailBean;
import com.jalrero.mg.nets.bean.ApiDiscountAuthorityBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiExplainBean;
import com.jalrero.mg.nets.bean.ApiExpressDescBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.nets.bean.ApiGoodsBrandListBean;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;
import com.jalrero.mg.nets.bean.ApiIdBean;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.bean.ApiJpusCleanBindingBean;
import com.jalrero.mg.nets.bean.ApiLevelBean;
import com.jalrero.mg.nets.bean.ApiLoginStatusBean;
import com.jalrero.mg.nets.bean.ApiLogoutApplyBean;
import com.jalrero.mg.nets.bean.ApiLogoutApplyStatusBean;
import com.jalrero.mg.nets.bean.ApiLogoutProtocolBean;
import com.jalrero.mg.nets.bean.ApiMaxAddressNumBean;
import com.jalrero.mg.nets.bean.ApiMsmBean;
import com.jalrero.mg.nets.bean.ApiPhoneExistsBean;
import com.jalrero.mg.nets.bean.ApiPrivacyPolicyDataBean;
import com.jalrero.mg.nets.bean.ApiRegisterBean;
import com.jalrero.mg.nets.bean.ApiRegisterCreateBean;
import com.jalrero.mg.nets.bean.ApiRegisterProtocolDataBean;
import com.jalrero.mg.nets.bean.ApiResetPwdBean;
import com.jalrero.mg.nets.bean.ApiSKUBean;
import com.jalrero.mg.nets.bean.ApiSeniorAgencyIntroductionBean;
import com.jalrero.mg.nets.bean.ApiServiceTokenBean;
import com.jalrero.mg.nets.bean.ApiShopNoticsBean;
import com.jalrero.mg.nets.bean.ApiSplashAdvBean;
import com.jalrero.mg.nets.bean.ApiStoreCodeBean;
import com.jalrero.mg.nets.bean.ApiStoreConfigsBean;
import com.jalrero.mg.nets.bean.ApiUpdateBindBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.ApiVersionUpdateBean;
import com.jalrero.mg.nets.bean.ApiWareHouseNoticeDataBean;
import com.jalrero.mg.nets.bean.CheckHasPermissionBean;
import com.jalrero.mg.nets.bean.agent.ApiAdjustPriceConfigBean;
import com.jalrero.mg.nets.bean.agent.ApiAgentBaseGoodsListBean;
import com.jalrero.mg.nets.bean.agent.ApiBalancesBean;
import com.jalrero.mg.nets.bean.agent.ApiBalancesLogBean;
import com.jalrero.mg.nets.bean.agent.ApiBankcardBean;
import com.jalrero.mg.nets.bean.agent.ApiDividendBean;
import com.jalrero.mg.nets.bean.agent.ApiDividendListBean;
import com.jalrero.mg.nets.bean.agent.ApiDividendTimeBean;
import com.jalrero.mg.nets.bean.agent.ApiRefundProgressBean;
import com.jalrero.mg.nets.bean.agent.ApiTagGoodsListBean;
import com.jalrero.mg.nets.bean.agent.ApiWithdrawCreateBean;
import com.jalrero.mg.nets.bean.agent.ApiWithdrawListBean;
import com.jalrero.mg.nets.bean.auth.ApiWxAuthStateBean;
import com.jalrero.mg.nets.bean.category.ApiCategoryParentDataBean;
import com.jalrero.mg.nets.bean.category.ApiEditCategoryDataBean;
import com.jalrero.mg.nets.bean.express.ApiExpressBean;
import com.jalrero.mg.nets.bean.goods.ApiAlbumCateBean;
import com.jalrero.mg.nets.bean.goods.ApiBrandValueListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsLableListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.nets.bean.goods.ApiSearchsBean;
import com.jalrero.mg.nets.bean.goods.ApiSimilarGoodsBean;
import com.jalrero.mg.nets.bean.goods.ApiSkuValueListBean;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.jalrero.mg.nets.bean.msg.ApiShopMsgListBean;
import com.jalrero.mg.nets.bean.msg.ApiShopNoticeListBean;
import com.jalrero.mg.nets.bean.order.APiPayStatusBean;
import com.jalrero.mg.nets.bean.order.ApiAliPayBean;
import com.jalrero.mg.nets.bean.order.ApiHelpPayOrderInfoBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiNewRefundConfirmBean;
import com.jalrero.mg.nets.bean.order.ApiNewRefundGoodsListBean;
import com.jalrero.mg.nets.bean.order.ApiNewRefundOrderListBean;
import com.jalrero.mg.nets.bean.order.ApiOrderAddBean;
import com.jalrero.mg.nets.bean.order.ApiOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiOrderIsRefundBean;
import com.jalrero.mg.nets.bean.order.ApiOrderListBean;
import com.jalrero.mg.nets.bean.order.ApiOrderSettlementBean;
import com.jalrero.mg.nets.bean.order.ApiPayerListBean;
import com.jalrero.mg.nets.bean.order.ApiPointListBean;
import com.jalrero.mg.nets.bean.order.ApiRefundConfirmBean;
import com.jalrero.mg.nets.bean.order.ApiRefundGoodsListBean;
import com.jalrero.mg.nets.bean.order.ApiRefundOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiRefundOrderListBean;
import com.jalrero.mg.nets.bean.order.ApiRefundReasonBean;
import com.jalrero.mg.nets.bean.order.ApiWxPayBean;
import com.jalrero.mg.nets.bean.replenish.ApiClendarRedPickBean;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;
import com.jalrero.mg.nets.bean.store.ApiStartUsingTemplateBean;
import com.jalrero.mg.nets.bean.store.ApiStoreTemplateBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.nets.bean.visits.ApiMemberListBean;
import com.jalrero.mg.nets.bean.visits.ApiVisiterInfoBean;
import com.jalrero.mg.nets.bean.visits.ApiVisitsGoodsData;
import com.jalrero.mg.nets.bean.visits.ApiVisitsListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseConfirmOrderBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWithDrawAcountStatusBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 网络接口请求
 */
public interface ApiService {

    //***************************************Login
    // ***************************************//

    //登陆--短信登陆
    @FormUrlEncoded
    @POST("login/sms")
    Observable<ApiEmptyDataBean> loginWithSms(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone);

    //登陆--短信登陆
    @FormUrlEncoded
    @POST("logins")
    Observable<ApiEmptyDataBean> loginWithSmsCode(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone, @Field
            ("verification_code") String code);

    //登陆--普通登陆
    @FormUrlEncoded
    @POST("logins")
    Observable<ApiEmptyDataBean> loginWithPassword(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone, @Field
            ("password") String password);

    //判断是否已经登陆
    @GET("islogins")
    Observable<ApiLoginStatusBean> getLoginStatus();

    //退出登陆
    @POST("out/logins")
    Observable<ApiEmptyDataBean> logout();

    //找回密码
    @FormUrlEncoded
    @POST("forget/passwords/sms")
    Observable<ApiMsmBean> sendForgetPasswordSms(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone);

    //重置密码--忘记密码
    @FormUrlEncoded
    @POST("forget/passwords")
    Observable<ApiResetPwdBean> resetForgetPassword(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone,
                                                    @Field("verification_code") String sms_code, @Field("password") String password);

    //修改密码-获取短信验证码
    @POST("edit/passwords/sms")
    Observable<ApiEmptyDataBean> sendPasswordEditSms();

    //重置密码-修改密码
    @FormUrlEncoded
    @POST("edit/passwords")
    Observable<ApiEmptyDataBean> resetPassword(@Field("verification_code") String sms_code, @Field("new_password") String password);

    //绑定手机号
    @FormUrlEncoded
    @POST("user/binding")
    Observable<ApiEmptyDataBean> bindPhone(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone,
                                           @Field("verification_code") String code);

    //绑定手机号--短信验证码
    @FormUrlEncoded
    @POST("binding/sms")
    Observable<ApiEmptyDataBean> sendBindingSms(@Field("phone") String phone, @Field("mobile_prefix") String mobilePrefix);

    //***************************************Register
    // ***************************************//

    //注册页码---注册协议
    @GET("register/protocol")
    Observable<ApiRegisterProtocolDataBean> getRegisterProtocol();

    //注册页面--初始化
    @GET("register/create")
    Observable<ApiRegisterCreateBean> createRegister();

    //注册
    @FormUrlEncoded
    @POST("register/phones")
    Observable<ApiRegisterBean> registerByPhone(@Field("phone") String phone, @Field("verification_code") String code, @Field("password") String password);

    //注册--短信验证码
    @FormUrlEncoded
    @POST("register/phones")
    Observable<ApiRegisterBean> registerWithSmsCode(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone,
                                                    @Field("verification_code") String code);

    //注册--短信验证码及密码
    @FormUrlEncoded
    @POST("register/phones")
    Observable<ApiRegisterBean> registerWithPassword(@Field("mobile_prefix") String mobilePrefix, @Field("mobile_prefix_id") String mobilePrefixId, @Field("phone") String phone,
                                                     @Field("verification_code") String code, @Field("password") String password);

    //新-注册--短信验证码
    @FormUrlEncoded
    @POST("register/sms")
    Observable<ApiMsmBean> sendRegisterSms(@FieldMap Map<String, String> params);

    //已注册--短信验证码
    @FormUrlEncoded
    @POST("registered/sms")
    Observable<ApiEmptyDataBean> sendRegisteredSms(@Field("phone") String phone, @Field("mobile_prefix") String mobilePrefix);

    //注册检测是否存在
    @FormUrlEncoded
    @POST("user/phoneexists")
    Observable<ApiPhoneExistsBean> checkPhoneExists(@Field("phone") String phone);

//***************************************OrdersInput****************************************** //

    /**
     * 解析地址
     */
    @FormUrlEncoded
    @POST("aianalyzeaddr")
    Observable<ApiAnalysisAddressBean> analyzeAddress(@Field("content") String contentParams);

    //***************************************Orders***************************************//
    //关于我们
    @GET("get/intros")
    Observable<ApiAboutMeBean> getIntro();

    //订单列表
    @GET("orders")
    Observable<ApiOrderListBean> getOrderList(@Query("page") int page, @Query("search") String search);

    /**
     * 获取所有代理商城订单列表
     */
    @GET("shop/order")
    Observable<ApiOrderListBean> getShopOrders(@QueryMap Map<String, String> params);

    //订单---改变订单列表
    @GET("orders")
    Observable<ApiOrderListBean> getOrderListByStatus(@Query("status") int status, @Query("page") int page, @Query("search") String search);

    //订单详情页面
    @GET("orders/{orderId}")
    Observable<ApiNewOrderDetailsBean> getOrderDetails(@Path("orderId") String orderId);

    //订单详情页面
    @GET("orders/{orderId}")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiNewOrderDetailsBean> getOrderDetailsWithVersion(@Path("orderId") String orderId);

    //提交订单
    @POST("orders")
    Observable<ApiOrderAddBean> createOrder(@Body RequestBody body);

    //提交订单
    @FormUrlEncoded
    @POST("orders")
    Observable<ApiOrderAddBean> createOrderWithSku(@Field("sku_id") String skuIds, @Field("num") int nums, @Field("address_id") String addressid, @Field("device") String device, @Field("fra_id") String fraId, @Field("pickup_id") String pickupId);

    // 更新订单购买人信息
    @FormUrlEncoded
    @POST("updateordersubscriber")
    Observable<ApiEmptyDataBean> updateOrderPayer(@Field("order_sn") String orderSn, @Field("subscriber_name") String subscriberName, @Field("subscriber_idcard_number") String subscriberIdcardNumber);

    //补充订单身份证信息
    @FormUrlEncoded
    @Headers("X-VERSION:2.0.0")
    @POST("idcardsupplement")
    Observable<ApiEmptyDataBean> supplementIdCard(@Field("order_id") String orderId, @Field("idcard_number") String idcardNumber,
                                                  @Field("idcard_front_img_id") String frontImgId, @Field("idcard_back_img_id") String backImgId);

    //获取订单收货地址
    @GET("user/order/address/{addressId}")
    Observable<ApiAddressListBean> getOrderAddress(@Path("addressId") String addressId);

    //确认收货
    @FormUrlEncoded
    @POST("receipt")
    Observable<ApiEmptyDataBean> confirmReceipt(@Field("order_id") String orderId);

    //订单支付--微信
    @FormUrlEncoded
    @POST("order/pays")
    Observable<ApiWxPayBean> payOrderWechat(@Field("order_id") String orderId, @Field("type") String type, @Field("device") String device, @Field("pay_platform") String payPlatform);

    //订单支付--支付宝
    @FormUrlEncoded
    @POST("order/pays")
    Observable<ApiAliPayBean> payOrderAlipay(@Field("order_id") String orderId, @Field("type") String type, @Field("device") String device);

    //获取订单的支付状态
    @GET("payment/rotation/status")
    Observable<APiPayStatusBean> getPaymentStatus(@Query("order_id") String orderId);

    //采购订单支付--微信
    @FormUrlEncoded
    @POST("purchase/orderPays")
    Observable<ApiWxPayBean> payPurchaseOrderWechat(@Field("order_id") String orderId, @Field("type") String type, @Field("device") String device, @Field("pay_platform") String payPlatform);

    //采购订单支付--支付宝
    @FormUrlEncoded
    @POST("purchase/orderPays")
    Observable<ApiAliPayBean> payPurchaseOrderAlipay(@Field("order_id") String orderId, @Field("type") String type, @Field("device") String device);

    /**
     * 获取物流说明
     */
    @GET("get/express/desc")
    Observable<ApiExpressDescBean> getExpressDesc();

    //获取所有的物流信息
    @GET("get/order/expresses/{orderId}")
    Observable<ApiExpressBean> getOrderExpress(@Path("orderId") String orderId);

    // 取消订单 取消订单
    @GET("cancel/orders/{orderId}")
    Observable<ApiEmptyDataBean> cancelOrder(@Path("orderId") String orderId);

    //***************************************User***************************************//

    /**
     * 获取用户信息
     */
    @GET("user/infos")
    Observable<ApiUserInfoBean> getUserInfo(@Query("is_me") int is_me);

    //用户修改信息
    @FormUrlEncoded
    @PUT("user/edit")
    Observable<ApiEmptyDataBean> updateUsername(@Field("username") String nickname);

    //用户修改信息
    @FormUrlEncoded
    @PUT("user/edit")
    Observable<ApiEmptyDataBean> updateAvatar(@Field("headimg") String headImg);

    //***************************************Warehouse***************************************//

    //提交仓库编号以及支付方式获取订单信息
    @FormUrlEncoded
    @POST("warehouse/pay")
    Observable<ApiWxPayBean> payWarehouseWechat(@Field("order_id") String orderId, @Field("type") String type, @Field("order_confirm_unique_code") String confirmCode, @Field
            ("pay_platform") String payPlatform);

    @FormUrlEncoded
    @POST("warehouse/pay")
    Observable<ApiAliPayBean> payWarehouseAlipay(@Field("order_id") String orderId, @Field("type") String type, @Field("order_confirm_unique_code") String confirmCode);

    //获取仓库的的支付状态
    @GET("warehouse/rotation/pay_status")
    Observable<APiPayStatusBean> getWarehousePayStatus(@Query("order_id") String orderId);

    //获取所有仓库的商品详情
    @GET("warehouse/goods/{id}")
    Observable<ApiGoodsDetailsBean> getWarehouseGoods(@Path("id") String id);

    //获取仓库公告
    @GET("get/warehouse/notice")
    Observable<ApiWareHouseNoticeDataBean> getWarehouseNotice();

    //***************************************Address***************************************//
    //--------------------------收货地址--------------------------//

    //添加收货地址
    @FormUrlEncoded
    @POST("user/address")
    Observable<ApiEmptyDataBean> addAddress(@FieldMap Map<String, String> options);

    //初始化用户 最大地址增加数量
    @GET("maxaddressnum")
    Observable<ApiMaxAddressNumBean> getMaxAddressNum();

    @GET("user/address")
    Observable<ApiAddressListBean> getAddressByName(@Query("name") String name);

    //获取收货地址详情
    @GET("user/address/{addressId}")
    Observable<ApiAddressListBean> getAddressDetails(@Path("addressId") String id);

    //修改收货地址
    @FormUrlEncoded
    @PUT("user/address/{addressId}")
    Observable<ApiEmptyDataBean> updateAddress(@Path("addressId") String addressId, @FieldMap Map<String, String> options);

    //修改收货地址详细信息
    @FormUrlEncoded
    @POST("edit/address/info/{addressId}")
    Observable<ApiEmptyDataBean> editAddressInfo(@Path("addressId") String addressId, @FieldMap Map<String, String> options);

    //删除用户地址
    @DELETE("user/address/{addressId}")
    Observable<ApiEmptyDataBean> deleteAddress(@Path("addressId") String addressId);

    //设置默认地址
    @FormUrlEncoded
    @POST("userAddress/isDefault")
    Observable<ApiEmptyDataBean> setDefaultAddress(@Field("id") String id, @Field("is_default") int isDefault);

    //获取的区域信息
    @GET("get/jd/area")
    Observable<ApiAreaBean> getAreas(@Query("level") int level, @Query("parent_id") String parentCode);

    //获取手机号国际区号
    @GET("areaCode")
    Observable<ApiAreaCodeBean> getAreaCodes();

    //***************************************Payer***************************************//
    //购买人模块

    //增加购买人
    @FormUrlEncoded
    @POST("user/subscriber")
    Observable<ApiEmptyDataBean> addPayer(@Field("name") String name, @Field("idcard_no") String identity);

    //修改购买人
    @FormUrlEncoded
    @PUT("user/subscriber/{payerId}")
    Observable<ApiEmptyDataBean> updatePayer(@Path("payerId") String payerId,@Field("name") String name, @Field("idcard_no") String identity);

    //获取购买人列表
    @GET("user/subscriber")
    Observable<ApiPayerListBean> getPayers(@Query("page") String page);

    @GET("user/subscriber/{payerId}")
    Observable<ApiPayerListBean.ApiPayerListItem> getPayer(@Path("payerId") String payerId);

    /**
     * Lists customers page by page from user/customer. Because page is a primitive int, it is
     * always present in the query, for example user/customer?page=1. The name filter is omitted
     * when null, so a null name lists every customer for that page, while an empty string still
     * sends "name=". New customers are created through addCustomer at add/user/customer, and
     * sendCustomerSms posts to customer/sms. These paths are separate, so after an add, a fresh
     * getMembers call is needed for the new entry to appear in the list.
     */
    @GET("user/customer")
    Observable<ApiMemberListBean> getMembers(@Query("page") int page, @Query("name") String name);

    //修改默认购买人
    @FormUrlEncoded
    @POST("user/set/subscriber")
    Observable<ApiEmptyDataBean> setDefaultPayer(@Field("id") String payerId, @Field("is_default") String isDefault);

    //删除购买人
    @DELETE("user/subscriber/{payerId}")
    Observable<ApiEmptyDataBean> deletePayer(@Path("payerId") String code);

    //***************************************Video***************************************//

    //阿里视频接口
    @FormUrlEncoded
    @POST("videoplayauth")
    Observable<ApiVideoBean> getVideoPlayAuth(@Field("video_id") String video_id);

    //***************************************UpdateBind***************************************//

    //更新信息--绑定关系
    @POST("user/updatebind")
    Observable<ApiUpdateBindBean> updateBinding();

    //获取商品热门搜索
    @GET("goods/searchs")
    Observable<ApiSearchsBean> getGoodsSearches();

    //***************************************Index***************************************//

    //首页banner
    @GET("banners")
    Observable<ApiHomeBannerBean> getHomeBanners();

    //首页--固定频道
    @GET("navhome")
    Observable<ApiHomeNavBean> getHomeNav();

    //获取首页商品列表
    @GET("goodses")
    Observable<ApiGoodsListBean> getGoodsList(@Query("page") int page, @QueryMap Map<String, String> params);

    //获取首页商品三级分类
    @GET("goods/categorys")
    Observable<ApiCategoryBean> getGoodsCategories();

    //获取商品详情
    @GET("goodses/{goodsId}")
    Observable<ApiGoodsDetailsBean> getGoodsDetails(@Path("goodsId") String goodsId);

    //获取商品的相似结果
    @GET("goods/similar")
    Observable<ApiSimilarGoodsBean> getSimilarGoods(@Query("goods_id") int goods_id);

    //商品--品牌选择器列表
    @GET("goods/brands")
    Observable<ApiGoodsBrandListBean> getBrandsByCategory(@Query("goods_cat_id_third") String goods_cat_id_third);

    //获取标签列表
    @GET("goods/label")
    Observable<ApiGoodsLableListBean> getGoodsLabels(@QueryMap Map<String, String> labels);

    //通用收藏接口
    @FormUrlEncoded
    @POST("goods/collects")
    Observable<ApiEmptyDataBean> collectGoods(@Field("goods_id") String goodsId);

    //获取收藏列表
    @GET("goods/collects")
    Observable<ApiCategoryGoodsBean> getCollectedGoods(@Query("page") int page);

    /**
     * 收藏列表 取消收藏
     */
    @DELETE("goods/collects/{goods_id}")
    Observable<ApiEmptyDataBean> removeCollectedGoods(@Path("goods_id") String removeCollectId);

    //***************************************Album***************************************//

    //获取相册list
    @GET("goods/album")
    Observable<ApiHomeBannerBean.ApiAlbumBean> getAlbums(@QueryMap Map<String, String> options);

    //添加分享记录
    @FormUrlEncoded
    @POST("add/agency/sharegoods")
    Observable<ApiAlbumShareRecordBean> addShareRecord(@Field("goods_id") String id);

    //获取相册类别
    @GET("goods/album/cate")
    Observable<ApiAlbumCateBean> getAlbumCategories(@QueryMap Map<String, String> options);

    //***************************************Cart***************************************//
    //添加商品到购物车
    @FormUrlEncoded
    @POST("carts")
    Observable<ApiEmptyDataBean> addToCart(@Field("num") String goodsNum, @Field("sku_id") String skuIds);

    // 将指定订单的商品添加到购物车
    @FormUrlEncoded
    @POST("carts")
    Observable<ApiEmptyDataBean> addCartFromOrder(@Field("order_id") String orderId);

    //更新购物车
    @FormUrlEncoded
    @PUT("carts/{cartId}")
    Observable<ApiEmptyDataBean> updateCartNum(@Path("cartId") String cartId, @Field("num") String num, @Field("add_or_less") int add_or_less);

    //获取购物车内容
    @GET("carts")
    Observable<ApiCartBean> getCart();

    //获取购物车中商品数量
    @GET("cart/num")
    Observable<ApiCartNumBean> getCartNum(@Query("type") int shopcarType);

    //添加仓库购物车
    @FormUrlEncoded
    @POST("warehouse/add/carts")
    Observable<ApiEmptyDataBean> addWarehouseCart(@Field("num") String cartNum, @Field("sku_id") String skuIds);

    // ============================== region 启动页 ==============================

    /**
     * app得到第一条数据
     */
    @GET("app/starts")
    Observable<ApiSplashAdvBean> getSplashAdv();

    // endregion =======================================================================================

    // ============================== region 消息页 ==============================

    //消息--通知列表
    @GET("notices")
    Observable<ApiShopNoticeListBean> getNotices(@Query("page") int page);

    //消息--标记已读
    @FormUrlEncoded
    @POST("hasreadnotice")
    Observable<ApiEmptyDataBean> markNoticeRead(@Field("id") String id);

    //消息--删除通知
    @FormUrlEncoded
    @POST("delnotice")
    Observable<ApiEmptyDataBean> deleteNotice(@Field("id") String id);

    //消息--系统通知详情
    @GET("notices/{noticsId}")
    Observable<ApiShopNoticsBean> getNoticeDetail(@Path("noticsId") String id);

    // 获取所有通知：
    @GET("newnotices")
    Observable<ApiShopNoticeListBean> getNewNotices(@Query("page") int page);

    //======================================after-sale===========================//

    //售后文案
    @GET("refund/copywrite")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiAfterSaleBean> getRefundCopywrite();

    //获取店铺二维码
    @GET("get/user/qrcodes")
    Observable<ApiStoreCodeBean> getStoreQrCode();

    //直接发起申请退款
    @FormUrlEncoded
    @POST("order/refunds")
    Observable<ApiEmptyDataBean> createRefund(@FieldMap Map<String, String> paramsMap);

    //更新退款物流信息--订单退货物流信息
    @FormUrlEncoded
    @PUT("order/refunds/{refundId}")
    Observable<ApiEmptyDataBean> updateRefundExpress(@Path("refundId") String refundId, @Field("express_no") String expressNo);

    //退货原因
    @GET("order/refund/reason")
    Observable<ApiRefundReasonBean> getRefundReasons();

    //获取订单退款商品列表
    @GET("refund/order/goods/{orderId}")
    Observable<ApiRefundGoodsListBean> getRefundGoods(@Path("orderId") String orderId);

    /**
     * Posts the refund request to the same order/refunds path as createRefund, adding the
     * X-VERSION: 2.0.0 header that the other version-2 refund calls here also send. The form body
     * is built entirely from paramsMap, with one field per entry in the map's iteration order, and
     * both keys and values are URL-encoded. Retrofit throws IllegalArgumentException if the map
     * itself, any key or any value is null. An empty map posts an empty form. Whether the server
     * then accepts the request is not decided here.
     */
    @FormUrlEncoded
    @Headers("X-VERSION:2.0.0")
    @POST("order/refunds")
    Observable<ApiEmptyDataBean> createRefundV2(@FieldMap Map<String, String> paramsMap);

    /**
     * 退货类型
     *
     * @param id order_goods_id
     */
    @Headers("X-VERSION:2.0.0")
    @GET("confirm/order/refund")
    Observable<ApiNewRefundConfirmBean> getRefundConfirm(@Query("order_goods_id") String id);

    /**
     * 退货类型
     */
    @Headers("X-VERSION:2.0.0")
    @GET("confirm/order/refund")
    Observable<ApiNewRefundConfirmBean> getRefundConfirmByFra(@Query("fra_id") String fra_id, @Query("order_id") String order_id);

    //直接退货列表
    @GET("order/refund/confirms/{refundId}")
    Observable<ApiRefundConfirmBean> getRefundConfirmDetail(@Path("refundId") String refundId);

    //退货订单列表
    @GET("order/refunds")
    Observable<ApiRefundOrderListBean> getRefundOrders(@Query("page") int page);

    /**
     * Requests the same GET order/refunds?page=N as getRefundOrders, but with the X-VERSION: 2.0.0
     * header, and decodes the reply as ApiNewRefundOrderListBean instead of
     * ApiRefundOrderListBean. The header and the result type go together. Calling the unversioned
     * method while expecting the new bean, or mixing the two for one list, would parse the pages
     * with different shapes. The int page is always sent; for example, page 2 becomes
     * order/refunds?page=2.
     */
    @GET("order/refunds")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiNewRefundOrderListBean> getRefundOrdersV2(@Query("page") int page);

    //退货订单详情
    @GET("order/refunds/{refundId}")
    Observable<ApiRefundOrderDetailsBean> getRefundOrderDetails(@Path("refundId") String refundId);

    //检查订单是否可退款
    @GET("order/refund/isrefund")
    Observable<ApiOrderIsRefundBean> checkOrderRefundable(@Query("order_id") String orderId);


    // ============================== region 个人中心 ==============================

    /**
     * 隐私政策
     */
    @GET("privacy/policy")
    Observable<ApiPrivacyPolicyDataBean> getPrivacyPolicy();

    /**
     * 申请注销状态
     */
    @GET("logoutapply/status")
    Observable<ApiLogoutApplyStatusBean> getLogoutApplyStatus();

    /**
     * 注销
     */
    @POST("logoutapply")
    Observable<ApiLogoutApplyBean> applyLogout();

    /**
     * 获取注销协议
     */
    @GET("logoutapply/protocol")
    Observable<ApiLogoutProtocolBean> getLogoutProtocol(@Query("terminal") String terminal);

    // endregion =======================================================================================

    //======================================Agent===========================//

    //用户申请成为代理商
    @FormUrlEncoded
    @POST("agency/applys")
    Observable<ApiEmptyDataBean> applyAgency(@Field("name") String name, @Field("phone") String phone, @Field("mobile_prefix_id") String mobie_pre_id,
                                             @Field("verification_code") String verification_code, @Field("origin") String origin, @Field("code") String code, @Field("wxno") String wxNo,
                                             @Field("password") String password, @Field("confirm_password") String confirm_password);

    //判断用户是否是代理商
    @GET("agency/grade")
    Observable<ApiLevelBean> getAgencyLevel();

    //--------------------------首页--------------------------//

    //代理分销店铺介绍
    @GET("shop/indexs")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiIndexBean> getShopIndex(@Query("page") int page, @Query("page_id") String pageId);

    //代理分销店铺信息--带分页
    @GET("shop/indexs")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiIndexBean> getShopIndexPaged(@Query("page") int page, @Query("per_page_num") int num);

    //获取代理商城订单详情
    @GET("shop/order/{orderId}")
    Observable<ApiOrderDetailsBean> getShopOrder(@Path("orderId") String orderId);

    //--------------------------分类--------------------------//

    //商城分类--获取二级分类
    @Headers("X-VERSION:2.0.0")
    @GET("agency/categorys/list")
    Observable<ApiCategoryParentDataBean> getCategoryList(@Query("parent_id") String parentId, @Query("is_goods_num") String isGoodsNum, @Query("is_category_null") String isCategoryNull);

    //商城分类--二级分类--获取三级分类
    @Headers("X-VERSION:2.0.0")
    @GET("agency/categorys/levelThree")
    Observable<ApiCategoryBean> getLevelThreeCategories();

    //商城分类--二级分类--获取三级分类--商品列表
    @GET("goodses")
    Observable<ApiCategoryGoodsBean> getCategoryGoods(@Query("goods_cat_id_third") String goodsIdThird);

    //代理分销店---删除商铺分类
    @Headers("X-VERSION:2.0.0")
    @DELETE("agency/shop/categorys/{id}")
    Observable<ApiEmptyDataBean> deleteShopCategory(@Path("id") String id);

    //代理分销店--获取店铺分类
    @Headers("X-VERSION:2.0.0")
    @GET("agency/shop/categorys/{id}")
    Observable<ApiEditCategoryDataBean> getShopCategory(@Path("id") String id);

    //代理分销店--排序分类
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @POST("agency/categorys/sort")
    Observable<ApiEmptyDataBean> sortCategories(@Field("parent_id") String parentId, @Field("category[]") List<String> categoryIdList);

    //代理分销店--分类编辑
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @PUT("agency/shop/categorys/{id}")
    Observable<ApiEmptyDataBean> updateShopCategory(@Path("id") String id, @Field("parent_id") String parentId, @Field("name") String name, @Field("logo") String logo);

    //代理分销店--添加一级分类
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @POST("agency/shop/categorys")
    Observable<ApiEmptyDataBean> addShopCategory(@Field("parent_id") String parentId, @Field("name") String name, @Field("logo") String logo, @Field("level") int level);

    //代理分销店--添加二级分类
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @POST("agency/shop/categorys")
    Observable<ApiEmptyDataBean> addSubCategory(@Field("parent_id") String parentId, @Field("name") String name);

    //代理分销店--添加分类
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @POST("agency/shop/categorys")
    Observable<ApiEmptyDataBean> addShopCategoryWithSort(@Field("parent_id") int parentId, @Field("name") String name, @Field("logo") String logo, @Field("sort") int sort, @Field
            ("level") int level);

    //--------------------------订单--------------------------//

    // 获取一件代发订单退货单详情
    @GET("agency/refunds/{refundId}")
    Observable<ApiRefundOrderDetailsBean> getRefundDetails(@Path("refundId") String refundid);

    // 获取一件代发订单退货单商品列表
    @GET("agency/refund/order/list/{orderId}")
    Observable<ApiRefundGoodsListBean> getRefundOrderGoods(@Path("orderId") String orderId);

    //退货进度
    @GET("agency/refund/schedule/{refundId}")
    Observable<ApiRefundProgressBean> getRefundProgress(@Path("refundId") String refundid);

    // 退货订单检查
    @FormUrlEncoded
    @POST("agency/check/refunds/{refundId}")
    Observable<ApiEmptyDataBean> checkRefund(@Path("refundId") String refundId, @Field("shop_status") String code, @Field("shop_reject_reason") String reason);

    //更新商品价格
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @POST("updateGoodsPrice")
    Observable<ApiEmptyDataBean> updateGoodsPrice(@Field("goods_id") String goods_id, @Field("price") String price, @Field("type") int type);

    //修改代理订单收货地址
    @FormUrlEncoded
    @POST("agency/edit/order/address/{orderId}")
    Observable<ApiEmptyDataBean> editOrderAddress(@Path("orderId") String orderId, @FieldMap Map<String, String> options);

    //获取代理订单收货地址
    @GET("agency/user/order/address/{orderId}")
    Observable<ApiAddressListBean> getAgencyOrderAddress(@Path("orderId") String orderId);

    //--------------------------me--------------------------//

    //获取代理店铺配置
    @GET("agency/configs")
    Observable<ApiStoreConfigsBean> getAgencyConfigs();

    //代理分销店铺信息
    @FormUrlEncoded
    @POST("agency/configs")
    Observable<ApiEmptyDataBean> updateAgencyConfigs(@Field("shop_headimg_id") String shop_headimg_id, @Field("shop_name") String shop_name, @Field("desc") String desc, @Field
            ("realname") String realname);

    /**
     * 更新代理商城配置
     */
    @FormUrlEncoded
    @POST("agency/configs")
    Observable<ApiEmptyDataBean> updateAgencyConfigsMap(@FieldMap Map<String, String> paramsMap);

    //高级代理介绍
    @GET("user/senior/agency")
    Observable<ApiSeniorAgencyIntroductionBean> getSeniorAgencyIntro();

    //获取银行卡列表
    @GET("user/bankcards")
    Observable<ApiBankcardBean> getBankcards();

    // 获取代理服务token
    @GET("agency/service/token")
    Observable<ApiServiceTokenBean> getAgencyServiceToken(@Query("user_id") String userId);


    //获取代理服务token
    @GET("agency/service/token")
    Observable<ApiServiceTokenBean> getAgencyServiceTokenNoUser();

    // 获取服务token
    @GET("app/toweb/tokens")
    Observable<ApiServiceTokenBean> getServiceToken();

    //--------------------------分销放款--------------------------//
    //分销放款查询余额和其他数据
    @GET("user/balances")
    Observable<ApiBalancesBean> getBalances();

    //分销放款 余额记录
    @GET("user/balance/logs")
    Observable<ApiBalancesLogBean> getBalanceLogs(@Query("page") int page);

    //分销放款--提现记录
    @GET("withdraws")
    Observable<ApiWithdrawListBean> getWithdraws(@Query("source") int source, @Query("page") int page);

    //分销放款 判断是否第一次提现
    @GET("withdraws/create")
    Observable<ApiWithdrawCreateBean> createWithdraw(@Query("source") int source);

    //分销放款 /提现
    @FormUrlEncoded
    @POST("withdraws")
    Observable<ApiEmptyDataBean> applyWithdraw(@Field("amount") String withdrawNum, @Field("source") int source, @Field("device") String appType);

    //区域分红--时间
    @GET("regional/dividend/time")
    Observable<ApiDividendTimeBean> getDividendTime();

    //区域分红--详情
    @GET("regional/dividend/detail")
    Observable<ApiDividendBean> getDividendDetail();

    //区域分红--列表
    @GET("regional/dividend/list")
    Observable<ApiDividendListBean> getDividendList(@Query("time") String time, @Query("page") int page);

    //检测訪問權限
    @FormUrlEncoded
    @POST("checkuserhaspermissionbuygoods")
    Observable<CheckHasPermissionBean> checkBuyPermission(@Field("goods_id") String goodsId);


    //--------------------------代理绑卡--------------------------//

    //判断是否绑卡
    @GET("getwithdrawaccountinfo")
    Observable<ApiWithDrawAcountStatusBean> getWithdrawAccountInfo();

//**************************************GoodsIn**************************************//

    //商品列表
    @GET("base/goods/lists")
    Observable<ApiAgentBaseGoodsListBean> getBaseGoodsList(@QueryMap Map<String, String> params);

    //获取规格列表
    @GET("get/sku/value/list")
    Observable<ApiSkuValueListBean> getSkuValueList(@QueryMap Map<String, String> params);

    //按三级分类获取规格列表
    @GET("get/sku/value/list")
    Observable<ApiSKUBean> getSkuByCategory(@Query("goods_cat_id_third") String goodsCatIdThird);

    //获取品牌列表
    @GET("goods/brands")
    Observable<ApiBrandValueListBean> getBrandList(@QueryMap Map<String, String> params);

    //删除代理引进商品
    @DELETE("agency/goodses/{goodsId}")
    Observable<ApiEmptyDataBean> deleteAgencyGoods(@Path("goodsId") String goodsId);

    //加入代理引进商品
    @FormUrlEncoded
    @POST("agency/goodses")
    Observable<ApiIdBean> addAgencyGoods(@Field("goods_id") String goodsId, @Field("tag_id") String tagId);

    //代理分销店---Tag商品列表
    @GET("agency/goodses")
    Observable<ApiTagGoodsListBean> getTagGoodsList(@QueryMap Map<String, String> params);

    //代理分销店--根据ID获取代理商城库存列表数据
    @GET("agency/goodses/{goodsId}")
    Observable<ApiGoodsDetailsBean> getAgencyGoods(@Path("goodsId") String goodsId);

    //代理分销店--根据ID获取代理商城库存列表数据
    @GET("agency/goods/{goodsId}")
    Observable<ApiGoodsDetailsBean> getAgencyGoodsDetails(@Path("goodsId") String goodsId);

    //代理分销店--修改商品价格、状态、库存
    @PUT("agency/goodses/{goodsId}")
    Observable<ApiEmptyDataBean> patchAgencyGoods(@Path("goodsId") String goodsId, @Body RequestBody requestBody);

    //代理分销店--修改商品价格、库存
    @FormUrlEncoded
    @PUT("agency/goodses/{goodsId}")
    Observable<ApiEmptyDataBean> updateAgencyGoodsBracket(@Path("goodsId") String goodsId, @Field("is_bracket") int is_bracket);

    //代理分销店--上架商品
    @FormUrlEncoded
    @POST("agency/shelf/goodses")
    Observable<ApiEmptyDataBean> shelfAgencyGoods(@Field("goods_id") String goodsId);

    //代理分销店--修改商品标签
    @FormUrlEncoded
    @POST("update/agency/goods/tag/{goodsId}")
    Observable<ApiEmptyDataBean> updateAgencyGoodsTag(@Path("goodsId") String goodsId, @Field("tag_id") String tagId);

    /**
     * 代理分销店---调价配置
     */
    @Headers("X-VERSION:2.0.0")
    @GET("price/detail")
    Observable<ApiAdjustPriceConfigBean> getPriceDetail();

    /**
     * 代理分销店--选择调价商品
     */
    @GET("shop/goods/adjust/list")
    Observable<ApiShelfReplenishGoodsListBean> getAdjustPriceGoodsList(@QueryMap Map<String, String> params);


    /**
     * 代理分销店--上架商品列表
     */
    @GET("shop/goods/shelf/list")
    Observable<ApiShelfReplenishGoodsListBean> getShelfGoodsList(@QueryMap Map<String, String> params);

    /**
     * 代理分销店--补货商品列表
     */
    @GET("shop/goods/replenish/list")
    Observable<ApiShelfReplenishGoodsListBean> getReplenishGoodsList(@QueryMap Map<String, String> params);


//***************************************List***************************************//

    //获取店铺模板
    @GET("agency/shoptpl")
    Observable<ApiStoreTemplateBean> getStoreTemplates();

    //启用店铺模板
    @FormUrlEncoded
    @POST("agency/enableshoptpl")
    Observable<ApiStartUsingTemplateBean> enableShopTemplate(@Field("type") String modelType, @Field("value") String modelId, @Field("do_add_goods") String isRecommend);

    //***************************************Message***************************************//

    //获取商铺消息
    @GET("shop/messages")
    Observable<ApiShopMsgListBean> getShopMessages(@Query("page") int pageNum);

    /**
     * 第三方登陆回调
     */
    @GET("wechat/oauths")
    Observable<ApiWxAuthStateBean> getWechatAuthState(@QueryMap Map<String, String> state);

    //*************************************Talk*******************************************//

    //往来记录--本周或本月往来
    @GET("get/user/visits")
    Observable<ApiVisitsListBean> getVisitors(@Query("page") int page, @Query("username") String username);

    //往来记录--本周或本月往来详情
    @GET("get/user/visits/{visiterId}")
    Observable<ApiVisiterInfoBean> getVisitorInfo(@Path("visiterId") String visiterId);

    //返回用户访问的商品列表
    @GET("get/user/visits/goodses/{visiterId}")
    Observable<ApiVisitsGoodsData> getVisitedGoods(@Path("visiterId") String visiterId, @Query("page") int page);

    //********************************* 登录Api *************************************** //

    //绑定第三方登陆微信
    @GET("oauths")
    Observable<ApiEmptyDataBean> bindOauth(@QueryMap Map<String, String> oauthType);

    //解绑定第三方登陆微信
    @FormUrlEncoded
    @POST("unbind/oauths")
    Observable<ApiEmptyDataBean> unbindOauth(@Field("oauth_type") String oauthType);

    /**
     * 用户购买优惠权限
     */
    @GET("user/buy/preferential")
    Observable<ApiDiscountAuthorityBean> getDiscountAuthority();

    /**
     * 客服信息
     */
    @GET("user/customerservice")
    Observable<ApiCustomerServiceDetailBean> getCustomerService();

    /**
     * 获取流程说明
     */
    @GET("user/customer/explain")
    Observable<ApiExplainBean> getCustomerExplain();

    //****************************** 新版接口2.0.0分货 **************************************

    //商城--订单结算
    @Headers("X-VERSION:2.0.0")
    @FormUrlEncoded
    @POST("confirm/orders")
    Observable<ApiOrderSettlementBean> confirmOrder(@Field("sku_id") String sku_id, @Field("num") int num, @Field("address_id") String address_id, @Field("pickup_id") String pickup_id);

    @Headers("X-VERSION:2.0.0")
    @POST("confirm/orders")
    Observable<ApiOrderSettlementBean> confirmOrderBody(@Body RequestBody requestBody);

    //获取自提点列表
    @GET("shop/pickup")
    @Headers("X-VERSION:2.0.0")
    Observable<ApiPointListBean> getPickupPoints(@Query("page") int page);

    //提交订单
    @Headers("X-VERSION:2.0.0")
    @POST("orders")
    Observable<ApiOrderAddBean> createOrderV2(@Body RequestBody body);

    //商城--商混选择
    @POST("choice/distribute/goods")
    Observable<ApiWarehouseConfirmOrderBean> chooseDistributeGoods(@Body RequestBody params);

    //获取分货订单的物流信息
    @GET("get/distribute/order/expresses/{id}")
    Observable<ApiExpressBean> getDistributeOrderExpress(@Path("id") String id);

    //根据id获取具体订单信息
    @GET("distribution/orders/{id}")
    Observable<ApiNewOrderDetailsBean> getDistributionOrder(@Path("id") String id);

    //取消采购的分货订单
    @FormUrlEncoded
    @POST("cancel/distribute/order")
    Observable<ApiEmptyDataBean> cancelDistributeOrder(@Field("order_id") String orderId);

    //清除极光推送别名绑定
    @FormUrlEncoded
    @POST("jpushprunealiasbindingdevice")
    Observable<ApiJpusCleanBindingBean> clearJpushAliasBinding(@Field("parama") String jPushRegisterID);

    //服务器初始化
    @Headers("X-ISAPP:1")
    @GET("init")
    Observable<ApiInitBean> getSysInfo();

    //版本检测更新
    @GET("versions")
    Observable<ApiVersionUpdateBean> getUpdateVersion(@Query("type") int type, @Query("version") String version);

    @POST("batch")
    Observable<ApiEmptyDataBean> batchRequest(@Body RequestBody body);

    /** Removes cart rows: JSON body {"cart_ids":[{"cart_id":…}, …]}. */
    @POST("carts/to/settlement")
    Observable<ApiEmptyDataBean> deleteCart(@Body RequestBody body);

    /**
     * 获取订单退货单商品列表
     */
    @Headers("X-VERSION:2.0.0")
    @GET("refund/order/goods/{orderId}")
    Observable<ApiNewRefundGoodsListBean> getRefundGoodsV2(@Path("orderId") String id);

    /**
     * Loads a purchase order's details with the X-VERSION: 2.0.0 header. The reply is decoded into
     * ApiNewOrderDetailsBean, the same type returned by getOrderDetails,
     * getOrderDetailsWithVersion and getDistributionOrder, so one consumer can display any of
     * them. Purchase orders use their own paths for payment (purchase/orderPays) and tracking
     * (get/purchase/order/expresses), separate from the ordinary order endpoints. The id is
     * URL-encoded into the path, and a null id throws before any request is sent.
     */
    @Headers("X-VERSION:2.0.0")
    @GET("purchase/orderShow/{orderId}")
    Observable<ApiNewOrderDetailsBean> getPurchaseOrderDetails(@Path("orderId") String id);

    /**
     * 获取采购订单的物流信息
     */
    @Headers("X-VERSION:2.0.0")
    @GET("get/purchase/order/expresses/{orderId}")
    Observable<ApiExpressBean> getPurchaseOrderExpress(@Path("orderId") String id);

    /**
     * 添加会员
     */
    @FormUrlEncoded
    @POST("add/user/customer")
    Observable<ApiEmptyDataBean> addCustomer(@Field("name") String name,
                                             @Field("mobile_prefix") String mobilePrefix,
                                             @Field("mobile_prefix_id") String mobile_prefix_id,
                                             @Field("phone") String phone,
                                             @Field("code") String code,
                                             @Field("password") String password,
                                             @Field("confirm_password") String confirm_password);

    @FormUrlEncoded
    @POST("customer/sms")
    Observable<ApiEmptyDataBean> sendCustomerSms(@Field("phone") String phone,@Field("mobile_prefix") String mobile_prefix);

    @POST("upload/common/file")
    Observable<ApiFileUpdateBean> uploadFile(@Body RequestBody body);

    //分享代理商品
    @FormUrlEncoded
    @POST("agency/share/goods")
    Observable<ApiAgentShareBean> shareAgencyGoods(@Field("goods_id") String goodsId);

    //获取代付订单信息
    @FormUrlEncoded
    @POST("launchpfaorderinfo")
    Observable<ApiHelpPayOrderInfoBean> getHelpPayOrderInfo(@Field("order_id") String orderId);


    // ============================== region 代理分销店首页 ==============================

    /**
     * 获取代理分销首页推荐商品
     */
    @GET("shop/goods/red/pick")
    Observable<ApiClendarRedPickBean> getRedPickGoods(@Query("pick_type") String recommendType);
    // endregion =======================================================================================
}
