/*
 * Connects CustomsInfoActivity's annotated fields and click handler to the views of its layout,
 * and later disconnects them. The one-argument constructor searches the window's decor view, while
 * the two-argument one searches any given root. It assigns the top bar, submit button, both photo
 * views and the number field, and routes clicks on the submit button and both photo containers to
 * onViewClick. unbind undoes all of this and may be called only once.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class CustomsInfoActivity_ViewBinding implements Unbinder {
  private CustomsInfoActivity target;

  private View submitView;
  private View photoFaceView;
  private View photoEmblemView;

  @UiThread
  public CustomsInfoActivity_ViewBinding(CustomsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomsInfoActivity_ViewBinding(final CustomsInfoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    // The description string names the field and method that need this view; ButterKnife reports
    // it in the error when the view is missing.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    // Kept only so unbind can detach the listener later.
    submitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPhotoFaceIv = Utils.findRequiredViewAsType(source, R.id.iv_photo_face, "field 'mPhotoFaceIv'", ImageView.class);
    target.mPhotoEmblemIv = Utils.findRequiredViewAsType(source, R.id.iv_photo_emblem, "field 'mPhotoEmblemIv'", ImageView.class);
    target.mIdCardNumEt = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'mIdCardNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_photo_face_container, "method 'onViewClick'");
    photoFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_emblem_container, "method 'onViewClick'");
    photoEmblemView = view;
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
    CustomsInfoActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSubmitBtn = null;
    target.mPhotoFaceIv = null;
    target.mPhotoEmblemIv = null;
    target.mIdCardNumEt = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    photoFaceView.setOnClickListener(null);
    photoFaceView = null;
    photoEmblemView.setOnClickListener(null);
    photoEmblemView = null;
  }
}
