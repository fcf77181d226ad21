/*
 * Connects an AddressEdtActivity to its layout and sends taps on seven views to the activity's
 * onViewClick. The constructor finds each required view by id under a root view, stores twelve of
 * them in the activity's fields and gives the seven clickable ones a debouncing listener. Seven
 * view references are kept here only so that unbind can detach those listeners again. Both
 * constructors and unbind are meant for the UI thread, and unbind works only once; a second call
 * throws IllegalStateException.
 */
package com.jalrero.mg.model.shop.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AddressEdtActivity_ViewBinding implements Unbinder {
  private AddressEdtActivity target;

  /**
   * Each of these seven fields holds a view that this binding gave a click listener, so unbind can
   * clear it; all are null after unbind.
   */
  private View submitBtnView;

  private View areaContainerView;

  private View photoFaceContainerView;

  private View photoEmblemContainerView;

  private View clearIconView;

  private View clearTextView;

  private View analysisBtnView;

  @UiThread
  public AddressEdtActivity_ViewBinding(AddressEdtActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEdtActivity_ViewBinding(final AddressEdtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mConsigneeEt = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'mConsigneeEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEt'", EditText.class);
    target.mPostcodeEt = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mPostcodeEt'", EditText.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mAreaTv'", TextView.class);
    // The submit button is looked up once and used twice: cast to Button for the activity's field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps on debounced views until the
    // current click has been handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mPhotoFaceIv = Utils.findRequiredViewAsType(source, R.id.iv_photo_face, "field 'mPhotoFaceIv'", ImageView.class);
    target.mPhotoEmblemIv = Utils.findRequiredViewAsType(source, R.id.iv_photo_emblem, "field 'mPhotoEmblemIv'", ImageView.class);
    target.mIdCardNumEt = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'mIdCardNumEt'", EditText.class);
    target.mAnalysisEt = Utils.findRequiredViewAsType(source, R.id.et_analysis, "field 'mAnalysisEt'", EditText.class);
    // Bound with findRequiredView and no cast, so any View class in the layout is accepted for
    // this field.
    target.mAnalysisBtmContainerV = Utils.findRequiredView(source, R.id.ll_analysis_btm_operat_container, "field 'mAnalysisBtmContainerV'");
    // The last six views get no field on the activity, only a listener; the local reference is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_area_container, "method 'onViewClick'");
    areaContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_face_container, "method 'onViewClick'");
    photoFaceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_emblem_container, "method 'onViewClick'");
    photoEmblemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClick'");
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analysis, "method 'onViewClick'");
    analysisBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEdtActivity target = this.target;
    // Reading and nulling target first makes unbind single-use: any later call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mConsigneeEt = null;
    target.mPhoneEt = null;
    target.mAddressEt = null;
    target.mPostcodeEt = null;
    target.mAreaTv = null;
    target.mSubmitBtn = null;
    target.mPhotoFaceIv = null;
    target.mPhotoEmblemIv = null;
    target.mIdCardNumEt = null;
    target.mAnalysisEt = null;
    target.mAnalysisBtmContainerV = null;

    // The anonymous listeners capture the activity, so they are removed before the references are
    // dropped; otherwise the views would keep the activity reachable.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    areaContainerView.setOnClickListener(null);
    areaContainerView = null;
    photoFaceContainerView.setOnClickListener(null);
    photoFaceContainerView = null;
    photoEmblemContainerView.setOnClickListener(null);
    photoEmblemContainerView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    analysisBtnView.setOnClickListener(null);
    analysisBtnView = null;
  }
}
