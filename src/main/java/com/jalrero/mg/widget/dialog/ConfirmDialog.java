/*
 * Shows a modal confirm/cancel prompt whose tip and button texts come from a ConfirmDialogBuilder
 * filled by chained setters; create(context) passes the builder to the constructor, which builds
 * the view at once. The texts are copied into the views at that moment, while the click listeners
 * are read from the builder at each tap.
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrero.mg.R;

/**
 * 自定义确认弹窗
 */
public class ConfirmDialog extends Dialog {
	private ConfirmDialogBuilder builder;

	public ConfirmDialog(ConfirmDialogBuilder builder,Context context) {
		super(context, R.style.MUI_Dialog);
		this.builder = builder;
		initView();
	}

	private void initView(){
		View view = View.inflate(getContext(), R.layout.dialog_confirm, null);
		TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
		tvClose.setText(builder.cancelText);
		tvClose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Cancel dismisses first and then calls the optional cancelClick, so the listener
				// runs with the dialog already closed.
				dismiss();
				if (builder.cancelClick != null) {
					builder.cancelClick.onButtonClick(ConfirmDialog.this);
				}
			}
		});

		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		tvConfirm.setText(builder.confirmText);
		tvConfirm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Confirm does not dismiss; the listener receives the dialog and must close it
				// itself when needed.
				builder.confirmClick.onButtonClick(ConfirmDialog.this);
			}
		});

		TextView tvName = view.findViewById(R.id.tv_tip);
		tvName.setText(builder.tips);

		setContentView(view);
		// Only outside taps are blocked here; the back key can still cancel the dialog, and that
		// path calls neither listener.
		setCanceledOnTouchOutside(false);
	}

	public interface ConfirmButtonListener{
		void onButtonClick(Dialog dialog);
	}

	public static class ConfirmDialogBuilder{
		public String confirmText,cancelText,tips;
		public ConfirmButtonListener confirmClick;
		public ConfirmButtonListener cancelClick;

		public ConfirmDialogBuilder setCancelClick(ConfirmButtonListener cancelClick) {
			this.cancelClick = cancelClick;
			return this;
		}
		public ConfirmDialogBuilder setCancelText(String cancelText) {
			this.cancelText = cancelText;
			return this;
		}
		public ConfirmDialogBuilder setConfirmClick(ConfirmButtonListener confirmClick) {
			this.confirmClick = confirmClick;
			return this;
		}
		public ConfirmDialogBuilder setConfirmText(String confirmText) {
			this.confirmText = confirmText;
			return this;
		}
		public ConfirmDialogBuilder setTips(String tips) {
			this.tips = tips;
			return this;
		}

		public ConfirmDialog create(Context context) {
			return new ConfirmDialog(this,context);
		}

	}
}
