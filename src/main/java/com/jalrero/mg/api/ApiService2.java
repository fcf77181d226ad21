/*
 * Gives the app's screens one shared entry point for the server's endpoints. Most public methods
 * build the arguments a screen needs, call the matching request on the service from
 * getApiService(), and return that Observable after compose(applySchedulers()), usually also
 * passed through ensureInitialized. Where a request needs ordered parameters, a TreeMap is handed
 * to getApiService(map) alongside the call. Every password is MD5-hashed and lower-cased before it
 * leaves this class. Image upload is the one chain built by hand: it compresses the image, builds
 * a multipart form and sends it, choosing its own threads instead of using applySchedulers.
 */
package com.jalrero.mg.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.bean.ApiAboutMeBean;
import com.jalrero.mg.nets.bean.ApiAddressBean;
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
import com.jalrero.mg.nets.bean.order.ApiOrderAddTwoBean;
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
import com.jalrero.mg.nets.bean.order.OrderSettlementCartBean;
import com.jalrero.mg.nets.bean.replenish.ApiClendarRedPickBean;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;
import com.jalrero.mg.nets.bean.request.RqRefundSubmitBean;
import com.jalrero.mg.nets.bean.store.ApiStartUsingTemplateBean;
import com.jalrero.mg.nets.bean.store.ApiStoreTemplateBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.nets.bean.visits.ApiMemberListBean;
import com.jalrero.mg.nets.bean.visits.ApiVisiterInfoBean;
import com.jalrero.mg.nets.bean.visits.ApiVisitsGoodsData;
import com.jalrero.mg.nets.bean.visits.ApiVisitsListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseConfirmOrderBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWithDrawAcountStatusBean;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * getApiService, applySchedulers, ensureInitialized and buildJsonBody are not declared here and
 * come from ApiClient's hierarchy, so changing how requests are scheduled or wrapped means
 * changing them there rather than in these one-line wrappers.
 */
public class ApiService2 extends ApiClient {

    /**
     * Holds the single shared instance. It stays null until the first getInstance call and is
     * never reset afterwards, so every later caller shares this one object and whatever ApiClient
     * state it inherits.
     */
    private static ApiService2 instance;

