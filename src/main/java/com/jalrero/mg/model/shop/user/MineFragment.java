/*
 * Shows the signed-in user's profile header, order-status badges and a grid of tool entries, in
 * either an agent layout or a plain client layout. loadUserInfo runs from initData, onResume,
 * un-hiding and login events, and its result goes through bindUserInfo, which stores the info
 * app-wide, picks agent mode from shop_level_id and fills the header views and seven QBadgeView
 * counters. Scrolling past the head image swaps the large header for a compact top bar. A
 * platform-service tap fetches a customer-service QR card into a reused dialog; saving it needs
 * storage permission, and two flags link the save button to onPermissionResult.
 */
package com.jalrero.mg.model.shop.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.debug.DebugSwitchEnvironmentActivity;
import com.jalrero.mg.test.TestActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mine.power.MineMenuItem;
import com.jalrero.mg.mine.power.MinePowerManager;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.main.adapter.MinePowerAdapter;
import com.jalrero.mg.nets.bean.ApiCustomerServiceDetailBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.widget.dialog.MineNewHandHelperDialog;
import com.gallavo.arch.base.ui.VBaseF;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.circleimageview.MUICircleImageView;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;

import com.gallavo.arch.helper.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the item-click listener of the tool grid adapter, so grid taps arrive in onItemClick.
 */
public class MineFragment extends VBaseF implements OnItemClickListener {

	/**
	 * Created with a tag in initViews; initData and onHiddenChanged look it up by that tag to
	 * apply or re-apply the status bar setup.
	 */
	ImmersionBar immersionBar;

	@BindView(R.id.iv_topbar_img_header)
	ImageView mTopBarHeadImgIv;
	@BindView(R.id.iv_header_img)
	ImageView mHeadImgIv;
	@BindView(R.id.tv_user_name)
	TextView mUserNameTv;
	@BindView(R.id.iv_preferential)
	ImageView ivPreferential;
	@BindView(R.id.iv_level)
	ImageView ivLevel;
	@BindView(R.id.iv_senior)
	ImageView ivSenior;
	@BindView(R.id.tv_user_phone)
	TextView mUserPhoneTv;

	@BindView(R.id.tv_topbar_user_name)
	TextView mTopBarUserNameTv;


	@BindView(R.id.fl_mine_w_pay)
	View mMineWPayOrderV;
	/**
	 * Created and bound to its order entry in initData, like the other six badge fields, so it is
	 * null until initData has run.
	 */
	private QBadgeView payBadge;
	@BindView(R.id.fl_mine_w_deliver)
	View mMineWDeliverOrderV;
	private QBadgeView deliverBadge;
	@BindView(R.id.fl_mine_w_receive)
	View mMineWReceiveOrderV;
	private QBadgeView receiveBadge;
	@BindView(R.id.fl_mine_refund)
	View mMineRefundOrderV;
	private QBadgeView refundBadge;

	@BindView(R.id.rcy_mine_power)
	RecyclerView mPowerRcy;
	private MinePowerAdapter powerAdapter;
	/**
	 * Looked up by id in initData rather than bound by annotation.
	 */
	LinearLayout platformServiceLl;

	@BindView(R.id.iv_remind)
	RelativeLayout mRemindIv;
	private QBadgeView remindBadge;

	@BindView(R.id.iv_topbar_remind)
	FrameLayout mTopbarRemindIv;
	private QBadgeView topbarRemindBadge;

	@BindView(R.id.iv_client_message)
	ImageView mClientMessageIv;
	private QBadgeView clientMessageBadge;

	@BindView(R.id.nsv_content)
	NestedScrollView mContentNsv;
	@BindView(R.id.iv_mine_bg)
	ImageView mMineBgIv;
	@BindView(R.id.ll_topbar_container)
	ViewGroup mTopBarContainer;
	@BindView(R.id.ll_head_container)
	View llHeadContainer;
	@BindView(R.id.ll_warehouse_container)
	View warehouseContainerV;

	@BindView(R.id.tv_switch_environment)
	TextView mSwitchEnvironmentTv;
	@BindView(R.id.tv_test_fun)
	TextView mtestFunTv;

	@BindView(R.id.ll_select_goods_container)
	ViewGroup mSlectGoodsContainer;
	@BindView(R.id.ll_message_container)
	ViewGroup mMessageContainer;
	@BindView(R.id.ll_request_cargo_container)
	View requestCargoContainer;
	@BindView(R.id.iv_util_arraw)
	ImageView mUtilArrawIv;
	@BindView(R.id.tv_util_title)
	TextView mUtilTitleTv;
	@BindView(R.id.fl_switch_util)
	FrameLayout mSwitchUtilFl;
	@BindView(R.id.iv_head_decoration)
	View ivHeadDecoration;
	View onlineServicePlaceholder;


