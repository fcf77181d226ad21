/*
 * Binds MHomeFragment's views and click handlers by id. The constructor looks up each required
 * view in source and assigns it to the fragment's field. For the message frame, the request-cargo
 * icon and the search bar, it also installs a debouncing listener that forwards to onClickView.
 * unbind reverses this, nulling the fields and detaching the listeners, and works only once per
 * binding.
 */
package com.jalrero.mg.mvp.module.home.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class MHomeFragment_ViewBinding implements Unbinder {

	private MHomeFragment target;

	/**
	 * The clickable views are kept here so that unbind can remove their listeners. The search bar
	 * has no field in the fragment.
	 */
	private View messageView;
	private View cargoView;
	private View searchBarView;

	/**
	 * @param target MHomeFragment绑定目标
	 */
	@UiThread
	public MHomeFragment_ViewBinding(final MHomeFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has a different type. The
		// quoted text names the field in that error.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'",
				RecyclerView.class);

		View view = Utils.findRequiredView(source, R.id.fl_message, "field 'mMessageBlackV' and method 'onClickView'");
		target.mMessageBlackV = view;
		messageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.onClickView(doClick);
			}
		});


		target.messageIb = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'messageIb'", ImageButton.class);

		target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'searchHintTv'", TextView.class);
		target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'searchIv'", ImageView.class);

		view = Utils.findRequiredView(source, R.id.iv_request_cargo, "field 'requestCargoIv' and method 'onClickView'");
		// castView checks the type of the view already found instead of looking it up again.
		target.requestCargoIv = Utils.castView(view, R.id.iv_request_cargo, "field 'requestCargoIv'", ImageView.class);

		cargoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.onClickView(doClick);
			}
		});


		view = Utils.findRequiredView(source, R.id.ll_search_bar, "method 'onClickView'");
		searchBarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View doClick) {
				target.onClickView(doClick);
			}
		});


	}

	@CallSuper
	@Override
	public void unbind() {
		MHomeFragment target = this.target;
		// A second unbind throws because the first one cleared target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		// target is cleared before the fragment's fields are nulled, which marks these bindings as
		// released.
		this.target = null;


		target.mRecyclerView = null;

		target.mMessageBlackV = null;
		target.messageIb = null;

		target.searchHintTv = null;
		target.searchIv = null;
		target.requestCargoIv = null;


		messageView.setOnClickListener(null);
		messageView = null;

		cargoView.setOnClickListener(null);
		cargoView = null;

		searchBarView.setOnClickListener(null);
		searchBarView = null;
	}
}
