/*
 * Connects MineFragment to its layout in one pass. The constructor looks up each id in the given
 * root view, stores typed views in the fragment's fields and gives each clickable view a
 * debouncing listener that calls target.onViewClick with the clicked view, so that single fragment
 * method tells the clicks apart by id. Views that only take clicks are kept in this object's own
 * fields, because unbind() needs them to detach the listeners. The constructor runs once per
 * inflated view and unbind() once afterwards; a second unbind() throws.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

/**
 * Binds MineFragment's @BindView fields inside the fragment's root view and routes the clicks of its
 * @OnClick ids to onViewClick. ButterKnife finds this class by name at runtime; unbind() reverses both.
 */
public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind(), which treats null as the mark that the bindings
	 * are already cleared.
	 */
	private MineFragment target;

	/**
	 * One field per clicked view, 31 in all, held only so unbind() can remove the listener;
	 * several of these views have no matching field in the fragment.
	 */
	private View viewTvSwitchEnvironment;
	private View viewLlMineWPay;
	private View viewLlMineWDeliver;
	private View viewLlMineWReceive;
	private View viewLlMineRefund;
	private View viewLlMineStore;
	private View viewFlSwitchUtil;
	private View viewTvTestFun;
	private View viewTvAllOrder;
	private View viewLlReplenishGoods;
	private View viewLlUpdateGoods;
	private View viewLlAdjustGoods;
	private View viewLlRequestOrder;
	private View viewLlAllocationOrder;
	private View viewLlRequestCargo;
	private View viewIvTopbarRemind;
	private View viewIvRemind;
	private View viewIvTopbarSetting;
	private View viewIvSetting;
	private View viewTvUserName;
	private View viewLlPlatformService;
	private View viewLlCreateStore;
	private View viewLlMerchantSchool;
	private View viewIvTopbarImgHeader;
	private View viewIvHeaderImg;
	private View viewIvPreferential;
	private View viewLlClientMessage;
	private View viewIvLevel;
	private View viewTvTopbarUserName;
	private View viewIvAdv;
	private View viewIvSenior;

	/**
	 * Runs on the main thread; source must be the root that contains every id below, because each
	 * lookup is required and throws IllegalStateException, naming the field or method in its
	 * message, when an id is missing.
	 */
	@UiThread
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		// Reused for each clickable view in turn, across its lookup, its cast and its listener.
		View view;
		// findRequiredView finds the view, then castView checks it against ImageView and throws
		// with the same description if the layout uses another type.
		view = Utils.findRequiredView(source, R.id.iv_topbar_img_header, "field 'mTopBarHeadImgIv' and method 'onViewClick'");
		target.mTopBarHeadImgIv = Utils.castView(view, R.id.iv_topbar_img_header, "field 'mTopBarHeadImgIv'", ImageView.class);
		// Kept apart from the fragment field, which unbind() clears before it detaches the
		// listeners.
		viewIvTopbarImgHeader = view;
		// The debouncing listener drops a click that comes before the main thread has re-enabled
		// clicks after the previous debounced one, so a quick double tap reaches onViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is the view that was clicked; every listener in this class forwards to this
				// same method.
				target.onViewClick(p0);
			}
		});
		// The header image in the content and the one in the top bar both route here, so
		// onViewClick has to handle both ids.
		view = Utils.findRequiredView(source, R.id.iv_header_img, "field 'mHeadImgIv' and method 'onViewClick'");
		target.mHeadImgIv = Utils.castView(view, R.id.iv_header_img, "field 'mHeadImgIv'", ImageView.class);
		viewIvHeaderImg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Bound as TextView; the user name text is both a field and a click target.
		view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv' and method 'onViewClick'");
		target.mUserNameTv = Utils.castView(view, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
		viewTvUserName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_preferential, "field 'ivPreferential' and method 'onViewClick'");
		target.ivPreferential = Utils.castView(view, R.id.iv_preferential, "field 'ivPreferential'", ImageView.class);
		viewIvPreferential = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Like iv_preferential above and iv_senior below, this image is both a typed field and a
		// click source that onViewClick tells apart by id.
		view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClick'");
		target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
		viewIvLevel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_senior, "field 'ivSenior' and method 'onViewClick'");
		target.ivSenior = Utils.castView(view, R.id.iv_senior, "field 'ivSenior'", ImageView.class);
		viewIvSenior = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// findRequiredViewAsType does the lookup and the cast in one call; with no click binding,
		// nothing has to be kept for unbind().
		target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
		// Top-bar twin of tv_user_name, with its own id and the same handler.
		view = Utils.findRequiredView(source, R.id.tv_topbar_user_name, "field 'mTopBarUserNameTv' and method 'onViewClick'");
		target.mTopBarUserNameTv = Utils.castView(view, R.id.tv_topbar_user_name, "field 'mTopBarUserNameTv'", TextView.class);
		viewTvTopbarUserName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// These four order views use the fl_ ids and are bound as plain View; the clicks for the
		// same orders are bound later on the separate ll_ ids.
		target.mMineWPayOrderV = Utils.findRequiredView(source, R.id.fl_mine_w_pay, "field 'mMineWPayOrderV'");
		target.mMineWDeliverOrderV = Utils.findRequiredView(source, R.id.fl_mine_w_deliver, "field 'mMineWDeliverOrderV'");
		target.mMineWReceiveOrderV = Utils.findRequiredView(source, R.id.fl_mine_w_receive, "field 'mMineWReceiveOrderV'");
		target.mMineRefundOrderV = Utils.findRequiredView(source, R.id.fl_mine_refund, "field 'mMineRefundOrderV'");
		// The RecyclerView is only bound here; this class sets neither its adapter nor its layout
		// manager.
		target.mPowerRcy = Utils.findRequiredViewAsType(source, R.id.rcy_mine_power, "field 'mPowerRcy'", RecyclerView.class);
		// The cast requires the view under iv_remind to be a RelativeLayout or a subclass; an
		// ImageView under that id would make castView throw.
		view = Utils.findRequiredView(source, R.id.iv_remind, "field 'mRemindIv' and method 'onViewClick'");
		target.mRemindIv = Utils.castView(view, R.id.iv_remind, "field 'mRemindIv'", RelativeLayout.class);
		viewIvRemind = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// The same rule applies with FrameLayout for the top-bar remind view.
		view = Utils.findRequiredView(source, R.id.iv_topbar_remind, "field 'mTopbarRemindIv' and method 'onViewClick'");
		target.mTopbarRemindIv = Utils.castView(view, R.id.iv_topbar_remind, "field 'mTopbarRemindIv'", FrameLayout.class);
		viewIvTopbarRemind = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.mClientMessageIv = Utils.findRequiredViewAsType(source, R.id.iv_client_message, "field 'mClientMessageIv'", ImageView.class);
		// Plain fields for the scroll view, the background image and the containers; none of them
		// take clicks.
		target.mContentNsv = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mContentNsv'", NestedScrollView.class);
		target.mMineBgIv = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'mMineBgIv'", ImageView.class);
		target.mTopBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_topbar_container, "field 'mTopBarContainer'", ViewGroup.class);
		target.llHeadContainer = Utils.findRequiredView(source, R.id.ll_head_container, "field 'llHeadContainer'");
		target.warehouseContainerV = Utils.findRequiredView(source, R.id.ll_warehouse_container, "field 'warehouseContainerV'");
		// Required like every other id, so this view and tv_test_fun must exist in the layout
		// whatever their visibility.
		view = Utils.findRequiredView(source, R.id.tv_switch_environment, "field 'mSwitchEnvironmentTv' and method 'onViewClick'");
		target.mSwitchEnvironmentTv = Utils.castView(view, R.id.tv_switch_environment, "field 'mSwitchEnvironmentTv'", TextView.class);
		viewTvSwitchEnvironment = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_test_fun, "field 'mtestFunTv' and method 'onViewClick'");
		target.mtestFunTv = Utils.castView(view, R.id.tv_test_fun, "field 'mtestFunTv'", TextView.class);
		viewTvTestFun = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Containers bound as ViewGroup accept any layout type, so only a view that is not a
		// ViewGroup would fail the cast here.
		target.mSlectGoodsContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_goods_container, "field 'mSlectGoodsContainer'", ViewGroup.class);
		target.mMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_message_container, "field 'mMessageContainer'", ViewGroup.class);
		target.requestCargoContainer = Utils.findRequiredView(source, R.id.ll_request_cargo_container, "field 'requestCargoContainer'");
		target.mUtilArrawIv = Utils.findRequiredViewAsType(source, R.id.iv_util_arraw, "field 'mUtilArrawIv'", ImageView.class);
		target.mUtilTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_util_title, "field 'mUtilTitleTv'", TextView.class);
		// The switch-util frame is both a FrameLayout field and a click source, while the arrow
		// and title views above are plain fields.
		view = Utils.findRequiredView(source, R.id.fl_switch_util, "field 'mSwitchUtilFl' and method 'onViewClick'");
		target.mSwitchUtilFl = Utils.castView(view, R.id.fl_switch_util, "field 'mSwitchUtilFl'", FrameLayout.class);
		viewFlSwitchUtil = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Plain View fields skip the cast check, so any view type may sit under these ids.
		target.ivHeadDecoration = Utils.findRequiredView(source, R.id.iv_head_decoration, "field 'ivHeadDecoration'");
		target.advContainerLl = Utils.findRequiredView(source, R.id.ll_adv_container, "field 'advContainerLl'");
		// The ad image is both a field and a click source; its container above gets no listener.
		view = Utils.findRequiredView(source, R.id.iv_adv, "field 'advIv' and method 'onViewClick'");
		target.advIv = Utils.castView(view, R.id.iv_adv, "field 'advIv'", ImageView.class);
		viewIvAdv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.llLevel = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel'");
		// From here on the bindings are click-only: the description names just the method, no
		// fragment field is set, and the view is held only in this class.
		view = Utils.findRequiredView(source, R.id.ll_mine_w_pay, "method 'onViewClick'");
		viewLlMineWPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mine_w_deliver, "method 'onViewClick'");
		viewLlMineWDeliver = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mine_w_receive, "method 'onViewClick'");
		viewLlMineWReceive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mine_refund, "method 'onViewClick'");
		viewLlMineRefund = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// ll_mine_store has no fl_ counterpart among the order fields; it is bound for clicks
		// only.
		view = Utils.findRequiredView(source, R.id.ll_mine_store, "method 'onViewClick'");
		viewLlMineStore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onViewClick'");
		viewTvAllOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Each goods and order entry below gets its own listener instance, and all of them call
		// the same onViewClick.
		view = Utils.findRequiredView(source, R.id.ll_replenish_goods, "method 'onViewClick'");
		viewLlReplenishGoods = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_update_goods, "method 'onViewClick'");
		viewLlUpdateGoods = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_adjust_goods, "method 'onViewClick'");
		viewLlAdjustGoods = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_request_order, "method 'onViewClick'");
		viewLlRequestOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_allocation_order, "method 'onViewClick'");
		viewLlAllocationOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_request_cargo, "method 'onViewClick'");
		viewLlRequestCargo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// Setting is bound twice, once in the top bar and once in the content, matching the
		// header, user-name and remind pairs.
		view = Utils.findRequiredView(source, R.id.iv_topbar_setting, "method 'onViewClick'");
		viewIvTopbarSetting = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
		viewIvSetting = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_platform_service, "method 'onViewClick'");
		viewLlPlatformService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_create_store, "method 'onViewClick'");
		viewLlCreateStore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_merchant_school, "method 'onViewClick'");
		viewLlMerchantSchool = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// ll_client_message takes the click, while iv_client_message, bound earlier, is only a
		// field.
		view = Utils.findRequiredView(source, R.id.ll_client_message, "method 'onViewClick'");
		viewLlClientMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MineFragment target = this.target;
		// A null target means unbind() already ran, since the next statement clears it.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first; the fields below are nulled through the local copy taken above.
		this.target = null;

		// Every fragment field assigned in the constructor is nulled, so the fragment no longer
		// points into the destroyed view hierarchy.
		target.mTopBarHeadImgIv = null;
		target.mHeadImgIv = null;
		target.mUserNameTv = null;
		target.ivPreferential = null;
		target.ivLevel = null;
		target.ivSenior = null;
		target.mUserPhoneTv = null;
		target.mTopBarUserNameTv = null;
		// The fl_ order views are nulled here; their ll_ click counterparts are handled with the
		// listeners below.
		target.mMineWPayOrderV = null;
		target.mMineWDeliverOrderV = null;
		target.mMineWReceiveOrderV = null;
		target.mMineRefundOrderV = null;
		target.mPowerRcy = null;
		target.mRemindIv = null;
		target.mTopbarRemindIv = null;
		target.mClientMessageIv = null;
		target.mContentNsv = null;
		target.mMineBgIv = null;
		target.mTopBarContainer = null;
		target.llHeadContainer = null;
		target.warehouseContainerV = null;
		target.mSwitchEnvironmentTv = null;
		target.mtestFunTv = null;
		target.mSlectGoodsContainer = null;
		target.mMessageContainer = null;
		target.requestCargoContainer = null;
		target.mUtilArrawIv = null;
		target.mUtilTitleTv = null;
		target.mSwitchUtilFl = null;
		target.ivHeadDecoration = null;
		target.advContainerLl = null;
		target.advIv = null;
		target.llLevel = null;

		// Each listener captures target, so removing it stops a view that outlives this binding
		// from holding the fragment; each view field is then dropped.
		viewTvSwitchEnvironment.setOnClickListener(null);
		viewTvSwitchEnvironment = null;
		viewLlMineWPay.setOnClickListener(null);
		viewLlMineWPay = null;
		viewLlMineWDeliver.setOnClickListener(null);
		viewLlMineWDeliver = null;
		viewLlMineWReceive.setOnClickListener(null);
		viewLlMineWReceive = null;
		viewLlMineRefund.setOnClickListener(null);
		viewLlMineRefund = null;
		viewLlMineStore.setOnClickListener(null);
		viewLlMineStore = null;
		viewFlSwitchUtil.setOnClickListener(null);
		viewFlSwitchUtil = null;
		viewTvTestFun.setOnClickListener(null);
		viewTvTestFun = null;
		viewTvAllOrder.setOnClickListener(null);
		viewTvAllOrder = null;
		viewLlReplenishGoods.setOnClickListener(null);
		viewLlReplenishGoods = null;
		viewLlUpdateGoods.setOnClickListener(null);
		viewLlUpdateGoods = null;
		viewLlAdjustGoods.setOnClickListener(null);
		viewLlAdjustGoods = null;
		viewLlRequestOrder.setOnClickListener(null);
		viewLlRequestOrder = null;
		viewLlAllocationOrder.setOnClickListener(null);
		viewLlAllocationOrder = null;
		viewLlRequestCargo.setOnClickListener(null);
		viewLlRequestCargo = null;
		// The order here differs from the constructor's but covers the same 31 views; a view added
		// in one place must be added in the other.
		viewIvTopbarRemind.setOnClickListener(null);
		viewIvTopbarRemind = null;
		viewIvRemind.setOnClickListener(null);
		viewIvRemind = null;
		viewIvTopbarSetting.setOnClickListener(null);
		viewIvTopbarSetting = null;
		viewIvSetting.setOnClickListener(null);
		viewIvSetting = null;
		viewTvUserName.setOnClickListener(null);
		viewTvUserName = null;
		viewLlPlatformService.setOnClickListener(null);
		viewLlPlatformService = null;
		viewLlCreateStore.setOnClickListener(null);
		viewLlCreateStore = null;
		viewLlMerchantSchool.setOnClickListener(null);
		viewLlMerchantSchool = null;
		// The header, user-name and other dual views are detached here through their own view
		// fields, because the fragment fields were already nulled above.
		viewIvTopbarImgHeader.setOnClickListener(null);
		viewIvTopbarImgHeader = null;
		viewIvHeaderImg.setOnClickListener(null);
		viewIvHeaderImg = null;
		viewIvPreferential.setOnClickListener(null);
		viewIvPreferential = null;
		viewLlClientMessage.setOnClickListener(null);
		viewLlClientMessage = null;
		viewIvLevel.setOnClickListener(null);
		viewIvLevel = null;
		viewTvTopbarUserName.setOnClickListener(null);
		viewTvTopbarUserName = null;
		viewIvAdv.setOnClickListener(null);
		viewIvAdv = null;
		// After this the object holds no views and no fragment, and it has no way to be bound
		// again.
		viewIvSenior.setOnClickListener(null);
		viewIvSenior = null;
	}
}