	@BindView(R.id.ll_adv_container)
	View advContainerLl;
	@BindView(R.id.iv_adv)
	ImageView advIv;

	View qrCodeDialogView;
	private ConstraintLayout qrCodeContainer;
	private AlertDialog qrCodeDialog;
	/**
	 * Set when the save button is pressed; onPermissionResult writes the QR image only when this
	 * and qrDialogVisible are both true.
	 */
	private boolean pendingSaveQrCode;
	/**
	 * True between showCustomerServiceQr and any of the dismiss paths, so a permission result that
	 * arrives after the dialog closed does not save.
	 */
	private boolean qrDialogVisible;


	/**
	 * Taken from is_area_admin on each bind and passed on when menu type 12 is tapped.
	 */
	private boolean isAreaAdmin = false;
	/**
	 * 是否为代理用户
	 */
	private boolean isAgent = false;
	private int utilCount = 0;
	/**
	 * Opened when the ad image is tapped; null or empty makes the tap do nothing.
	 */
	private String personalAdvLink;

	/**
	 * Scroll threshold, starting at 25dp in pixels and replaced with the head image's bottom edge
	 * on every toggleTopBar call; being static, the value is shared by all instances.
	 */
	private static int headImgBottom = DisplayUtils.dp2px(MegouApplication.getAppContext(), 25);

	@Override
	public int getLayoutId() {

		return R.layout.fragment_mine_new;
	}

	/**
	 * Only the direction plus the threshold decide the swap. With a threshold of 75, scrolling
	 * from 60 to 80 hides the header and shows the top bar; scrolling back from 80 to 70 restores
	 * the header; moving from 90 to 100 calls toggleTopBar(false) again, which then does nothing.
	 */
	private void onContentScrolled(NestedScrollView v, int x, int y, int oldX, int oldY) {
		if (y < oldY && y < headImgBottom) {
			toggleTopBar(true);
		} else if (y > oldY && y > headImgBottom) {
			toggleTopBar(false);
		}
	}

	/**
	 * Clears the visible flag as well, so a later permission grant will not try to save.
	 */
	private void dismissQrDialog(View v) {
		qrCodeDialog.dismiss();
		qrDialogVisible = false;
	}

