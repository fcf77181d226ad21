/*
 * Binds the user-info screen's views to fields and click handling on a UserInfoActivity, starting
 * from a given root view. Each required view is looked up by id and cast to its field's type. Ten
 * clickable views also get a debouncing listener that forwards the click to target.onViewClick
 * with the clicked view, so that one method tells them apart by id. unbind undoes all of this: it
 * clears the activity's fields, detaches every listener and drops the view references. A second
 * unbind throws instead of running twice.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.radio.MUIRadioImageView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Activity the views are written into; set to null by unbind, and that null is how a repeated
	 * unbind is detected.
	 */
	private UserInfoActivity target;

	/**
	 * Clickable views are kept here only so unbind can remove their listeners later.
	 */
	private View viewBindWechat;
	private View viewBindWeibo;
	private View viewBindQq;
	private View viewPhone;
	private View viewHeadImgContainer;
	private View viewNickContainer;
	private View viewLogout;
	private View viewEditPwd;
	private View viewSenderName;
	private View viewCancelAccount;

	/**
	 * The window's decor view serves as the root, so the whole content tree is searched; the
	 * layout must already be set, or the required lookups fail.
	 */
	@UiThread
	public UserInfoActivity_ViewBinding(UserInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
		this.target = target;

		View view;
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
		target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'mHeadImgIv'", ImageView.class);
		target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
		target.mBindPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'mBindPhoneTv'", TextView.class);
		target.mUserNameTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name_title, "field 'mUserNameTitleTv'", TextView.class);
		target.mBindWechatTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mBindWechatTv'", TextView.class);
		// The three bind icons are both a field and a click target, so each is found once as a
		// plain View, then cast for the field and given a listener.
		view = Utils.findRequiredView(source, R.id.iv_bind_wechat, "field 'mBindWechatIv' and method 'onViewClick'");
		target.mBindWechatIv = Utils.castView(view, R.id.iv_bind_wechat, "field 'mBindWechatIv'", MUIRadioImageView.class);
		viewBindWechat = view;
		// All listeners call the same onViewClick and pass the tapped view, so adding a clickable
		// view means handling its id there as well.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.mBindWeiboTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_weibo, "field 'mBindWeiboTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_bind_weibo, "field 'mBindWeiboIv' and method 'onViewClick'");
		target.mBindWeiboIv = Utils.castView(view, R.id.iv_bind_weibo, "field 'mBindWeiboIv'", MUIRadioImageView.class);
		viewBindWeibo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.mBindQqTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'mBindQqTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_bind_qq, "field 'mBindQqIv' and method 'onViewClick'");
		target.mBindQqIv = Utils.castView(view, R.id.iv_bind_qq, "field 'mBindQqIv'", MUIRadioImageView.class);
		viewBindQq = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
		target.mSenderNameTv = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'mSenderNameTv'", TextView.class);
		// From here on, the views are click targets only and have no field in the activity.
		view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClick'");
		viewPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_head_img_container, "method 'onViewClick'");
		viewHeadImgContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nick_container, "method 'onViewClick'");
		viewNickContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClick'");
		viewLogout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_edit_pwd, "method 'onViewClick'");
		viewEditPwd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mll_sender_name, "method 'onViewClick'");
		viewSenderName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});

		// Holding this view in viewCancelAccount is what lets unbind remove its listener; a new
		// clickable view needs its own field and matching lines in unbind.
		view = Utils.findRequiredView(source, R.id.ll_cancel_account, "method 'onViewClick'");
		viewCancelAccount = view;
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
		// The local copy keeps the activity reachable for clearing its fields after this.target
		// has been set to null.
		UserInfoActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException ("Bindings already cleared.");
		}
		// Nulling before the clearing work means that even if a later step throws, another unbind
		// call is rejected.
		this.target = null;

		target.mTopBar = null;
		target.mHeadImgIv = null;
		target.mUserNameTv = null;
		target.mBindPhoneTv = null;
		target.mUserNameTitleTv = null;
		target.mBindWechatTv = null;
		target.mBindWechatIv = null;
		target.mBindWeiboTv = null;
		target.mBindWeiboIv = null;
		target.mBindQqTv = null;
		target.mBindQqIv = null;
		target.mUserIdTv = null;
		target.mSenderNameTv = null;

		// Removing each listener stops the views from holding an anonymous listener that still
		// references the activity.
		viewBindWechat.setOnClickListener(null);
		viewBindWechat = null;
		viewBindWeibo.setOnClickListener(null);
		viewBindWeibo = null;
		viewBindQq.setOnClickListener(null);
		viewBindQq = null;
		viewPhone.setOnClickListener(null);
		viewPhone = null;
		viewHeadImgContainer.setOnClickListener(null);
		viewHeadImgContainer = null;
		viewNickContainer.setOnClickListener(null);
		viewNickContainer = null;
		viewLogout.setOnClickListener(null);
		viewLogout = null;
		viewEditPwd.setOnClickListener(null);
		viewEditPwd = null;
		viewSenderName.setOnClickListener(null);
		viewSenderName = null;
		viewCancelAccount.setOnClickListener(null);
		viewCancelAccount = null;
	}
}