    /**
     * json 类型
     */
    private RequestBody toJsonBody(String json) {
        // Wraps the given string unchanged, with no check that it is valid JSON.
        // confirmWarehouseOrder is its only caller in this class; the other JSON bodies are built
        // by buildJsonBody instead.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * Image body 类型
     */
    public static final String IMAGE_MEDIA_TYPE = "image/*";

    /**
     * Private, so getInstance is the only way to obtain an ApiService2.
     */
    private ApiService2() {

    }

    /**
     * Lazy creation checked both outside and inside the class lock. The outer check skips locking
     * once instance is set, and the inner check stops two threads that both saw null from each
     * building their own object.
     */
    public static ApiService2 getInstance() {
        if (instance == null) {
            synchronized (ApiService2.class) {
                if (instance == null) {
                    instance = new ApiService2();
                }
            }
        }
        return instance;
    }

    /**
     * 版本更新
     */
    public Observable<ApiVersionUpdateBean> getVersionUpdate() {
        // The two arguments 2 and "87" are fixed here and callers pass nothing, so a different
        // value has to be changed in this line.
        return ensureInitialized(getApiService().getUpdateVersion(2, "87").compose(applySchedulers()));
    }

    /**
     * 获取入驻协议
     *
     */
    public Observable<ApiRegisterProtocolDataBean> getRegisterProtocol() {
        return ensureInitialized(getApiService().getRegisterProtocol().compose(applySchedulers()));
    }

    /**
     * 获取注销申请页面数据
     *
     */
    public Observable<ApiLogoutApplyBean> getLogoutApply() {
        return ensureInitialized(getApiService().applyLogout().compose(applySchedulers()));
    }

    /**
     * 清除极光推送绑定
     */
    public Observable<ApiJpusCleanBindingBean> unbindJpush() {
        // Passes an empty string as its only argument. Like several methods below, it returns the
        // composed call directly instead of passing it through ensureInitialized.
        return getApiService().clearJpushAliasBinding("").compose(applySchedulers());
    }

    /**
     * 获取注销申请状态
     *
     */
    public Observable<ApiLogoutApplyStatusBean> getLogoutApplyStatus() {
        return ensureInitialized(getApiService().getLogoutApplyStatus().compose(applySchedulers()));
    }

    /**
     * 获取注销协议信息
     *
     */
    public Observable<ApiLogoutProtocolBean> getLogoutProtocol(String terminal) {
        return ensureInitialized(getApiService().getLogoutProtocol(terminal).compose(applySchedulers()));
    }

    /**
     * 添加会员--短信验证码
     */
    public Observable<ApiEmptyDataBean> sendCustomerSms(String phone, String mobilePrefix) {
        // Unlike sendRegisteredSms, this call does not go through checkResult.
        return getApiService().sendCustomerSms(phone, mobilePrefix).compose(applySchedulers());
    }

    /**
     * 已注册--短信验证码
     */
    public Observable<ApiEmptyDataBean> sendRegisteredSms(String phone, String mobile_prefix) {
        return ensureInitialized(getApiService().sendRegisteredSms(phone, mobile_prefix).compose(applySchedulers()));
    }

    /**
     * 绑定手机号--短信验证码
     */
    public Observable<ApiEmptyDataBean> sendBindingSms(String phone, String mobile_prefix) {
        // Sends the same sendBindingSms request as sendPhoneSms further down, with the same two
        // arguments. The only difference is that this one skips ensureInitialized.
        return getApiService().sendBindingSms(phone, mobile_prefix).compose(applySchedulers());
    }

    /**
     * 绑定第一步-发送短信
     */
    public Observable<ApiMsmBean> sendBindSms(String mobile_prefix, String id, String phone, boolean type) {
        // mobile_prefix, mobile_prefix_id and phone are put even when their values are null or
        // empty, so the map always holds all three keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile_prefix", mobile_prefix);
        map.put("mobile_prefix_id", id);
        map.put("phone", phone);
        // A type of true adds type=bind. False leaves the key out entirely instead of sending some
        // other value. The map then goes to sendRegisterSms, which is the same request whatever
        // type is.
        if (type)
            map.put("type", "bind");
        return ensureInitialized(getApiService().sendRegisterSms(map).compose(applySchedulers()));
    }

    /**
     * 注册
     */
    public Observable<ApiRegisterBean> registerAccount(String prefix, String id, String phone, String code, String pwd) {
        // Branch order matters. An empty or null password always goes to registerWithSmsCode,
        // whatever the prefix. Only when both prefix and id are empty does registerByPhone get the
        // password. If just one of them is empty, the call falls through to
        // registerWithPassword.
        if (TextUtils.isEmpty(pwd)) {
            // In this branch the SMS code stands in for a password. prefix and id are passed on
            // even when empty. Example: pwd "" with prefix "p" still comes here, never to the
            // password requests.
            return ensureInitialized(getApiService().registerWithSmsCode(prefix, id, phone, code).compose(applySchedulers()));
        } else {
            // Example: prefix "" and id "" with pwd "secret" reach registerByPhone, which receives
            // only phone, code and the hashed password. Prefix "p" with id "" fails this test and
            // goes on to registerWithPassword, which still receives the empty id.
            if (TextUtils.isEmpty(prefix) && TextUtils.isEmpty(id)) {
                return ensureInitialized(getApiService().registerByPhone(phone, code, EncryptUtils.encryptMD5ToString(pwd)
                    .toLowerCase()).compose(applySchedulers()));
            }
            // The password is passed through EncryptUtils.encryptMD5ToString and then lower-cased before sending. Every
            // password path in this class does the same, including registerByPhone above. Any new
            // path that skips this step sends a different string for the same typed password.
            return ensureInitialized(getApiService().registerWithPassword(prefix, id, phone, code, EncryptUtils.encryptMD5ToString(pwd)
                .toLowerCase()).compose(applySchedulers()));
        }
    }

    /**
     * 通过微信注册
     *
     */
    public Observable<ApiEmptyDataBean> registerWithWechat(String nickName, String phone, String id, String code,
        String inviteCode, String
        wxCode, String password, String confirmPassword) {
        // "2" is passed in a fixed position between code and inviteCode. Both password
        // fields get the same step as registerAccount.
        return getApiService().applyAgency(nickName, phone, id, code, "2", inviteCode,
            wxCode, EncryptUtils.encryptMD5ToString(password)
                    .toLowerCase(),
            EncryptUtils.encryptMD5ToString(confirmPassword)
                .toLowerCase()).compose(applySchedulers());
    }

    /**
     * 带姓名注册
     */
    public Observable<ApiEmptyDataBean> registerWithName(String name, String mobilePrefix, String mobilePrefixId,
        String phone, String code, String password, String confirmPassword) {
        // Each field is hashed on its own, so a password and confirmation that differ reach the
        // server as two different 32-character digests. No comparison between them is made here.
        String pwd = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        String confirmPwd = EncryptUtils.encryptMD5ToString(confirmPassword).toLowerCase();
        // Returned without ensureInitialized, unlike registerAccount.
        return getApiService().addCustomer(name, mobilePrefix, mobilePrefixId, phone, code, pwd, confirmPwd)
            .compose(applySchedulers());
    }

    /**
     * 获取绑定微信二维码
     *
     */
    public Observable<ApiUpdateBindBean> getUpdateBind() {
        return ensureInitialized(getApiService().updateBinding().compose(applySchedulers()));
    }

    /**
     * 登录服务获取七鱼 客服token
     *
     */
    public Observable<ApiServiceTokenBean> getServiceTokenByUser(String userId) {
        // TextUtils.isEmpty treats null and "" alike, so both pick the request that carries no
        // user id.
        if (TextUtils.isEmpty(userId)) {
            return ensureInitialized(getApiService().getAgencyServiceTokenNoUser().compose(applySchedulers()));
        }
        return ensureInitialized(getApiService().getAgencyServiceToken(userId).compose(applySchedulers()));
    }

    /**
     * 获取用户登录状态
     *
     */
    public Observable<ApiLoginStatusBean> getLoginStatus() {
        return ensureInitialized(getApiService().getLoginStatus().compose(applySchedulers()));
    }

    /**
     * 获取地区code
     *
     */
    public Observable<ApiAreaCodeBean> getAreaCode() {
        return ensureInitialized(getApiService().getAreaCodes().compose(applySchedulers()));
    }

    /**
     * 初始化
     *
     */
    public Observable<ApiInitBean> getInit() {
        // getInit and getCustomerService return the composed call without ensureInitialized.
        return getApiService().getSysInfo().compose(applySchedulers());
    }

    /**
     * 获取客服信息
     *
     */
    public Observable<ApiCustomerServiceDetailBean> getCustomerService() {
        return getApiService().getCustomerService().compose(applySchedulers());
    }

    /**
     * 发送验证码
     *
     */

    public Observable<ApiEmptyDataBean> sendVerificationCode(String prefix, String prefixId, String phone, String code) {
        // Sends loginWithSmsCode with the same four arguments in the same order as loginByCode, so
        // the two methods produce identical requests.
        return ensureInitialized(getApiService().loginWithSmsCode(prefix, prefixId, phone, code).compose(applySchedulers()));
    }

    /**
     * 获取广告图
     *
     */
    public Observable<ApiSplashAdvBean> getSplashAdvert() {
        return ensureInitialized(getApiService().getSplashAdv().compose(applySchedulers()));
    }

    /**
     * 绑定手机
     */
    public Observable<ApiEmptyDataBean> updatePhone(String prefix, String prefixId, String phone, String code) {
        // Goes to bindPhone and skips ensureInitialized.
        return getApiService().bindPhone(prefix, prefixId, phone, code).compose(applySchedulers());
    }

    /**
     * 增加购买人
     */
    public Observable<ApiEmptyDataBean> addPayer(String userName, String cardNo) {
        // userName and cardNo are passed in that order to addPayer; this call skips
        // ensureInitialized.
        return getApiService().addPayer(userName, cardNo).compose(applySchedulers());
    }

    /**
     * 上传身份证信息
     */
    public Observable<ApiEmptyDataBean> uploadIdCard(String orderId, String cardNum, String frontId, String backId) {
        // Arguments go in the order orderId, cardNum, frontId, backId. The two image ids are
        // strings, so any upload has to have finished before this call.
        return ensureInitialized(getApiService().supplementIdCard(orderId, cardNum, frontId, backId).compose(applySchedulers()));
    }

    /**
     * 发送短信
     *
     */
    public Observable<ApiEmptyDataBean> sendSmsForRegister(String prefix, String prefixId, String phone) {
        // Sends the three-argument loginWithSms request. The four-argument form that also carries
        // a code is loginWithSmsCode, which loginByCode uses.
        return ensureInitialized(getApiService().loginWithSms(prefix, prefixId, phone).compose(applySchedulers()));
    }

    /**
     * 第三方昵称登录
     *
     */
    public Observable<ApiEmptyDataBean> bindThirdPartyAccount(String mode,
        String openid, String accessId,
        String
            accessToken) {
        // device=app is put unconditionally. Each of the four arguments is added only when
        // non-empty, so a call with all four empty sends just device.
        Map<String, String> map = new HashMap<>();
        map.put("device", "app");
        if (!TextUtils.isEmpty(mode)) {
            map.put("oauth_type", mode);
        }
        if (!TextUtils.isEmpty(accessId)) {
            // accessId, the third parameter, is sent under uid, while openid, the second
            // parameter, keeps its own name. Swapping those two arguments at a call site therefore
            // changes which key each value lands on.
            map.put("uid", accessId);
        }
        if (!TextUtils.isEmpty(openid)) {
            map.put("openid", openid);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            map.put("access_token", accessToken);
        }
        // This map is a HashMap with no defined order, and unlike the TreeMap calls it is not
        // given to getApiService(map).
        return ensureInitialized(getApiService().bindOauth(map).compose(applySchedulers()));
    }

    /**
     * 获取改版的广告主体
     *
     */
    public Observable<ApiHomeBannerBean.ApiAlbumBean> getAlbumBanner(Map<String, String> pms) {
        // Passes the caller's map straight through and skips ensureInitialized.
        return getApiService().getAlbums(pms).compose(applySchedulers());
    }

    /**
     * 获取广告列表
     *
     */
    public Observable<ApiHomeNavBean> getHomeNav() {
        return ensureInitialized(getApiService().getHomeNav().compose(applySchedulers()));
    }

    /**
     * 获取最大限免 权限
     *
     */
    public Observable<ApiDiscountAuthorityBean> getDiscountAuthority() {
        // Skips ensureInitialized.
        return getApiService().getDiscountAuthority().compose(applySchedulers());
    }

    /**
     * 获取 首页水平amp滚动类型
     *
     */
    public Observable<ApiHomeBannerBean> getHomeBanner() {
        return ensureInitialized(getApiService().getHomeBanners().compose(applySchedulers()));
    }

    /**
     * 搜索热词
     *
     */
    public Observable<ApiSearchsBean> getSearchHot() {
        return ensureInitialized(getApiService().getGoodsSearches().compose(applySchedulers()));
    }

    /**
     * 获取首页内容
     *
     */
    public Observable<ApiIndexBean> getIndexPage(int page, int take) {
        // Pages by page number and page size take. getIndexPageById below pages within a given
        // index id instead, using a different request.
        return ensureInitialized(getApiService().getShopIndexPaged(page, take).compose(applySchedulers()));
    }

    /**
     * 获取首页数据
     *
     */
    public Observable<ApiIndexBean> getIndexPageById(int page, String indexId) {
        return ensureInitialized(getApiService().getShopIndex(page, indexId).compose(applySchedulers()));
    }

    /**
     * 获取购物车跳转
     *
     */
    public Observable<ApiCartBean> getCart() {
        return ensureInitialized(getApiService().getCart().compose(applySchedulers()));
    }

    /**
     * 获取商品列表
     *
     */
    public Observable<ApiGoodsListBean> getGoodsList(int page, Map<String, String> query) {
        // page is sent apart from the query map. getLikeGoodsList reuses this same request with
        // its own one-entry map.
        return ensureInitialized(getApiService().getGoodsList(page, query).compose(applySchedulers()));
    }

    /**
     * 获取商品编辑的sku
     *
     */
    public Observable<ApiSKUBean> getSkuByCategory(String cat) {
        // cat is passed unchanged to getSkuByCategory.
        return ensureInitialized(getApiService().getSkuByCategory(cat).compose(applySchedulers()));
    }

    /**
     * 获取购物车内商品件数
     *
     */
    public Observable<ApiCartNumBean> getCartNum(int flag) {
        return ensureInitialized(getApiService().getCartNum(flag).compose(applySchedulers()));
    }

    /**
     * 获取某条item的详情
     *
     */
    public Observable<ApiGoodsDetailsBean> getGoodsDetailsById(String goodsId) {
        // getGoodsDetailsById uses getAgencyGoods and getGoodsDetails uses getGoodsDetails. Both
        // return ApiGoodsDetailsBean, so callers have to choose by the request they need, not by
        // return type.
        return ensureInitialized(getApiService().getAgencyGoods(goodsId).compose(applySchedulers()));
    }

    /**
     * 获取某条item的详情
     *
     */
    public Observable<ApiGoodsDetailsBean> getGoodsDetails(String goodsId) {
        return ensureInitialized(getApiService().getGoodsDetails(goodsId).compose(applySchedulers()));
    }

    /**
     * 代理分销店--上架商品
     *
     */
    public Observable<ApiEmptyDataBean> shelfAgencyGoods(String goodsId) {
        return ensureInitialized(getApiService().shelfAgencyGoods(goodsId).compose(applySchedulers()));
    }

    /**
     * 添加商品到购物车
     *
     */
    public Observable<ApiEmptyDataBean> addToCart(String num, String skuId) {
        // num comes before skuId, the same order addWarehouseCart uses. The two methods differ
        // only in which request they call.
        return ensureInitialized(getApiService().addToCart(num, skuId).compose(applySchedulers()));
    }

    /**
     * 更新购物车sku的规格
     *
     */
    public Observable<ApiEmptyDataBean> updateGoodsSpec(String sku_id, String sku_spec) {
        // sku_spec must already be JSON text, because buildJsonBody wraps it as given. sku_id
        // travels to patchAgencyGoods as a separate argument.
        RequestBody requestBody = buildJsonBody(sku_spec);
        return ensureInitialized(getApiService().patchAgencyGoods(sku_id, requestBody).compose(applySchedulers()));
    }

    /**
     * 提交购物车 第一步弹框 提交
     *
     */
    public Observable<ApiEmptyDataBean> submitCart(String sku_spec) {
        // batchRequest receives only the body, so all identifying data has to be inside sku_spec.
        RequestBody requestBody = buildJsonBody(sku_spec);
        return ensureInitialized(getApiService().batchRequest(requestBody).compose(applySchedulers()));
    }

    /**
     * 删除购物车商品 (JSON of RqCartBean with cart_ids)
     */
    public Observable<ApiEmptyDataBean> deleteCart(String cartJson) {
        return ensureInitialized(getApiService().deleteCart(buildJsonBody(cartJson)).compose(applySchedulers()));
    }

    /**
     * 清空购物车
     *
     */
    public Observable<ApiEmptyDataBean> clearCart() {
        return ensureInitialized(Observable.<ApiEmptyDataBean>error(new UnsupportedOperationException("ApiService has no clear-cart endpoint")));
    }

    /**
     * 更新shop信息
     *
     */
    public Observable<ApiEmptyDataBean> updateShopInfo(String headimg, String nickName, String brand_desc,
        String privateMobile) {
        // The four values are passed by position as headimg, nickName, brand_desc, privateMobile,
        // and that order must match updateAgencyConfigs.
        return ensureInitialized(getApiService().updateAgencyConfigs(headimg, nickName, brand_desc, privateMobile)
            .compose(applySchedulers()));
    }

    /**
     * 压缩并上传图片（gif 不压缩）
     */
    public Observable<ApiFileUpdateBean> uploadImage(String path, final String uploadType) {
        // Builds its own chain instead of using applySchedulers or ensureInitialized.
        // Observable.just emits the path, the first observeOn moves compression onto the io
        // scheduler, and the final observeOn delivers the upload result on the Android main
        // thread.
        return Observable.just(path).observeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                // When the filter returns false, Luban skips compression for that path and hands
                // back the original file. ignoreBy(200) is left as given.
                // Luban keeps one stream cache for the whole app, and each compression clears it
                // when it ends, closing the input of any other compression still running: images
                // uploaded together are compressed one at a time.
                synchronized (Luban.class) {
                    return Luban.with(MegouApplication.getAppContext()).ignoreBy(200).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // A null or empty path, and any name ending in .gif in any letter
                            // case, returns false. Example: "photo.GIF" is lower-cased to
                            // "photo.gif" and sent uncompressed.
                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        }
                    }).get(s);
                }
            }
        }).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new Function<File, ObservableSource<ApiFileUpdateBean>>() {
            @Override
            public ObservableSource<ApiFileUpdateBean> apply(File file) throws Exception {
                // The same two parameters go into this sorted map for getApiService(map) and into
                // the form body, so a change to one has to be made in both. In key order,
                // upload_setting comes before upload_type.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("upload_type", uploadType);
                map.put("upload_setting", "cloud");
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The part is named file and takes the name of the File that compression returned,
                // which may not be the name at the original path.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(IMAGE_MEDIA_TYPE), file));
                builder.addFormDataPart("upload_type", uploadType);
                builder.addFormDataPart("upload_setting", "cloud");
                MultipartBody body = builder.build();
                // ApiService2.this is needed because getApiService is called from inside an
                // anonymous Function. flatMap subscribes to this request on the io thread where it
                // runs, and the compression lock is not held by then.
                return ApiService2.this.getApiService(map).uploadFile(body);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取店铺配置
     *
     */
    public Observable<ApiStoreConfigsBean> getStoreConfigs() {
        return ensureInitialized(getApiService().getAgencyConfigs().compose(applySchedulers()));
    }

    /**
     * 更新店铺配置
     */
    public Observable<ApiEmptyDataBean> updateStoreConfigs(ApiStoreConfigsBean.ApiStoreConfigsItem storeConfigs) {
        // generateMap on the item decides which fields are sent; this method adds nothing of its
        // own.
        return ensureInitialized(getApiService().updateAgencyConfigsMap(storeConfigs.generateMap()).compose(applySchedulers()));
    }

    /**
     * 获取模板列表
     *
     */
    public Observable<ApiStoreTemplateBean> getStoreTemplate() {
        return ensureInitialized(getApiService().getStoreTemplates().compose(applySchedulers()));
    }

    /**
     * 使用模板
     *
     */
    public Observable<ApiStartUsingTemplateBean> startUsingTemplate(String fra_id, String type, boolean
        is_del_goods) {
        // A false flag passes null rather than a "no" value, so only "yes" or null ever reach
        // enableShopTemplate.
        String isDel = is_del_goods ? "yes" : null;
        return ensureInitialized(getApiService().enableShopTemplate(fra_id, type, isDel).compose(applySchedulers()));
    }

    /**
     * 获取分销授权码
     *
     */
    public Observable<ApiStoreCodeBean> getStoreCode() {
        return ensureInitialized(getApiService().getStoreQrCode().compose(applySchedulers()));
    }

    /**
     * 获取商品品牌列表
     *
     */
    public Observable<ApiGoodsBrandListBean> getBrandList(String goodsId) {
        return ensureInitialized(getApiService().getBrandsByCategory(goodsId).compose(applySchedulers()));
    }

    /**
     * 获取规格 对应值
     *
     */
    public Observable<ApiSkuValueListBean> getSkuValueList(Map<String, String> pm) {
        // Unlike getSkuValueListSorted below, the caller's map is passed as given, with no
        // reordering and no getApiService(map).
        return ensureInitialized(getApiService().getSkuValueList(pm).compose(applySchedulers()));
    }

    /**
     * 获取规格 对应值(排序)
     *
     */
    public Observable<ApiSkuValueListBean> getSkuValueListSorted(Map<String, String> pm) {
        // The caller's map is copied into a TreeMap, so the parameters reach
        // getApiService(map) and the query in ascending key order. pm must not be null. An
        // empty pm gives an empty sorted map and still makes the request.
        SortedMap<String, String> treeMap = new TreeMap<>();
        for (Map.Entry<String, String> stringStringEntry : pm.entrySet()) {
            treeMap.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        // The same sorted map is passed twice: once to getApiService(map) and once as the
        // query. Both must hold the same entries.
        return ensureInitialized(getApiService(treeMap).getSkuValueList(treeMap).compose(applySchedulers()));
    }

    /**
     * 获取品牌值 对应值
     *
     */
    public Observable<ApiBrandValueListBean> getBrandValueList(Map<String, String> pm) {
        // Sends the caller's map to getBrandList. getBrandList above takes a single id and uses
        // getBrandsByCategory instead.
        return ensureInitialized(getApiService().getBrandList(pm).compose(applySchedulers()));
    }

    /**
     * 获取调价配置
     *
     */
    public Observable<ApiAdjustPriceConfigBean> getAdjustPriceConfig() {
        return ensureInitialized(getApiService().getPriceDetail().compose(applySchedulers()));
    }

    /**
     * 添加商品分类
     *
     */
    public Observable<ApiIdBean> addGoodsCategory(String goodsId, String cateId) {
        // Passes goodsId and then cateId to addAgencyGoods, and the reply comes back as an
        // ApiIdBean.
        return ensureInitialized(getApiService().addAgencyGoods(goodsId, cateId).compose(applySchedulers()));
    }

    /**
     * 保存商品
     *
     */
    public Observable<ApiEmptyDataBean> updateAgencyGoodsValue(String mGoodsId, String mValue,
        int mUpdateType) {
        // mUpdateType is passed unchanged as an int; no values are checked here.
        return ensureInitialized(getApiService().updateGoodsPrice(mGoodsId, mValue, mUpdateType)
            .compose(applySchedulers()));
    }

    /**
     * 添加分类
     *
     */
    public Observable<ApiEmptyDataBean> addCategory(String parentId, String categoryName, String logo, int sort,
        int level) {
        return ensureInitialized(getApiService().addSubCategory(parentId, categoryName).compose(applySchedulers()));
    }

    /**
     * 获取商品分类树
     *
     */
    public Observable<ApiCategoryBean> getCategoryTree() {
        return ensureInitialized(getApiService().getGoodsCategories().compose(applySchedulers()));
    }

    /**
     * 获取分类列表
     */
    public Observable<ApiCategoryBean> getCategoryList() {
        return ensureInitialized(getApiService().getLevelThreeCategories().compose(applySchedulers()));
    }

    /**
     * 获取商城分类树（补货筛选用）
     */
    public Observable<ApiCategoryBean> getShopCategoryTree() {
        // Sends the same getGoodsCategories request as getCategoryTree, so any change to that
        // request affects both callers.
        return ensureInitialized(getApiService().getGoodsCategories().compose(applySchedulers()));
    }

    /**
     * 获取店铺全部三级分类（添加商品时选择分类）
     */
    public Observable<ApiCategoryBean> getAllCategoryList() {
        // Shares getLevelThreeCategories with getCategoryList in the same way.
        return ensureInitialized(getApiService().getLevelThreeCategories().compose(applySchedulers()));
    }

    /**
     * 商品添加标签
     *
     */
    public Observable<ApiEmptyDataBean> addGoodsTag(String fra_goods_id, String fra_product_tag_id) {
        // Passes the goods id and then the tag id, in that order, to updateAgencyGoodsTag.
        return ensureInitialized(getApiService().updateAgencyGoodsTag(fra_goods_id, fra_product_tag_id).compose(applySchedulers()));
    }

    /**
     * 保存分类
     *
     */
    public Observable<ApiEmptyDataBean> saveCategory(String id, String parentId, String name, String logo, int
        level) {
        // Only a null id creates a category. An empty string id still goes to updateShopCategory.
        // level is used only when creating; updateShopCategory never receives it.
        if (id == null) {
            return ensureInitialized(getApiService().addShopCategory(parentId, name, logo, level).compose(applySchedulers()));
        }
        // The update takes parentId, name and logo together, so this class has no call that
        // updates a single field.
        return ensureInitialized(getApiService().updateShopCategory(id, parentId, name, logo).compose(applySchedulers()));
    }

    /**
     * 删除分类
     *
     */
    public Observable<ApiEmptyDataBean> removeItem(String id) {
        return ensureInitialized(getApiService().deleteShopCategory(id).compose(applySchedulers()));
    }

    /**
     * 删除商城品牌
     *
     */
    public Observable<ApiEmptyDataBean> removeShopItem(String id) {
        return ensureInitialized(Observable.<ApiEmptyDataBean>error(new UnsupportedOperationException("ApiService has no brand-delete endpoint")));
    }

    /**
     * 改变分类顺序
     *
     */
    public Observable<ApiEmptyDataBean> sortCategory(String id, List<String> list) {
        // The list of ids is passed as given together with id, so the order of the list is the
        // order that is sent.
        return ensureInitialized(getApiService().sortCategories(id, list).compose(applySchedulers()));
    }

    /**
     * 根据分类获取商品列表
     *
     */
    public Observable<ApiCategoryGoodsBean> getCategoryGoods(int page) {
        // Takes only a page and calls getCollectedGoods. The category-filtered form is
        // getCategoryGoodsByCat, which takes cat but no page.
        return ensureInitialized(getApiService().getCollectedGoods(page).compose(applySchedulers()));
    }

    /**
     * 根据分类获取商品列表
     *
     */
    public Observable<ApiCategoryGoodsBean> getCategoryGoodsByCat(String cat) {
        return ensureInitialized(getApiService().getCategoryGoods(cat).compose(applySchedulers()));
    }

    /**
     * 分享记录Id
     *
     */
    public Observable<ApiAlbumShareRecordBean> getAlbumShareRecord(String agencyGoodsId) {
        // Calls addShareRecord with the agency goods id and skips ensureInitialized.
        return getApiService().addShareRecord(agencyGoodsId).compose(applySchedulers());
    }

    /**
     * 修改默认购买人
     *
     */
    public Observable<ApiEmptyDataBean> setDefaultPayer(String payerId) {
        // is_default is always sent as "1".
        return getApiService().setDefaultPayer(payerId, "1").compose(applySchedulers());
    }

    /**
     * 获取专辑相关分类列表
     *
     */
    public Observable<ApiAlbumCateBean> getAlbumCategory(Map<String, String> pm) {
        return ensureInitialized(getApiService().getAlbumCategories(pm).compose(applySchedulers()));
    }

    /**
     * 获取商品标签对应分类列表
     *
     */
    public Observable<ApiGoodsLableListBean> getGoodsLabelList(Map<String, String> pm) {
        return ensureInitialized(getApiService().getGoodsLabels(pm).compose(applySchedulers()));
    }

    /**
     * 模糊查询标签
     *
     */
    public Observable<ApiTagGoodsListBean> getTagGoodsList(int page, int isBracket, String tag_id, String
        keyword, String goodsId) {
        // page and is_bracket are always put; the other three keys are put only when non-empty.
        // Example: page 2, isBracket 0, keyword "tea", others null gives {page=2, is_bracket=0,
        // name=tea}.
        Map<String, String> pm = new HashMap<>(4);
        pm.put("page", String.valueOf(page));
        pm.put("is_bracket", String.valueOf(isBracket));
        if (!TextUtils.isEmpty(tag_id)) {
            pm.put("tag_id", tag_id);
        }
        if (!TextUtils.isEmpty(keyword)) {
            pm.put("name", keyword);
        }
        if(!TextUtils.isEmpty(goodsId)) {
            pm.put("goods_id", goodsId);
        }
        return ensureInitialized(getApiService().getTagGoodsList(pm).compose(applySchedulers()));
    }

    /**
     * 代理商收益
     *
     */
    public Observable<ApiBalancesBean> getBalances() {
        return ensureInitialized(getApiService().getBalances().compose(applySchedulers()));
    }

    /**
     * 代理商基础通货列表
     *
     */
    public Observable<ApiAgentBaseGoodsListBean> getAgentBaseGoodsList(int page, String first_cate_id,
        String second_cate_id, String third_cate_id, String kw) {

        // Only page is always sent. Example: page 1 with only kw "bag" gives {page=1, name=bag}.
        // The three category ids use goods_cat_id_first, goods_cat_id_second and
        // goods_cat_id_third.
        Map<String, String> pm = new HashMap<>();

        pm.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(first_cate_id))
            pm.put("goods_cat_id_first", first_cate_id);
        if (!TextUtils.isEmpty(second_cate_id))
            pm.put("goods_cat_id_second", second_cate_id);
        if (!TextUtils.isEmpty(third_cate_id))
            pm.put("goods_cat_id_third", third_cate_id);
        if (!TextUtils.isEmpty(kw))
            pm.put("name", kw);
        return ensureInitialized(getApiService().getBaseGoodsList(pm).compose(applySchedulers()));
    }

    /**
     * 获取补货货架列表
     *
     */
    public Observable<ApiShelfReplenishGoodsListBean> getShelfReplenishGoods(int type, int page, String
        first_cate_id,
        String second_cate_id, String third_cate_id, String kw, String time) {

        // Key names here differ from getAgentBaseGoodsList: the ids use first_cate_id,
        // second_cate_id and third_cate_id, kw is sent as goods_name and time as date.
        Map<String, String> pm = new HashMap<>();

        pm.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(first_cate_id))
            pm.put("first_cate_id", first_cate_id);
        if (!TextUtils.isEmpty(second_cate_id))
            pm.put("second_cate_id", second_cate_id);
        if (!TextUtils.isEmpty(third_cate_id))
            pm.put("third_cate_id", third_cate_id);
        if (!TextUtils.isEmpty(kw))
            pm.put("goods_name", kw);
        if (!TextUtils.isEmpty(time))
            pm.put("date", time);
        // type picks the request, and the same map goes to whichever is chosen: 1 gives the shelf
        // list, 2 the replenish list, and any other value, including 0 and negatives, the
        // adjust-price list.
        if (type == 1) {
            return ensureInitialized(getApiService().getShelfGoodsList(pm).compose(applySchedulers()));
        } else if (type == 2) {
            return ensureInitialized(getApiService().getReplenishGoodsList(pm).compose(applySchedulers()));
        } else {
            return ensureInitialized(getApiService().getAdjustPriceGoodsList(pm).compose(applySchedulers()));
        }
    }

    /**
     * 获取补货货架列表
     *
     */
    public Observable<ApiShelfReplenishGoodsListBean> getShelfReplenishGoodsByPage(int page, String
        first_cate_id,
        String second_cate_id, String third_cate_id, String kw, String time) {
        // Fixes type at 0, which falls to the else branch, so this always asks for the
        // adjust-price goods list with the given filters.
        return getShelfReplenishGoods(0, page, first_cate_id, second_cate_id, third_cate_id, kw,
            time);
    }

    /**
     * 补货未确认的货架数
     *
     */
    public Observable<ApiClendarRedPickBean> getClendarRedPick(String date) {
        // date is passed to getRedPickGoods as given.
        return ensureInitialized(getApiService().getRedPickGoods(date).compose(applySchedulers()));
    }

    /**
     * 删除代理商品
     *
     */
    public Observable<ApiEmptyDataBean> deleteAgencyGoods(String id) {
        return ensureInitialized(getApiService().deleteAgencyGoods(id).compose(applySchedulers()));
    }

    /**
     * 重置密码
     *
     */
    public Observable<ApiResetPwdBean> resetLoginPassword(String prefix, String id, String phone, String code,
        String pwd) {
        // Arguments are prefix, id, phone, code and then the hashed pwd, the same order
        // registerWithPassword uses.
        return ensureInitialized(getApiService().resetForgetPassword(prefix, id, phone, code, EncryptUtils.encryptMD5ToString(pwd)
                .toLowerCase()).compose(applySchedulers()));
    }

    /**
     * 退款处理
     *
     */
    public Observable<ApiEmptyDataBean> processRefund(String refundId, boolean agree, String reason) {
        // Example: agree true sends "2" and false sends "1". reason is sent in both cases, even
        // when null.
        String agreessResult = agree ? "2" : "1";
        return ensureInitialized(getApiService().checkRefund(refundId, agreessResult, reason).compose(applySchedulers()));
    }

    /**
     * 商品收藏
     *
     */
    public Observable<ApiEmptyDataBean> collectGoods(String mGoodsId, boolean collect) {
        // collect chooses between two separate requests instead of sending a flag; both take only
        // the goods id.
        if (collect) {
            return ensureInitialized(getApiService().collectGoods(mGoodsId).compose(applySchedulers()));
        } else {
            return ensureInitialized(getApiService().removeCollectedGoods(mGoodsId).compose(applySchedulers()));
        }
    }

    /**
     * 删除商品收藏
     *
     */
    public Observable<ApiEmptyDataBean> deleteGoodsCollect(String id) {
        // Sends the same deleteAgencyGoods request as deleteAgencyGoods above, with id passed as
        // given.
        return ensureInitialized(getApiService().deleteAgencyGoods(id).compose(applySchedulers()));
    }

    /**
     * 获取收藏商品列表
     *
     */
    public Observable<ApiGoodsListBean> getLikeGoodsList(int page) {
        // Filters the general goods list with is_like=1. The map is built fresh on each call, so
        // no filter from an earlier call is carried over.
        Map<String, String> pMap = new HashMap<>();
        pMap.put("is_like", "1");
        return ensureInitialized(getApiService().getGoodsList(page, pMap).compose(applySchedulers()));
    }

    /**
     * 获取地址列表
     *
     */
    public Observable<ApiAddressListBean> getAddressList(String defaultId) {
        // getAddressList and getAddressOfOrder both call getOrderAddress. The first passes a
        // default address id and the second an order id, in the same argument position.
        return ensureInitialized(getApiService().getOrderAddress(defaultId).compose(applySchedulers()));
    }

    /**
     * 获取省市区信息
     * <p>
     *
     * @param parentId 父类 id
     */
    public Observable<ApiAreaBean> getAreaList(int level, String parentId) {
        // level and parentId pass through unchanged to getAreas.
        return ensureInitialized(getApiService().getAreas(level, parentId).compose(applySchedulers()));
    }

    /**
     * 获取地址详情
     *
     */
    public Observable<ApiAddressListBean> getAddressDetail(String id) {
        return ensureInitialized(getApiService().getAddressDetails(id).compose(applySchedulers()));
    }

    /**
     * 获取服务Token
     *
     */
    public Observable<ApiServiceTokenBean> getServiceToken() {
        // Takes no user and uses getServiceToken, a different request from both branches of
        // getServiceTokenByUser.
        return ensureInitialized(getApiService().getServiceToken().compose(applySchedulers()));
    }

    /**
     * 获取提交退款商品
     *
     */
    public Observable<ApiRefundGoodsListBean> getRefundGoodsByOrder(String orderId) {
        // getRefundGoodsByOrder and getRefundGoodsListByOrder both return ApiRefundGoodsListBean
        // but call getRefundOrderGoods and getRefundGoods respectively.
        return ensureInitialized(getApiService().getRefundOrderGoods(orderId).compose(applySchedulers()));
    }

    /**
     * 新版订单退款界面
     */
    public Observable<ApiNewRefundGoodsListBean> getNewRefundGoodsList(String orderId) {
        // Returns the ApiNewRefundGoodsListBean form, built from getRefundGoodsV2.
        return ensureInitialized(getApiService().getRefundGoodsV2(orderId).compose(applySchedulers()));
    }

    /**
     * 退款 商品详情
     *
     */
    public Observable<ApiRefundGoodsListBean> getRefundGoodsListByOrder(String orderId) {
        return ensureInitialized(getApiService().getRefundGoods(orderId).compose(applySchedulers()));
    }

    /**
     * 获取退款订单列表
     *
     */
    public Observable<ApiRefundOrderListBean> getRefundOrderList(int page) {
        return ensureInitialized(getApiService().getRefundOrders(page).compose(applySchedulers()));
    }

    /**
     * 获取退款订单详情
     *
     */
    public Observable<ApiRefundOrderDetailsBean> getRefundOrderDetails(String refundId) {
        return ensureInitialized(getApiService().getRefundOrderDetails(refundId).compose(applySchedulers()));
    }

    /**
     * 确认收货
     *
     */
    public Observable<ApiEmptyDataBean> confirmReceipt(String orderId) {
        return ensureInitialized(getApiService().confirmReceipt(orderId).compose(applySchedulers()));
    }

    /**
     * 获取 退款理由
     *
     */
    public Observable<ApiRefundReasonBean> getRefundReasons() {
        return ensureInitialized(getApiService().getRefundReasons().compose(applySchedulers()));
    }

    /**
     * 获取物流信息
     *
     */
    public Observable<ApiExpressDescBean> getExpressDesc() {
        return ensureInitialized(getApiService().getExpressDesc().compose(applySchedulers()));
    }

    /**
     * 通过手机号重置密码
     *
     */
    public Observable<ApiEmptyDataBean> resetPasswordByPhone(String prefix, String mobile_prefix_id, String
        phone, String pwd) {
        // Sends loginWithPassword, the same request with the same argument order as
        // loginByPassword below.
        return ensureInitialized(getApiService().loginWithPassword(prefix, mobile_prefix_id, phone, EncryptUtils.encryptMD5ToString(pwd)
                .toLowerCase()).compose(applySchedulers()));
    }

    /**
     * 通过验证码设置密码
     */
    public Observable<ApiEmptyDataBean> setPasswordByCode(String code, String password) {
        // Sends only the code and the hashed password; no phone is part of this request.
        String pwd = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        return ensureInitialized(getApiService().resetPassword(code, pwd).compose(applySchedulers()));
    }

    /**
     * 账号设置之个人信息设置更新
     *
     */
    public Observable<ApiEmptyDataBean> updateUserProfile(String headimg, String username) {
        Observable<ApiEmptyDataBean> observable = null;

        // Exactly one of headimg and username is expected to be non-null. headimg selects
        // updateAvatar, and username selects updateUsername.
        if (headimg != null && username == null) {
            observable = getApiService().updateAvatar(headimg);
        } else if (headimg == null && username != null) {
            observable = getApiService().updateUsername(username);
        }
        return ensureInitialized(observable.compose(applySchedulers()));
    }

    /**
     * 商品动销排行 起点
     *
     */
    public Observable<ApiVisitsListBean> getVisitsList(int page, String type) {
        return ensureInitialized(getApiService().getVisitors(page, type).compose(applySchedulers()));
    }

    /**
     * 商品访客详情
     *
     */
    public Observable<ApiVisiterInfoBean> getVisiterInfo(String id) {
        return ensureInitialized(getApiService().getVisitorInfo(id).compose(applySchedulers()));
    }

    /**
     * 获取商品访客详情
     *
     */
    public Observable<ApiVisitsGoodsData> getVisitsGoods(String id, int page) {
        // Takes id first and page second, the reverse of getVisitsList's page-first order.
        return ensureInitialized(getApiService().getVisitedGoods(id, page).compose(applySchedulers()));
    }

    /**
     * 标签分类添加
     *
     */
    public Observable<ApiEditCategoryDataBean> getEditCategory(String id) {
        return ensureInitialized(getApiService().getShopCategory(id).compose(applySchedulers()));
    }

    /**
     * 获取父级分类数据
     *
     */
    public Observable<ApiCategoryParentDataBean> getCategoryParentData(String parent_id, String
        is_goods_num, String is_category_null) {
        // All three arguments are strings passed unchanged; is_goods_num and is_category_null are
        // not turned into numbers or booleans here.
        return ensureInitialized(getApiService().getCategoryList(parent_id, is_goods_num, is_category_null)
            .compose(applySchedulers()));
    }

    /**
     * 自己商品 最大限免时候 获取同类型商品
     *
     */
    public Observable<ApiSimilarGoodsBean> getSimilarGoods(int goodsId) {
        // Takes the goods id as an int, where most goods methods here take strings.
        return ensureInitialized(getApiService().getSimilarGoods(goodsId).compose(applySchedulers()));
    }

    /**
     * 获取退款进度
     *
     */
    public Observable<ApiRefundProgressBean> getRefundProgress(String orderGoodsId) {
        return ensureInitialized(getApiService().getRefundProgress(orderGoodsId).compose(applySchedulers()));
    }

    /**
     * 获取商品直播数据
     *
     */
    public Observable<ApiEmptyDataBean> getGoodsAlbum(String goodsId, int type) {
        // Sends updateAgencyGoodsBracket with goodsId and type and returns an ApiEmptyDataBean.
        return ensureInitialized(getApiService().updateAgencyGoodsBracket(goodsId, type).compose(applySchedulers()));
    }

    /**
     * 获取直播间链接
     *
     */
    public Observable<ApiVideoBean> getVideo(String videoId) {
        return ensureInitialized(getApiService().getVideoPlayAuth(videoId).compose(applySchedulers()));
    }

    /**
     * 会员中心的入口数据获取
     *
     */
    public Observable<ApiUserInfoBean> getUserInfo(int isClickMe) {
        // isClickMe is passed unchanged as an int.
        return ensureInitialized(getApiService().getUserInfo(isClickMe).compose(applySchedulers()));
    }

    /**
     * 获取商品发货方式列表
     *
     */
    public Observable<ApiWareHouseNoticeDataBean> getWareHouseNotice() {
        // Skips ensureInitialized.
        return getApiService().getWarehouseNotice().compose(applySchedulers());
    }

    /**
     * 发送退款request
     *
     */
    public Observable<ApiEmptyDataBean> submitRefundRequest(RqRefundSubmitBean bean) {
        // submitRefundRequest uses createRefundV2 while submitRefundForm uses createRefund. Both
        // send the map that bean.generateMap() builds.
        return ensureInitialized(getApiService().createRefundV2(bean.generateMap()).compose(applySchedulers()));
    }

    /**
     * 添加仓库购物车
     *
     */
    public Observable<ApiEmptyDataBean> addWarehouseCart(String num, String skuId) {
        // Takes num and skuId in the same order as addToCart but calls addWarehouseCart.
        return ensureInitialized(getApiService().addWarehouseCart(num, skuId).compose(applySchedulers()));
    }

    /**
     * 微信授权扫码 回调
     *
     */
    public Observable<ApiWxAuthStateBean> getWxAuthState() {
        // Passing null for both leaves only type and platform in the map.
        return getWxAuthStateByCode(null, null);
    }

    /**
     * 微信授权扫码 回调
     *
     */
    public Observable<ApiWxAuthStateBean> getWxAuthStateByCode(String state, String code) {
        Map<String, String> map = new HashMap<>();
        // type "app" and platform "tencent" are always sent. state is sent as "state" and code as
        // "code". Each is added only when non-null and non-empty.
        map.put("type", "app");
        if (code != null && code.length() > 0)
            map.put("code", code);
        if (state != null && state.length() > 0)
            map.put("state", state);
        map.put("platform", "tencent");
        return ensureInitialized(getApiService().getWechatAuthState(map).compose(applySchedulers()));
    }

    /**
     * 仓库下单 提交
     *
     */
    public Observable<ApiOrderAddBean> submitOrderSettlement(OrderSettlementCartBean bean, String addressId,
        String pickupId) {
        // Keys in a TreeMap iterate in ascending order. Here that order is address_id, desc,
        // device, fraId, goods_id, num, pickup_id, sku_id, user_subscriber_id. Every map this
        // class hands to getApiService(map) is a sorted map built this way.
        TreeMap<String, String> map = new TreeMap<>();
        // The caller's bean is changed in place: address_id, pickup_id and device are written into
        // it before serialising, so the caller sees these values afterwards.
        bean.address_id = addressId;
        bean.pickup_id = pickupId;
        bean.device = "APP";
        // address_id and pickup_id are put even when null or empty. TreeMap allows null values, so
        // a null pickupId reaches getApiService(map) as a key with a null value instead of
        // being left out.
        map.put("address_id", addressId);
        map.put("pickup_id", pickupId);
        map.put("device", "APP");
        // The numeric fields are put only when greater than zero. Example: goods_id 0, sku_id 12
        // and num 3 put sku_id=12 and num=3 but no goods_id.
        if (bean.goods_id > 0)
            map.put("goods_id", "" + bean.goods_id);
        if (bean.sku_id > 0)
            map.put("sku_id", "" + bean.sku_id);
        if (bean.num > 0)
            map.put("num", "" + bean.num);
        // fraId and desc are put only when non-empty.
        if (!TextUtils.isEmpty(bean.fraId))
            map.put("fraId", bean.fraId);
        if (bean.user_subscriber_id > 0)
            map.put("user_subscriber_id", "" + bean.user_subscriber_id);
        if (!TextUtils.isEmpty(bean.desc))
            map.put("desc", bean.desc);

        // The body is the whole bean as Gson writes it, so fields the map left out, such as a
        // goods_id of 0, still appear in the body. Gson omits null fields by default, so a null
        // pickupId is a null value in the map but is absent from the body.
        RequestBody rBody = buildJsonBody(new Gson().toJson(bean));
        System.out.println(new Gson().toJson(bean));
        // getApiService(map) receives the sorted map, and createOrderV2 receives the JSON body.
        return ensureInitialized(getApiService(map).createOrderV2(rBody).compose(applySchedulers()));
    }

    /**
     * 获取支付状态
     *
     */
    public Observable<APiPayStatusBean> getPayStatus(String orderId) {
        return ensureInitialized(getApiService().getPaymentStatus(orderId).compose(applySchedulers()));
    }

    /**
     * 获取高级代理介绍
     *
     */
    public Observable<ApiSeniorAgencyIntroductionBean> getSeniorAgencyIntro() {
        return getApiService().getSeniorAgencyIntro().compose(applySchedulers());
    }

    /**
     * 获取代理商档案
     *
     */
    public Observable<ApiLevelBean> getLevel() {
        return getApiService().getAgencyLevel().compose(applySchedulers());
    }

    /**
     * 获取充值订单状态
     *
     */
    public Observable<APiPayStatusBean> getRechargeOrderStatus(String orderId) {
        // Returns the same APiPayStatusBean as getPayStatus but calls getWarehousePayStatus
        // instead of getPaymentStatus.
        return ensureInitialized(getApiService().getWarehousePayStatus(orderId).compose(applySchedulers()));
    }

    /**
     * 获取代理主页面
     *
     */
    public Observable<ApiAgentShareBean> getAgentShare(String goodId) {
        // getSeniorAgencyIntro, getLevel and getAgentShare all skip ensureInitialized.
        return getApiService().shareAgencyGoods(goodId).compose(applySchedulers());
    }

    /**
     * 支持查询
     */
    public Observable<ApiEmptyDataBean> getProfileStatus() {
        return ensureInitialized(Observable.<ApiEmptyDataBean>error(new UnsupportedOperationException("ApiService has no profile-status endpoint")));
    }

    /**
     * 按类型提交
     */
    public Observable<ApiEmptyDataBean> updateType(String type) {
        return ensureInitialized(Observable.<ApiEmptyDataBean>error(new UnsupportedOperationException("ApiService has no update-type endpoint")));
    }

    /**
     * 获取公告
     *
     */
    public Observable<ApiShopMsgListBean> getShopMsgList(int page) {
        return ensureInitialized(getApiService().getShopMessages(page).compose(applySchedulers()));
    }

    /**
     * 获取公告2
     *
     */
    public Observable<ApiShopNoticsBean> getShopNotice(String id) {
        return ensureInitialized(getApiService().getNoticeDetail(id).compose(applySchedulers()));
    }

    /**
     * 获取公告模块列表
     *
     */
    public Observable<ApiShopNoticeListBean> getShopNoticeListPage(int page) {
        // getShopNoticeListPage calls getNewNotices and getShopNoticeList calls getNotices. Both
        // return ApiShopNoticeListBean, so the request is the only difference.
        return ensureInitialized(getApiService().getNewNotices(page).compose(applySchedulers()));
    }

    /**
     * 获取公告模块
     *
     */
    public Observable<ApiShopNoticeListBean> getShopNoticeList(int page) {
        return ensureInitialized(getApiService().getNotices(page).compose(applySchedulers()));
    }

    /**
     * 公告标记已读 (id 为逗号分隔的多个 id)
     */
    public Observable<ApiEmptyDataBean> markShopNoticesRead(String id) {
        return ensureInitialized(getApiService().markNoticeRead(id).compose(applySchedulers()));
    }

    /**
     * 删除公告 (id 为逗号分隔的多个 id)
     */
    public Observable<ApiEmptyDataBean> deleteShopNotices(String id) {
        return ensureInitialized(getApiService().deleteNotice(id).compose(applySchedulers()));
    }

    /**
     * 获取分销分红
     *
     */
    public Observable<ApiDividendBean> getDividend() {
        return ensureInitialized(getApiService().getDividendDetail().compose(applySchedulers()));
    }

    /**
     * 获取分销分红列表数据
     *
     */
    public Observable<ApiDividendListBean> getDividendList(String time, int page) {
        // time goes before page.
        return ensureInitialized(getApiService().getDividendList(time, page).compose(applySchedulers()));
    }

    /**
     * 获取分销月份
     *
     */
    public Observable<ApiDividendTimeBean> getDividendTime() {
        return ensureInitialized(getApiService().getDividendTime().compose(applySchedulers()));
    }

    /**
     * 增减购物车商品数量
     *
     */
    public Observable<ApiEmptyDataBean> updateCartNum(String cartId, String num, boolean isAdd) {
        // isAdd true sends 1 and false sends 0. num is still sent as a string in both cases.
        return ensureInitialized(getApiService().updateCartNum(cartId, num, isAdd ? 1 : 0).compose(applySchedulers()));
    }

    /**
     * 获取付款人列表
     *
     */
    public Observable<ApiPayerListBean> getPayerList(String id) {
        // Skips ensureInitialized.
        return getApiService().getPayers(id).compose(applySchedulers());
    }

    /**
     * 获取退款数量总和
     *
     */
    public Observable<ApiOrderIsRefundBean> getOrderIsRefund(String id) {
        return ensureInitialized(getApiService().checkOrderRefundable(id).compose(applySchedulers()));
    }

    /**
     * 获取忘记密码 验证码
     *
     */
    public Observable<ApiMsmBean> forgetPasswordMessage(String prefix, String id, String phone) {
        // Returns ApiMsmBean, like sendBindSms, while most other SMS senders here return
        // ApiEmptyDataBean.
        return ensureInitialized(getApiService().sendForgetPasswordSms(prefix, id, phone).compose(applySchedulers()));
    }

    /**
     * 获取订单详情
     *
     */
    public Observable<ApiOrderDetailsBean> getOrderDetails(String orderId) {
        // The agency's customer-order detail (shop/order/{id}, ApiOrderDetailsBean).
        return ensureInitialized(getApiService().getShopOrder(orderId).compose(applySchedulers()));
    }

    /**
     * 获取 退款 状态
     *
     */
    public Observable<ApiNewRefundConfirmBean> getRefundConfirmByGoods(String id) {
        return ensureInitialized(getApiService().getRefundConfirm(id).compose(applySchedulers()));
    }

    /**
     * 获取退款状态
     *
     */
    public Observable<ApiNewRefundConfirmBean> getRefundConfirmStatus(String orderGoodsId, String fraId) {
        // Sends orderGoodsId together with fraId to getRefundConfirmByFra.
        return ensureInitialized(getApiService().getRefundConfirmByFra(orderGoodsId, fraId).compose(applySchedulers()));
    }

    /**
     * 获取退款状态
     *
     */
    public Observable<ApiRefundConfirmBean> getRefundConfirm(String orderGoodsId) {
        return ensureInitialized(getApiService().getRefundConfirm(orderGoodsId).compose(applySchedulers()));
    }

    /**
     * 退款物流
     *
     */
    public Observable<ApiEmptyDataBean> submitExpress(String refundId, String expressSn) {
        // Passes refundId and then expressSn to updateRefundExpress.
        return ensureInitialized(getApiService().updateRefundExpress(refundId, expressSn).compose(applySchedulers()));
    }

    /**
     * 获取订单地址
     *
     */
    public Observable<ApiAddressListBean> getAddressOfOrder(String orderId) {
        return ensureInitialized(getApiService().getOrderAddress(orderId).compose(applySchedulers()));
    }

    /**
     * 提交订单 地址
     *
     */
    public Observable<ApiEmptyDataBean> updateOrderAddress(String orderId, ApiAddressBean bean) {
        // The address fields come from bean.bindParams(), and orderId is sent separately.
        return ensureInitialized(getApiService().editOrderAddress(orderId, bean.bindParams()).compose(applySchedulers()));
    }

    /**
     * 获取售后专辑
     *
     */
    public Observable<ApiAfterSaleBean> getAfterSale() {
        return ensureInitialized(getApiService().getRefundCopywrite().compose(applySchedulers()));
    }

    /**
     * 获取关于我们
     */
    public Observable<ApiAboutMeBean> getAboutMe() {
        return ensureInitialized(getApiService().getIntro().compose(applySchedulers()));
    }

    /**
     * 取消采购的分货订单
     *
     */
    public Observable<ApiEmptyDataBean> cancelDistributeOrder(String orderId) {
        // Skips ensureInitialized.
        return getApiService().cancelDistributeOrder(orderId).compose(applySchedulers());
    }

    /**
     * 退款订单列表
     *
     */
    public Observable<ApiNewRefundOrderListBean> getNewRefundOrderList(int pageNum) {
        return ensureInitialized(getApiService().getRefundOrdersV2(pageNum).compose(applySchedulers()));
    }

    /**
     * 退款详情 订单
     *
     */
    public Observable<ApiNewOrderDetailsBean> getNewOrderDetail(String id) {
        return ensureInitialized(getApiService().getOrderDetailsWithVersion(id).compose(applySchedulers()));
    }

    /**
     * 将指定订单的商品添加到购物车
     *
     */
    public Observable<ApiEmptyDataBean> addCartFromOrder(String orderId) {
        return ensureInitialized(getApiService().addCartFromOrder(orderId).compose(applySchedulers()));
    }

    /**
     * 获取提现 状态
     *
     */
    public Observable<ApiWithDrawAcountStatusBean> getWithdrawAccountStatus() {
        return ensureInitialized(getApiService().getWithdrawAccountInfo().compose(applySchedulers()));
    }

    /**
     * 获取绑定银行数量
     *
     */
    public Observable<ApiBankcardBean> getBankcard() {
        return ensureInitialized(getApiService().getBankcards().compose(applySchedulers()));
    }

    /**
     * 获取收货地址 最大数
     *
     */
    public Observable<ApiMaxAddressNumBean> getMaxAddressNum() {
        return ensureInitialized(getApiService().getMaxAddressNum().compose(applySchedulers()));
    }

    /**
     * 保存收货地址
     *
     */
    public Observable<ApiEmptyDataBean> saveAddress(ApiAddressBean addressBean) {
        // A null id creates the address through addAddress. Any non-null id, even an empty one,
        // edits through editAddressInfo. updateAddress below uses a third request, updateAddress,
        // for the same bean.
        if (addressBean.getId() == null) {
            return ensureInitialized(getApiService().addAddress(addressBean.bindParams()).compose(applySchedulers()));
        } else
            return ensureInitialized(getApiService().editAddressInfo(addressBean.getId(), addressBean.bindParams())
                .compose(applySchedulers()));
    }

    /**
     * 申请提现
     *
     */
    public Observable<ApiWithdrawCreateBean> createWithdraw(int source) {
        return ensureInitialized(getApiService().createWithdraw(source).compose(applySchedulers()));
    }

    /**
     * 仓库申请提现
     *
     */
    public Observable<ApiEmptyDataBean> applyWithdraw(String amount, int source) {
        // The third argument is always "app"; createWithdraw above sends only source.
        return ensureInitialized(getApiService().applyWithdraw(amount, source, "app").compose(applySchedulers()));
    }

    /**
     * 获取余额使用记录
     *
     */
    public Observable<ApiBalancesLogBean> getBalancesLog(int page) {
        return ensureInitialized(getApiService().getBalanceLogs(page).compose(applySchedulers()));
    }

    /**
     * 获取 提现 余额列表
     *
     */
    public Observable<ApiWithdrawListBean> getWithdrawList(int type, int page) {
        // type goes before page.
        return ensureInitialized(getApiService().getWithdraws(type, page).compose(applySchedulers()));
    }

    /**
     * 零售下单
     *
     */
    public Observable<ApiOrderAddBean> createOrder(String cartId, int num, String addressId, String fraId,
        String
        pickeId) {
        // Arguments go cartId, num, addressId, then the fixed "APP", then fraId and pickeId.
        // Unlike submitOrderSettlement, there is no JSON body and no sorted map.
        return ensureInitialized(getApiService().createOrderWithSku(cartId, num, addressId, "APP", fraId, pickeId)
            .compose(applySchedulers()));
    }

    /**
     * 获取收货人
     *
     */
    public Observable<ApiPayerListBean.ApiPayerListItem> getPayerById(String id) {
        // Sets its own threads with subscribeOn(Schedulers.io()) and
        // observeOn(AndroidSchedulers.mainThread()) instead of applySchedulers, and skips
        // ensureInitialized. The request runs on the io scheduler and its result arrives on the
        // main thread.
        return getApiService().getPayer(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加收货人
     *
     */
    public Observable<ApiEmptyDataBean> addPayerInfo(String id,
        String name, String idCardNo) {
        // addPayerInfo calls updateOrderPayer and updatePayer calls updatePayer, both with id,
        // name and card number. None of the payer methods here use ensureInitialized.
        return getApiService().updateOrderPayer(id, name, idCardNo).compose(applySchedulers());
    }

    /**
     * 更新收货人
     *
     */
    public Observable<ApiEmptyDataBean> updatePayer(String id, String name, String idCardNo) {
        return getApiService().updatePayer(id, name, idCardNo).compose(applySchedulers());
    }

    /**
     * 删除收货人
     *
     */
    public Observable<ApiEmptyDataBean> deletePayer(String id) {
        return getApiService().deletePayer(id).compose(applySchedulers());
    }

    /**
     * 获取常见问题
     *
     */
    public Observable<ApiExplainBean> getExplain() {
        // Skips ensureInitialized.
        return getApiService().getCustomerExplain().compose(applySchedulers());
    }

    /**
     * 隐私政策
     *
     */
    public Observable<ApiPrivacyPolicyDataBean> getPrivacyPolicy() {
        return ensureInitialized(getApiService().getPrivacyPolicy().compose(applySchedulers()));
    }

    /**
     * 搜索地址
     *
     */
    public Observable<ApiAddressListBean> searchAddress(String address) {
        return ensureInitialized(getApiService().getAddressByName(address).compose(applySchedulers()));
    }

    /**
     * 解析地址
     *
     */
    public Observable<ApiAnalysisAddressBean> analysisAddress(String address) {
        // Takes the same raw address string as searchAddress but sends it to analyzeAddress.
        return ensureInitialized(getApiService().analyzeAddress(address).compose(applySchedulers()));
    }

    /**
     * 创建支付宝订单
     *
     */
    public Observable<ApiAliPayBean> createAliPay(String id) {
        // createAliPay pays through payPurchaseOrderAlipay and createAliPayApp through
        // payOrderAlipay. Both send the fixed "alipay" and "app" after the id.
        return ensureInitialized(getApiService().payPurchaseOrderAlipay(id, "alipay", "app").compose(applySchedulers()));
    }

    /**
     * 创建支付宝订单
     *
     */
    public Observable<ApiAliPayBean> createAliPayApp(String id) {
        return ensureInitialized(getApiService().payOrderAlipay(id, "alipay", "app").compose(applySchedulers()));
    }

    /**
     * 创建微信订单
     *
     */
    public Observable<ApiWxPayBean> createWxPay(String orderId) {
        // createWxPay uses payPurchaseOrderWechat and createWxPayOrder uses payOrderWechat. Both
        // send the fixed "wechatpay", "app" and "tencent" after the order id.
        return ensureInitialized(getApiService().payPurchaseOrderWechat(orderId, "wechatpay", "app", "tencent")
            .compose(applySchedulers()));
    }

    /**
     * 更新微信订单订单
     *
     */
    public Observable<ApiWxPayBean> createWxPayOrder(String orderId) {
        return ensureInitialized(getApiService().payOrderWechat(orderId, "wechatpay", "app", "tencent")
            .compose(applySchedulers()));
    }

    /**
     * 获取订单详情
     *
     */
    public Observable<ApiNewOrderDetailsBean> getOrderDetailById(String id) {
        // Four methods here return ApiNewOrderDetailsBean from different requests: getOrderDetails
        // in this one, getOrderDetailsWithVersion in getNewOrderDetail, getPurchaseOrderDetails in
        // getOrderDetailByOrderId, and getDistributionOrder in getNewOrderDetails.
        return ensureInitialized(getApiService().getOrderDetails(id).compose(applySchedulers()));
    }

    /**
     * 提交退款
     *
     */
    public Observable<ApiEmptyDataBean> submitRefundForm(RqRefundSubmitBean bean) {
        return ensureInitialized(getApiService().createRefund(bean.generateMap()).compose(applySchedulers()));
    }

    public Observable<ApiRegisterCreateBean> getRegisterCreate() {
        return ensureInitialized(getApiService().createRegister().compose(applySchedulers()));
    }

    /**
     * 删除地址
     *
     */
    public Observable<ApiEmptyDataBean> deleteAddress(String id) {
        return ensureInitialized(getApiService().deleteAddress(id).compose(applySchedulers()));
    }

    /**
     * 设置默认地址地址
     *
     */
    public Observable<ApiEmptyDataBean> setDefaultAddress(String id, boolean status) {
        // status true sends 1 and false sends 0.
        return ensureInitialized(getApiService().setDefaultAddress(id, status ? 1 : 0).compose(applySchedulers()));
    }

    /**
     * 更新 收货地址
     *
     */
    public Observable<ApiEmptyDataBean> updateAddress(ApiAddressBean addressBean) {
        // Passes the bean's id and bindParams() to updateAddress without the null-id branch that
        // saveAddress has.
        return ensureInitialized(getApiService().updateAddress(addressBean.getId(), addressBean.bindParams())
            .compose(applySchedulers()));
    }

    /**
     * 获取物流信息
     *
     */
    public Observable<ApiExpressBean> getExpressList(String orderId) {
        // getExpressList, getExpressByOrderId and getExpressByOrder return ApiExpressBean from
        // three requests: distribute-order, order and purchase-order express. Only the last skips
        // ensureInitialized.
        return ensureInitialized(getApiService().getDistributeOrderExpress(orderId).compose(applySchedulers()));
    }

    /**
     * 获取新订单列表内容
     *
     */
    public Observable<ApiOrderListBean> getOrderListByStatus(int status, int pageNum, String search) {
        // A negative status picks getOrderList, which takes no status. Zero and above go to
        // getOrderListByStatus. Example: status -1 and page 1 call getOrderList(1, search).
        if (status < 0)
            return ensureInitialized(getApiService().getOrderList(pageNum, search).compose(applySchedulers()));

        return ensureInitialized(getApiService().getOrderListByStatus(status, pageNum, search).compose(applySchedulers()));
    }

    public Observable<ApiPointListBean> getPointList(int page) {
        return ensureInitialized(getApiService().getPickupPoints(page).compose(applySchedulers()));
    }

    /**
     * 获取订单结算信息
     *
     */
    public Observable<ApiOrderSettlementBean> getOrderSettlement(String cartId, int num, String
        addressId,
        String regional) {
        // Arguments go cartId, num, addressId, regional, and num is passed as an int.
        return ensureInitialized(getApiService().confirmOrder(cartId, num, addressId, regional)
            .compose(applySchedulers()));
    }

    /**
     * 微信app 支付
     *
     */
    public Observable<ApiWxPayBean> payOrderByWechat(String id, ApiOrderAddTwoBean.Data data) {
        // When data is null, unique stays an empty string. When data is non-null but
        // order_confirm_unique_code is null, null is passed on.
        String unique = "";
        if (data != null) {
            unique = data.order_confirm_unique_code;
        }
        // "wechatpay" and "tencent" are fixed around the unique code. There is no "app" value
        // here, unlike createWxPay.
        return ensureInitialized(getApiService().payWarehouseWechat(id, "wechatpay", unique, "tencent")
            .compose(applySchedulers()));
    }

    /**
     * 支付宝app 支付
     *
     */
    public Observable<ApiAliPayBean> payOrderByAlipay(String id, ApiOrderAddTwoBean.Data data) {
        String unique = "";
        if (data != null) {
            unique = data.order_confirm_unique_code;
        }
        // Follows the same pattern as payOrderByWechat, with "alipay" and no platform value.
        return ensureInitialized(getApiService().payWarehouseAlipay(id, "alipay", unique).compose(applySchedulers()));
    }

    /**
     * 商品代理
     *
     */
    public Observable<CheckHasPermissionBean> checkPermission(String id) {
        // Skips ensureInitialized.
        return getApiService().checkBuyPermission(id).compose(applySchedulers());
    }

    /**
     * 补货
     *
     */
    public Observable<ApiOrderSettlementBean> getOrderSettlementByStock(String bean, String addressId) {
        // address_id is put whenever addressId is non-null, so an empty string is still sent under
        // that key. confirmWarehouseOrder below drops empty values as well.
        TreeMap<String, String> map = new TreeMap<>();
        if (addressId != null)
            map.put("address_id", addressId);
        // bean is already JSON text, not an object, and goes to confirmOrderBody as given.
        RequestBody rBody = buildJsonBody(bean);
        return ensureInitialized(getApiService(map).confirmOrderBody(rBody).compose(applySchedulers()));
    }

    /**
     * 仓库订单确认
     */
    public Observable<ApiWarehouseConfirmOrderBean> confirmWarehouseOrder(String json, String addressId) {
        // toJsonBody labels the body "application/json". The other JSON bodies in this class go
        // through buildJsonBody instead.
        RequestBody rBody = toJsonBody(json);
        SortedMap<String, String> map = new TreeMap<>();
        // TextUtils.isEmpty drops both a null and an empty addressId, so the map may be empty when
        // handed to getApiService(map).
        if (!TextUtils.isEmpty(addressId)) {
            map.put("address_id", addressId);
        }
        return ensureInitialized(getApiService(map).chooseDistributeGoods(rBody).compose(applySchedulers()));
    }

    /**
     * 获取物流信息
     */
    public Observable<ApiExpressBean> getExpressByOrderId(String orderId) {
        return ensureInitialized(getApiService().getOrderExpress(orderId).compose(applySchedulers()));
    }

    /**
     * 获取订单物流
     */
    public Observable<ApiExpressBean> getExpressByOrder(String orderId) {
        return getApiService().getPurchaseOrderExpress(orderId).compose(applySchedulers());
    }

    /**
     * 获取退款订单详情
     *
     */
    public Observable<ApiRefundOrderDetailsBean> getRefundOrderDetail(String orderId) {
        // Returns the same bean as getRefundOrderDetails but calls getRefundDetails instead of
        // getRefundOrderDetails.
        return ensureInitialized(getApiService().getRefundDetails(orderId).compose(applySchedulers()));
    }

    /**
     * 取消订单
     *
     */
    public Observable<ApiEmptyDataBean> cancelOrder(String orderId) {
        return ensureInitialized(getApiService().cancelOrder(orderId).compose(applySchedulers()));
    }

    /**
     * 获取订单列表
     *
     */
    public Observable<ApiOrderListBean> getOrderList(int page, int status, String term) {
        // page is always put. status is put only when zero or more, so any negative value means no
        // status filter, and search is put only when non-empty. Example: page 3, status -1, term
        // "" gives {page=3}.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        if (status >= 0)
            map.put("status", String.valueOf(status));
        if (!TextUtils.isEmpty(term))
            map.put("search", term);
        return ensureInitialized(getApiService().getShopOrders(map).compose(applySchedulers()));
    }

    /**
     * 获取订单管理详情
     *
     */
    public Observable<ApiNewOrderDetailsBean> getOrderDetailByOrderId(String orderId) {
        return ensureInitialized(getApiService().getPurchaseOrderDetails(orderId).compose(applySchedulers()));
    }

    public Observable<ApiHelpPayOrderInfoBean> getHelpPayOrderInfo(String id) {
        // getHelpPayOrderInfo, getGoodsDetailsByOrder and getNewOrderDetails skip
        // ensureInitialized, while getAgencyGoodsDetails and getMemberList use it.
        return getApiService().getHelpPayOrderInfo(id).compose(applySchedulers());
    }

    public Observable<ApiGoodsDetailsBean> getGoodsDetailsByOrder(String id) {
        // id is passed to getWarehouseGoods.
        return getApiService().getWarehouseGoods(id).compose(applySchedulers());
    }

    public Observable<ApiGoodsDetailsBean> getAgencyGoodsDetails(String agencyGoodsId) {
        return ensureInitialized(getApiService().getAgencyGoodsDetails(agencyGoodsId).compose(applySchedulers()));
    }

    public Observable<ApiNewOrderDetailsBean> getNewOrderDetails(String id) {
        return getApiService().getDistributionOrder(id).compose(applySchedulers());
    }

    public Observable<ApiMemberListBean> getMemberList(int page, String type) {
        return ensureInitialized(getApiService().getMembers(page, type).compose(applySchedulers()));
    }

    // ---- account screens (LoginActivity, ApplyForAccountActivity, BindPhoneActivity, EditPwdActivity,
    // UserInfoActivity) ----

    /**
     * 密码登录（密码与其它密码接口一样先做 MD5 小写）
     */
    public Observable<ApiEmptyDataBean> loginByPassword(String prefix, String id, String phone, String pwd) {
        return ensureInitialized(getApiService().loginWithPassword(prefix, id, phone, EncryptUtils.encryptMD5ToString(pwd)
                .toLowerCase()).compose(applySchedulers()));
    }

    /**
     * 验证码登录
     */
    public Observable<ApiEmptyDataBean> loginByCode(String prefix, String id, String phone, String code) {
        return ensureInitialized(getApiService().loginWithSmsCode(prefix, id, phone, code).compose(applySchedulers()));
    }

    /**
     * 退出登录
     */
    public Observable<ApiEmptyDataBean> logout() {
        return ensureInitialized(getApiService().logout().compose(applySchedulers()));
    }

    /**
     * 解绑第三方账号（1 微信 2 QQ 3 微博）
     */
    public Observable<ApiEmptyDataBean> unbindThirdPartyAccount(String oauthType) {
        return ensureInitialized(getApiService().unbindOauth(oauthType).compose(applySchedulers()));
    }

    /**
     * 修改密码-获取短信验证码
     */
    public Observable<ApiEmptyDataBean> sendPwdVerifyCode() {
        // Takes no phone at all, unlike the other SMS senders in this class.
        return ensureInitialized(getApiService().sendPasswordEditSms().compose(applySchedulers()));
    }

    /**
     * 绑定手机号-短信验证码
     */
    public Observable<ApiEmptyDataBean> sendPhoneSms(String phone, String mobilePrefix) {
        // Sends the same request as sendBindingSms above, but passes it through ensureInitialized.
        return ensureInitialized(getApiService().sendBindingSms(phone, mobilePrefix).compose(applySchedulers()));
    }

    /**
     * 已注册（申请加入）-短信验证码
     */
    public Observable<ApiEmptyDataBean> sendLoginSms(String phone, String mobilePrefix) {
        // Sends the same sendRegisteredSms request with the same arguments as sendRegisteredSms
        // above, and both pass through ensureInitialized, so the two send identical requests.
        return ensureInitialized(getApiService().sendRegisteredSms(phone, mobilePrefix).compose(applySchedulers()));
    }
}