	/**
	 * Only records the intent to save; the file is written in onPermissionResult once the
	 * permission is granted.
	 */
	private void requestSavePermission(View v) {
		pendingSaveQrCode = true;
		requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * A null item returns before anything changes. Otherwise the info is stored app-wide, then
	 * agent mode, badges and header views are refreshed from it.
	 */
	private void bindUserInfo(ApiUserInfoBean.ApiUserInfoItem apiUserInfo) {
		if (apiUserInfo == null) {
			return;
		}
		MegouApplication.setUserInfo(apiUserInfo);
		// The shop url is only replaced by a non-empty value, so an empty one keeps the previous
		// url; the logout handler clears it.
		if (apiUserInfo.getShop_url() != null && apiUserInfo.getShop_url().length() > 0) {
			shopUrl = apiUserInfo.getShop_url();
		}
		// The cast requires the host activity to be MainActivity.
		MainActivity activity = (MainActivity) getActivity();
		// A non-empty level id other than "0", for example "3", turns agent mode on and stores the
		// area-admin flag as true; null, "" or "0" gives client mode and stores false. isAreaAdmin
		// below comes from a different field.
		if (!TextUtils.isEmpty(apiUserInfo.getShop_level_id()) && !TextUtils.equals(apiUserInfo.getShop_level_id(), "0")) {
			setAgentMode(true);
			SpHelper.getInstance().setAreaAdmin(true);
			activity.resetBottomNav();
		} else {
			setAgentMode(false);
			SpHelper.getInstance().setAreaAdmin(false);
			activity.refreshBottomNav();
		}
		isAreaAdmin = apiUserInfo.isIs_area_admin();

		// Grid item badges use the message, chat and shop-order counts.
		powerAdapter.updateBadgeCounts(apiUserInfo.getMsg_num(), apiUserInfo.getChat_num(), apiUserInfo.getShop_order_num());

		// Fields for which StringUtils.isEmpty is true leave the current view content as it is, so
		// values from an earlier load stay.
		if (!StringUtils.isEmpty(apiUserInfo.getHeadimg())) {
			// The same image url is loaded twice, once into the large header and once into the
			// compact top bar.
			ImageLoader.create(getContext())
					.placeholder(R.drawable.ic_userheader_placeholder)
					.setErrorImage(R.drawable.ic_userheader_placeholder)
					.load(apiUserInfo.getHeadimg())
					.into(mHeadImgIv);
			ImageLoader.create(getContext())
					.placeholder(R.drawable.ic_userheader_placeholder)
					.setErrorImage(R.drawable.ic_userheader_placeholder)
					.load(apiUserInfo.getHeadimg())
					.into(mTopBarHeadImgIv);
		}

		if (!StringUtils.isEmpty(apiUserInfo.getUsername())) {
			mUserNameTv.setText(apiUserInfo.getUsername());
			mTopBarUserNameTv.setText(apiUserInfo.getUsername());
		}

		// An empty phone leaves the row as it was; only the logout handler hides it.
		if (!StringUtils.isEmpty(apiUserInfo.getPhone())) {
			mUserPhoneTv.setText(apiUserInfo.getPhone());
			mUserPhoneTv.setVisibility(View.VISIBLE);
		}

		// Needs both a non-empty icon and is_enabled_preference == 1. Otherwise the
		// badge is hidden.
		if (ObjectUtils.isNotEmpty(apiUserInfo.preferential_icon) && apiUserInfo.is_enabled_preference == 1) {
			ivPreferential.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(apiUserInfo.preferential_icon).into(ivPreferential);
		} else {
			ivPreferential.setVisibility(View.GONE);
		}

		// Unlike the fields above, an empty level icon hides its view instead of keeping the old
		// image.
		if (!StringUtils.isEmpty(apiUserInfo.level_icon)) {
			ivLevel.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(apiUserInfo.level_icon).into(ivLevel);
		} else {
			ivLevel.setVisibility(View.GONE);
		}

		// The senior badge needs both the area-admin flag and a non-empty icon.
		if (apiUserInfo.isIs_area_admin()) {
			if (!StringUtils.isEmpty(apiUserInfo.senior_agency_icon)) {
				Glide.with(getContext()).load(apiUserInfo.senior_agency_icon).into(ivSenior);
				ivSenior.setVisibility(View.VISIBLE);
			} else {
				ivSenior.setVisibility(View.GONE);
			}
		} else {
			ivSenior.setVisibility(View.GONE);
		}


		/**
		 * 设置角标数
		 */
		payBadge.setBadgeNumber(apiUserInfo.getWait_pay_order());
		deliverBadge.setBadgeNumber(apiUserInfo.getWait_shipments_order());
		receiveBadge.setBadgeNumber(apiUserInfo.getShipments_order());
		refundBadge.setBadgeNumber(apiUserInfo.getRefund_order());
		// Both the top bar bell and the header bell show msg_num, so the count stays the same
		// whichever header is visible.
		topbarRemindBadge.setBadgeNumber(apiUserInfo.getMsg_num());
		remindBadge.setBadgeNumber(apiUserInfo.getMsg_num());
		clientMessageBadge.setBadgeNumber(apiUserInfo.getChat_num());

		// Whether the ad shows depends only on the image url; the link is read separately below.
		if (!TextUtils.isEmpty(apiUserInfo.getPersonal_advertisement())) {
			advContainerLl.setVisibility(View.VISIBLE);
			ImageLoader.create(getContext())
					.load(apiUserInfo.getPersonal_advertisement())
					.into(advIv);
		} else {
			advContainerLl.setVisibility(View.GONE);
		}
		// Assigned on every bind, so a null link from the server turns the ad tap into a no-op
		// even while the image is shown.
		personalAdvLink = apiUserInfo.getPersonal_advertisement_link();

		// The helper dialog is shown on each bind in which the server reports 1.
		if (apiUserInfo.getIs_first_in() == 1) {
			new MineNewHandHelperDialog().setListener(new MineNewHandHelperDialog.OnHelperClickListener() {
				@Override
				public void onGoHelper(MineNewHandHelperDialog dialog) {
					dialog.dismiss();
					RouteNavigator.getInstance().openMerchantSchool();
				}

				@Override
				public void onClose(MineNewHandHelperDialog dialog) {
					dialog.dismiss();
				}
			}).show(getFragmentManager(), tag);
		}
	}

	/**
	 * Dispatches on the item's type code from 1 to 16; any other type falls through the switch and
	 * does nothing.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		MineMenuItem item = (MineMenuItem) adapter.getData().get(position);
		switch (item.getType()) {
			case 1:
				RouteNavigator.getInstance().openAddressList();
				break;
			case 2:
				if (!MegouApplication.isLoggedIn()) {
					RouteNavigator.getInstance().openLogin();
				} else {
					RouteNavigator.getInstance().openWebviewType2();
				}
				break;
			case 3:
				RouteNavigator.getInstance().openMessage();
				break;
			case 4:
				RouteNavigator.getInstance().openWebviewType3("");
				break;
			case 5:
				RouteNavigator.getInstance().openVisitList();
				break;
			case 6:
				RouteNavigator.getInstance().openAgentOrderList();
				break;
			case 7:
				RouteNavigator.getInstance().openAgencyGoodsList(0, "");
				break;
			case 8:
				RouteNavigator.getInstance().openDefaultAgencyCategory();
				break;
			case 9:
				RouteNavigator.getInstance().openAgencyStoreInfo();
				break;
			case 10:
				RouteNavigator.getInstance().openAgencyStoreCode();
				break;
			case 11:
				RouteNavigator.getInstance().openUserInfo();
				break;
			case 12:
				RouteNavigator.getInstance().openAgentEarning(isAreaAdmin);
				break;
			case 13:
				RouteNavigator.getInstance().openCollected();
				break;
			case 14:
				// Uses the shop url kept from bindUserInfo; with none stored the tap does nothing.
				if (shopUrl != null && shopUrl.length() > 0) {
					RouteNavigator.getInstance().openWebviewWithTitle(shopUrl, "仅供浏览不能操作", false);
				}
				break;
			case 15:
				RouteNavigator.getInstance().openAppSetting();
				break;
			case 16:
				RouteNavigator.getInstance().openPayerManageTrue();
				break;
		}
	}

	/**
	 * Registers this fragment on the event bus for the two onEvent handlers and hides the
	 * environment-switch and test entries.
	 */
	@Override
	public void initViews() {
		super.initViews();
		registerEventBus();

		immersionBar = ImmersionBar.with(this)
				.transparentStatusBar()
				.statusBarDarkFont(false, 1f)
				.addTag(tag);

		mSwitchEnvironmentTv.setVisibility(View.GONE);
		mtestFunTv.setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		// Applies the title-bar padding to the top bar only if the tagged ImmersionBar from
		// initViews exists.
		if (immersionBar != null && immersionBar.getTag(tag) != null) {
			immersionBar.getTag(tag)
					.titleBar(mTopBarContainer)
					.addTag(tag)
					.init();
		}

		// The compact top bar starts invisible; it appears only after scrolling past the head
		// image.
		mTopBarContainer.setVisibility(View.INVISIBLE);

		mContentNsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> onContentScrolled(v, x, y, oldX, oldY));

		// Each badge gets the same red background and a 5 by 5 offset, with the last argument
		// marking the offsets as dp.
		payBadge = new QBadgeView(getContext());
		payBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		payBadge.bindTarget(mMineWPayOrderV)
				.setGravityOffset(5, 5, true);

		deliverBadge = new QBadgeView(getContext());
		deliverBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		deliverBadge.bindTarget(mMineWDeliverOrderV)
				.setGravityOffset(5, 5, true);

		receiveBadge = new QBadgeView(getContext());
		receiveBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		receiveBadge.bindTarget(mMineWReceiveOrderV)
				.setGravityOffset(5, 5, true);

		refundBadge = new QBadgeView(getContext());
		refundBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		refundBadge.bindTarget(mMineRefundOrderV)
				.setGravityOffset(5, 5, true);

		remindBadge = new QBadgeView(getContext());
		remindBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		remindBadge.bindTarget(mRemindIv)
				.setGravityOffset(5, 5, true);

		topbarRemindBadge = new QBadgeView(getContext());
		topbarRemindBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		topbarRemindBadge.bindTarget(mTopbarRemindIv)
				.setGravityOffset(5, 5, true);

		clientMessageBadge = new QBadgeView(getContext());
		clientMessageBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
		clientMessageBadge.bindTarget(mClientMessageIv)
				.setGravityOffset(5, 5, true);

		platformServiceLl = rootView.findViewById(R.id.ll_platform_service);
		onlineServicePlaceholder = rootView.findViewById(R.id.v_online_service_placeholder);


		// Four columns with scrolling disabled in both directions, so the grid does not scroll on
		// its own inside the NestedScrollView.
		mPowerRcy.setLayoutManager(new GridLayoutManager(getContext(), 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		});
		powerAdapter = new MinePowerAdapter();
		powerAdapter.setOnItemClickListener(this);
		mPowerRcy.setAdapter(powerAdapter);
		// Starts with the client menu list; setAgentMode swaps in the agent list after the first
		// bind.
		powerAdapter.setNewData(MinePowerManager.getMenuItems(false));

		/**
		 * 此处应该去请求接口初始化一次数据
		 */
		qrCodeDialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_customer_service_qrcode, null, false);
		// Built once here and reused; showCustomerServiceQr refills its views each time it opens.
		qrCodeDialog = new AlertDialog.Builder(requireContext())
				.setView(qrCodeDialogView)
				.create();
		// The loading dialog appears only when user info is already stored; both callbacks in
		// loadUserInfo dismiss it.
		if (MegouApplication.getUserInfo() != null) {
			showLoadingDialog();
		}
		loadUserInfo();
	}

	/**
	 * On grant with a pending save and a visible dialog, the QR card is rendered to a bitmap and
	 * written as a JPEG at quality 100 into a folder under Pictures, replacing any earlier copy,
	 * then a media scan broadcast is sent so galleries pick it up. Any exception shows a failure
	 * toast; the dialog closes either way. A denial shows a toast and closes the dialog if it is
	 * showing.
	 */
	@Override
	public void onPermissionResult(boolean allSuccess, String... permissions) {
		if (allSuccess) {
			if (pendingSaveQrCode && qrDialogVisible) {
				// qrCodeContainer is assigned in showCustomerServiceQr, which also sets
				// qrDialogVisible, so it is set whenever this branch runs.
				qrCodeContainer.setDrawingCacheEnabled(true);
				Bitmap bitmap = qrCodeContainer.getDrawingCache();
				try {
					File externalPublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					File folder = new File(externalPublicDirectory.getAbsolutePath() + "/shopgallery/");
					// mkdir creates only this last folder, so the Pictures directory must already
					// exist.
					if (!folder.exists()) {
						folder.mkdir();
					}
					File sourcefile = new File(folder, "customer_service_qrcode.jpg");
					// The old file is removed first so the new image replaces it.
					if (sourcefile.exists()) {
						sourcefile.delete();
					}
					// The stream is closed by try-with-resources even when compress or flush
					// throws.
					try (FileOutputStream fileOutputStream = new FileOutputStream(sourcefile)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
						fileOutputStream.flush();
					}
					Uri uri = Uri.fromFile(sourcefile);
					// Tells the media scanner about the new file so it shows up in the device
					// gallery.
					Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
					requireContext().sendBroadcast(scanIntent);
					Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
				}
				qrCodeDialog.dismiss();
				qrDialogVisible = false;
			}
		} else {
			ToastUtils.showBottomToast(getContext(), "请打开储存权限，否则功能无法正常使用");
			// Dismisses only if the dialog is open, and clears the visible flag with it.
			if (qrCodeDialog.isShowing()) {
				qrCodeDialog.dismiss();
				qrDialogVisible = false;
			}
		}
	}

	/**
	 * A login reloads user info. A logout clears the stored user, resets the header to its
	 * signed-out look, zeroes every badge, clears the shop url and hides the agent-only sections.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventHolders.LoginStateHolder holder) {
		if (holder.isLogin()) {
			loadUserInfo();
		} else {
			LoggedInUser.userInfoBean = null;
			// setAgentMode(false) below sets the top bar background again, so bg_mine_client is
			// what remains on it.
			mMineBgIv.setBackgroundResource(R.drawable.bg_mine_client);
			mTopBarContainer.setBackgroundResource(R.drawable.bg_mine_topbar_client);
			if (mUserNameTv != null) {// 解绑后mUserNameTv有可能为空
				mUserNameTv.setText("登录");
				mTopBarUserNameTv.setText("登陆");
			}
			mUserPhoneTv.setText("");
			mUserPhoneTv.setVisibility(View.GONE);
			llLevel.setVisibility(View.GONE);
			ivSenior.setVisibility(View.GONE);
			mHeadImgIv.setImageResource(R.drawable.ic_userheader_placeholder);
			mTopBarHeadImgIv.setImageResource(R.drawable.ic_userheader_placeholder);
			if (powerAdapter != null) {
				powerAdapter.setNewData(MinePowerManager.getMenuItems(false));
			}
			// Also resets the tool grid to the client list, hides the switch control and sets the
			// tool title.
			setAgentMode(false);
			payBadge.setBadgeNumber(0);
			deliverBadge.setBadgeNumber(0);
			receiveBadge.setBadgeNumber(0);
			refundBadge.setBadgeNumber(0);
			topbarRemindBadge.setBadgeNumber(0);
			remindBadge.setBadgeNumber(0);
			clientMessageBadge.setBadgeNumber(0);
			powerAdapter.updateBadgeCounts(0, 0, 0);
			shopUrl = null;
			mUtilTitleTv.setText("必备工具");
			mMessageContainer.setVisibility(View.GONE);
			advContainerLl.setVisibility(View.GONE);
			requestCargoContainer.setVisibility(View.GONE);
			warehouseContainerV.setVisibility(View.GONE);
		}
	}

	/**
	 * Nothing happens on hiding. When shown again, the status bar setup is re-applied and user
	 * info is reloaded.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden) {
			return;
		}
		if (immersionBar != null && immersionBar.getTag(tag) != null) {
			immersionBar.getTag(tag).init();
		}
		loadUserInfo();
	}

	/**
	 * Each resume starts another user-info request, in addition to the one from initData.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadUserInfo();
	}

	/**
	 * One handler for all listed views, dispatching on view id.
	 */
	@OnClick({R.id.tv_switch_environment, R.id.ll_mine_w_pay, R.id.ll_mine_w_deliver, R.id.ll_mine_w_receive,
			R.id.ll_mine_refund, R.id.ll_mine_store, R.id.fl_switch_util, R.id.tv_test_fun, R.id.tv_all_order,
			R.id.ll_replenish_goods, R.id.ll_update_goods, R.id.ll_adjust_goods, R.id.ll_request_order,
			R.id.ll_allocation_order, R.id.ll_request_cargo, R.id.iv_topbar_remind, R.id.iv_remind,
			R.id.iv_topbar_setting, R.id.iv_setting, R.id.tv_user_name, R.id.ll_platform_service, R.id.ll_create_store,
			R.id.ll_merchant_school, R.id.iv_topbar_img_header, R.id.iv_header_img, R.id.iv_preferential,
			R.id.ll_client_message, R.id.iv_level, R.id.tv_topbar_user_name, R.id.iv_adv, R.id.iv_senior})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.ll_adjust_goods:
				RouteNavigator.getInstance().openReplenishType3();
				break;
			case R.id.ll_replenish_goods:
				RouteNavigator.getInstance().openReplenishType2();
				break;
			case R.id.ll_update_goods:
				RouteNavigator.getInstance().openReplenishType1();
				break;
			case R.id.iv_topbar_setting:
			case R.id.iv_setting:
				RouteNavigator.getInstance().openAppSetting();
				break;
			case R.id.iv_remind:
			case R.id.iv_topbar_remind:
				RouteNavigator.getInstance().openMessage();
				break;
			case R.id.ll_request_cargo:
				RouteNavigator.getInstance().openRequestCargo();
				break;
			case R.id.tv_user_name:
			case R.id.iv_header_img:
			case R.id.iv_topbar_img_header:
			case R.id.tv_topbar_user_name:
				if (MegouApplication.isLoggedIn()) {
					RouteNavigator.getInstance().openUserInfo();
				} else {
					RouteNavigator.getInstance().openLogin();
				}
				break;
			case R.id.ll_allocation_order:
				RouteNavigator.getInstance().openAddcargoOrder(0, true);
				break;
			case R.id.ll_request_order:
				RouteNavigator.getInstance().openAddcargoOrder(0, false);
				break;
			// Order list tabs: 1 waiting payment, 2 waiting delivery, 3 waiting receipt, and 0 for
			// all orders.
			case R.id.ll_mine_w_pay:
				RouteNavigator.getInstance().openOrderList(1);
				break;
			case R.id.ll_mine_w_deliver:
				RouteNavigator.getInstance().openOrderList(2);
				break;
			case R.id.ll_mine_w_receive:
				RouteNavigator.getInstance().openOrderList(3);
				break;
			case R.id.tv_all_order:
				RouteNavigator.getInstance().openOrderList(0);
				break;
			case R.id.ll_mine_refund:
				RouteNavigator.getInstance().openRefundList();
				break;
			case R.id.ll_mine_store: // 云仓库
				RouteNavigator.getInstance().openYunWarehouse();
				break;
			case R.id.ll_merchant_school:
				RouteNavigator.getInstance().openMerchantSchool();
				break;
			case R.id.ll_platform_service:
				requestCustomerService();
				break;
			case R.id.ll_create_store:
				RouteNavigator.getInstance().openCreateWarehouse(null, true, false);
				break;
			// The view tag holds the expand state: 1 means expanded, null or 0 collapsed. With 11
			// agent items, a collapsed grid shows 8; a tap shows all 11 with an up arrow, the next
			// tap returns to 8 with a down arrow.
			case R.id.fl_switch_util:
				if (mSwitchUtilFl.getTag() != null && ((int) mSwitchUtilFl.getTag()) == 1) {
					List<MineMenuItem> mMenusAgent = MinePowerManager.getMenuItems(true);
					List<MineMenuItem> subList = mMenusAgent.size() > 8 ? mMenusAgent.subList(0, 8) : mMenusAgent;
					powerAdapter.setNewData(subList);
					mSwitchUtilFl.setTag(0);
					mUtilArrawIv.setImageResource(R.drawable.ic_down);
				} else {
					List<MineMenuItem> mMenusAgent = MinePowerManager.getMenuItems(true);
					powerAdapter.setNewData(mMenusAgent);
					mSwitchUtilFl.setTag(1);
					mUtilArrawIv.setImageResource(R.drawable.ic_up);
				}
				break;
			case R.id.iv_preferential:
				// 特权
				RouteNavigator.getInstance().openDiscountAuthority();
				break;
			case R.id.ll_client_message: // 客户信息
				if (!MegouApplication.isLoggedIn()) {
					RouteNavigator.getInstance().openLogin();
				} else {
					RouteNavigator.getInstance().openWebviewType3("");
				}
				break;
			case R.id.iv_level:
				RouteNavigator.getInstance().openMyLevel();
				break;
			case R.id.iv_senior:
				// 跳转到升级为高级代理的h5页面
				RouteNavigator.getInstance().openWebviewType9();
				break;
			case R.id.tv_switch_environment:
				startActivity(new Intent(getContext(), DebugSwitchEnvironmentActivity.class));
				break;
			case R.id.tv_test_fun:
				startActivity(new Intent(getContext(), TestActivity.class));
				break;
			// The default label sits before the iv_adv case; Java still matches iv_adv to its own
			// case.
			default:
				break;
			case R.id.iv_adv:
				if (!TextUtils.isEmpty(personalAdvLink)) {
					RouteNavigator.getInstance().openWebview(personalAdvLink);
				}
				break;

		}
	}

	/**
	 * Updates name and head image from the event; a null field is skipped. Only the large header
	 * image is reloaded here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventHolders.UserInfoHolder holder) {
		String nickName = holder.getNickname();
		String headImg = holder.getHeadImg();

		if (nickName != null) {
			if (mUserNameTv != null) {
				mUserNameTv.setText(nickName);
				mTopBarUserNameTv.setText(nickName);
			}
		}
		if (headImg != null) {
			if (mHeadImgIv != null) {
				ImageLoader.create(getContext())
						.placeholder(R.drawable.ic_userheader_placeholder)
						.setErrorImage(R.drawable.ic_userheader_placeholder)
						.load(headImg).into(mHeadImgIv);
			}
		}
	}

	// 设置代理的模式
	// （当开启代理模式的时候是代理相关的功能,不开启的时候是自用的功能）
	@BindView(R.id.ll_level)
	View llLevel;

	/**
	 * Agent mode shows the merchant tools title, level row, agent menu list, agent-only sections
	 * and agent background. Client mode restores the client list, hides those sections and the
	 * switch control, and sets client backgrounds. isAgent records the mode.
	 */
	private void setAgentMode(boolean isAgentMode) {
		this.isAgent = isAgentMode;
		if (isAgentMode) {//代理模式的时候显示功能内容不一样
			mUtilTitleTv.setText("商户工具");
			llLevel.setVisibility(View.VISIBLE);
			// 刷新数据
			List<MineMenuItem> mMenusAgent = MinePowerManager.getMenuItems(true);
			// The expand switch appears only when the agent list has more than 8 items.
			if (mMenusAgent.size() > 8) {
				mSwitchUtilFl.setVisibility(View.VISIBLE);
			} else {
				mSwitchUtilFl.setVisibility(View.GONE);
			}
			// Keeps the expand state stored in the tag across rebinds; the arrow icon is set only
			// when there is something to expand.
			if (mSwitchUtilFl.getTag() != null && ((int) mSwitchUtilFl.getTag()) == 1) {
				powerAdapter.setNewData(mMenusAgent);

				if (mMenusAgent.size() > 8) {
					mUtilArrawIv.setImageResource(R.drawable.ic_up);
				}
			} else {
				List<MineMenuItem> subList = mMenusAgent.size() > 8 ? mMenusAgent.subList(0, 8) : mMenusAgent;
				if (mMenusAgent.size() > 8) {
					mUtilArrawIv.setImageResource(R.drawable.ic_down);
				}
				powerAdapter.setNewData(subList);
			}

			mSlectGoodsContainer.setVisibility(View.VISIBLE);
			mMessageContainer.setVisibility(View.VISIBLE);
			requestCargoContainer.setVisibility(View.VISIBLE);
			warehouseContainerV.setVisibility(View.VISIBLE);

			mMineBgIv.setBackgroundResource(R.drawable.bg_mine_agency_color);
			mTopBarContainer.setBackgroundResource(R.drawable.bg_mine_agency_color);
		} else {
			llLevel.setVisibility(View.GONE);
			mMineBgIv.setBackgroundResource(R.drawable.bg_mine_client);
			mTopBarContainer.setBackgroundResource(R.drawable.bg_mine_client);
			powerAdapter.setNewData(MinePowerManager.getMenuItems(false));
			mSwitchUtilFl.setVisibility(View.GONE);
			mUtilTitleTv.setText("必备工具");

			mSlectGoodsContainer.setVisibility(View.GONE);
			mMessageContainer.setVisibility(View.GONE);
			requestCargoContainer.setVisibility(View.GONE);
			warehouseContainerV.setVisibility(View.GONE);
		}
	}

	/**
	 * Re-reads the head image bottom as the new scroll threshold, then swaps the two headers with
	 * a 300 ms fade-in. The visibility checks make repeated calls in the same direction do
	 * nothing; INVISIBLE keeps each view's layout space.
	 */
	private void toggleTopBar(boolean showHeader) {
		headImgBottom = mHeadImgIv.getBottom();

		if (showHeader && mTopBarContainer.getVisibility() == View.VISIBLE) {
			mTopBarContainer.setVisibility(View.INVISIBLE);
			llHeadContainer.setAlpha(0);
			llHeadContainer.setVisibility(View.VISIBLE);
			llHeadContainer.animate().setDuration(300)
					.alpha(1)
					.start();
		} else if (!showHeader && mTopBarContainer.getVisibility() != View.VISIBLE) {
			llHeadContainer.setVisibility(View.INVISIBLE);
			mTopBarContainer.setAlpha(0f);
			mTopBarContainer.setVisibility(View.VISIBLE);
			mTopBarContainer.animate().setDuration(300)
					.alpha(1)
					.start();
		}
	}

	/**
	 * Set by bindUserInfo, cleared on logout, and read by grid item type 14.
	 */
	public String shopUrl;

	/**
	 * API errors go to the base observer's handling; success opens the QR dialog.
	 */
	private void requestCustomerService() {
		ApiService2.getInstance().getCustomerService()
				.subscribe(new ApiObserver<ApiCustomerServiceDetailBean>() {
					@Override
					public void handleApiError(ApiException throwable) { // 处理后台返回的错误
						super.handleApiError(throwable);
					}

					@Override
					public void onSuccess(ApiCustomerServiceDetailBean bean) {
						showCustomerServiceQr(bean);
					}
				});
	}

	/**
	 * Views are looked up in the reused dialog view on each call, and click listeners are set
	 * again. Images load through Glide tied to this fragment. The response's data object is read
	 * without a null check.
	 */
	private void showCustomerServiceQr(ApiCustomerServiceDetailBean detailBean) {
		qrCodeContainer = (ConstraintLayout) qrCodeDialogView.findViewById(R.id.ctlQRCodeContainer);

		TextView txvCancel = (TextView) qrCodeDialogView.findViewById(R.id.txvCancel);
		MUICircleImageView imvProfilePic = (MUICircleImageView) qrCodeDialogView.findViewById(R.id.imvProfilePic);
		TextView txvName = (TextView) qrCodeDialogView.findViewById(R.id.txvName);
		ImageView imvQRCode = (ImageView) qrCodeDialogView.findViewById(R.id.imvQRCode);
		Button btnSaveQRCode = (MUIRoundButton) qrCodeDialogView.findViewById(R.id.btnSaveQRCode);

		// Cancel closes the dialog through dismissQrDialog, which clears the visible flag.
		txvCancel.setOnClickListener(this::dismissQrDialog);
		Glide.with(this)
				.load(detailBean.getData().getHead_img_url())
				.into(imvProfilePic);
		txvName.setText(detailBean.getData().getName());
		Glide.with(this)
				.load(detailBean.getData().getQrcode_url())
				.into(imvQRCode);
		btnSaveQRCode.setOnClickListener(this::requestSavePermission);

		qrCodeDialog.show();
		qrDialogVisible = true;
	}

	/**
	 * Requests user info with argument 1. Both error and success dismiss the loading dialog; on
	 * success the data is bound and the username stored.
	 */
	private void loadUserInfo() {
		ApiService2.getInstance().getUserInfo(1)
				.subscribe(new ApiObserver<ApiUserInfoBean>() {
					@Override
					public void handleApiError(ApiException throwable) { // 处理后台返回的错误
						super.handleApiError(throwable);
						dismissLoadingDialog();
					}

					@Override
					public void onSuccess(ApiUserInfoBean apiUserInfoBean) {
						dismissLoadingDialog();
						if (apiUserInfoBean != null) {
							bindUserInfo(apiUserInfoBean.getData());
						}
						// The username is stored app-wide only when the response, its data and the
						// name are all non-null.
						if (apiUserInfoBean != null && apiUserInfoBean.getData() != null && apiUserInfoBean.getData().getUsername() != null) {
							MegouApplication.setUsername(apiUserInfoBean.getData().getUsername());
						}
					}
				});
	}

}
