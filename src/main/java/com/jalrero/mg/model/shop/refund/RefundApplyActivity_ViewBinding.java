/*
 * Binds RefundApplyActivity's widgets to its fields and routes clicks on thirteen of those views
 * to the activity's single onViewClick(View). The constructor does every lookup in one pass over
 * the source view, and a missing id or a wrong widget type stops binding with an exception. unbind
 * is the reverse step. It nulls the activity's bound fields and removes the thirteen listeners. It
 * may run only once, because the target reference it clears is also its guard against a second
 * call.
 */
package com.jalrero.mg.model.shop.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * Keeps the target and every clicked view for the lifetime of the binding so that unbind can reach
 * them later, even the views the activity has no field for.
 */
public class RefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks it for null to tell whether the
   * bindings were already cleared.
   */
  private RefundApplyActivity target;

  /**
   * Each of these thirteen fields holds a view that received a click listener. They are kept apart
   * from the target's fields because fl_img_01, ll_reason_container and btn_submit have no target
   * field, and unbind still has to detach their listeners.
   */
  private View imgContainer02View;

  private View imgContainer03View;

  private View imgIv01View;

  private View deleteTv01View;

  private View imgIv02View;

  private View deleteTv02View;

  private View imgIv03View;

  private View deleteTv03View;

  private View selectTypeContainerView;

  private View reciveStatusContainerView;

  private View reasonContainerView;

  private View imgContainer01View;

  private View submitView;

  /**
   * Binds against the activity's decor view, so the content view must already be set. Otherwise
   * the required lookups find nothing and throw.
   */
  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, because the untyped view is
    // what gets the listener and is stored for unbind.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. A missing id or a widget of
    // another class fails here, naming the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReasonTv'", TextView.class);
    target.mAvaterIv = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'mAvaterIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mGoodsNameTv'", TextView.class);
    target.mSkuColorTv = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mSkuColorTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTv'", TextView.class);
    target.mRefundPriceExplainTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_price_explain, "field 'mRefundPriceExplainTv'", TextView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemarkEt'", EditText.class);
    target.mRefundAmountEt = Utils.findRequiredViewAsType(source, R.id.et_refund_amount, "field 'mRefundAmountEt'", EditText.class);
    // The lookup and the cast are split so that the untyped view is left for the listener field
    // and the click wiring. castView checks that the view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_img_02, "field 'mImgContainer02' and method 'onViewClick'");
    target.mImgContainer02 = Utils.castView(view, R.id.fl_img_02, "field 'mImgContainer02'", FrameLayout.class);
    imgContainer02View = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it on
    // the next frame. A second tap on any of these views within the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same pattern as above: typed field, stored untyped view, then a listener that forwards to
    // onViewClick with the clicked view, so the activity tells the sources apart by id.
    view = Utils.findRequiredView(source, R.id.fl_img_03, "field 'mImgContainer03' and method 'onViewClick'");
    target.mImgContainer03 = Utils.castView(view, R.id.fl_img_03, "field 'mImgContainer03'", FrameLayout.class);
    imgContainer03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_01, "field 'mImgIv01' and method 'onViewClick'");
    target.mImgIv01 = Utils.castView(view, R.id.iv_img_01, "field 'mImgIv01'", ImageView.class);
    imgIv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_01, "field 'mDeleteTv01' and method 'onViewClick'");
    target.mDeleteTv01 = Utils.castView(view, R.id.tv_delete_01, "field 'mDeleteTv01'", TextView.class);
    deleteTv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_02, "field 'mImgIv02' and method 'onViewClick'");
    target.mImgIv02 = Utils.castView(view, R.id.iv_img_02, "field 'mImgIv02'", ImageView.class);
    imgIv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_02, "field 'mDeleteTv02' and method 'onViewClick'");
    target.mDeleteTv02 = Utils.castView(view, R.id.tv_delete_02, "field 'mDeleteTv02'", TextView.class);
    deleteTv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_03, "field 'mImgIv03' and method 'onViewClick'");
    target.mImgIv03 = Utils.castView(view, R.id.iv_img_03, "field 'mImgIv03'", ImageView.class);
    imgIv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_03, "field 'mDeleteTv03' and method 'onViewClick'");
    target.mDeleteTv03 = Utils.castView(view, R.id.tv_delete_03, "field 'mDeleteTv03'", TextView.class);
    deleteTv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // mSelectTypeContainerV is declared as a plain View, so no castView step is needed and any
    // widget class is accepted.
    view = Utils.findRequiredView(source, R.id.ll_type_container, "field 'mSelectTypeContainerV' and method 'onViewClick'");
    target.mSelectTypeContainerV = view;
    selectTypeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Binding order between views does not matter, because every lookup is independent of the
    // others and searches the same source.
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recive_status, "field 'mReciveStatusContainerV' and method 'onViewClick'");
    target.mReciveStatusContainerV = view;
    reciveStatusContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mReciveStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_recive_status, "field 'mReciveStatusTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Bound without a type check, so any view with this id is accepted.
    target.oneGoodsView = Utils.findRequiredView(source, R.id.one_goods, "field 'oneGoodsView'");
    // These three views get only a click binding and no target field. The local variable and the
    // stored field are the only references to them.
    View reasonContainer = Utils.findRequiredView(source, R.id.ll_reason_container, "method 'onViewClick'");
    reasonContainerView = reasonContainer;
    reasonContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View imgContainer01 = Utils.findRequiredView(source, R.id.fl_img_01, "method 'onViewClick'");
    imgContainer01View = imgContainer01;
    imgContainer01.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View submit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    submitView = submit;
    submit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the view fields below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any access to these fields by the activity after this point sees null, so unbind must come
    // after the activity's last use of its views.
    target.mTopBar = null;
    target.mReasonTv = null;
    target.mAvaterIv = null;
    target.mGoodsNameTv = null;
    target.mSkuColorTv = null;
    target.mPriceTv = null;
    target.mNumTv = null;
    target.mRefundPriceExplainTv = null;
    target.mRemarkEt = null;
    target.mRefundAmountEt = null;
    target.mImgContainer02 = null;
    target.mImgContainer03 = null;
    target.mImgIv01 = null;
    target.mDeleteTv01 = null;
    target.mImgIv02 = null;
    target.mDeleteTv02 = null;
    target.mImgIv03 = null;
    target.mDeleteTv03 = null;
    target.mSelectTypeContainerV = null;
    target.mTypeTv = null;
    target.mReciveStatusContainerV = null;
    target.mReciveStatusTv = null;
    target.recyclerview = null;
    target.oneGoodsView = null;

    // Each anonymous listener captures the target activity. Removing the listeners drops that
    // reference from the views, and nulling the fields drops this binding's own reference to them.
    imgContainer02View.setOnClickListener(null);
    imgContainer02View = null;
    imgContainer03View.setOnClickListener(null);
    imgContainer03View = null;
    imgIv01View.setOnClickListener(null);
    imgIv01View = null;
    deleteTv01View.setOnClickListener(null);
    deleteTv01View = null;
    imgIv02View.setOnClickListener(null);
    imgIv02View = null;
    deleteTv02View.setOnClickListener(null);
    deleteTv02View = null;
    imgIv03View.setOnClickListener(null);
    imgIv03View = null;
    deleteTv03View.setOnClickListener(null);
    deleteTv03View = null;
    selectTypeContainerView.setOnClickListener(null);
    selectTypeContainerView = null;
    reciveStatusContainerView.setOnClickListener(null);
    reciveStatusContainerView = null;
    reasonContainerView.setOnClickListener(null);
    reasonContainerView = null;
    imgContainer01View.setOnClickListener(null);
    imgContainer01View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
