/*
 * Builds a two-row bottom dialog for choosing a withdrawal account, Alipay or bank card, from the
 * account data passed in. On each onCreateView, bindAccountState reads the Alipay and bank-card
 * statuses, fills each row's text and markers, and records in topModel and bomModel what each row
 * stands for. A tap on a row reads only that row's model and goes to handleAlipayClick or
 * handleBankClick, which picks the listener callback. Fresh models are created before every bind,
 * so flags from an earlier render do not carry over.
 */
package com.jalrero.mg.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.withdraw.DialogSelectModel;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class SelectWithDrawDialog extends DialogFragment {
    /**
     * Length in milliseconds of the slide and fade in playEnterAnimation.
     */
    private static final int ANIMATION_DURATION = 200;
    @BindView(R.id.tv_top_go_complete)
    TextView topGoCompleteTv;
    @BindView(R.id.tv_top_alipay_sign)
    TextView topAlipaySignTv;
    @BindView(R.id.tv_bom_go_complete)
    TextView bomGoCompleteTv;
    @BindView(R.id.tv_bom_alipay_sign)
    TextView bomAlipaySignTv;
    @BindView(R.id.iv_top_arrows)
    ImageView topArrowsIv;
    @BindView(R.id.iv_bom_arrows)
    ImageView bomArrowsIv;
    @BindView(R.id.tv_top_account)
    TextView topAccountTv;
    @BindView(R.id.tv_bom_account)
    TextView bomAccountTv;


    private View rootView;
    private Unbinder unbinder;
    /**
     * Null when the no-argument constructor is used, and both rows then show add-account prompts.
     */
    private ApiWidthDrawAllAccountInfo.Data accountData;
    /**
     * isAlipay picks the click handler, isSelect means the row shows an existing account, and
     * isGotoComplete marks a bank card that is not complete.
     */
    private DialogSelectModel topModel;
    private DialogSelectModel bomModel;
    private OnWithdrawItemClickListener listener;

    public SelectWithDrawDialog() {
    }

    public SelectWithDrawDialog(ApiWidthDrawAllAccountInfo.Data data) {
        this.accountData = data;
    }

    public SelectWithDrawDialog setOnItemClickListener(OnWithdrawItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialogTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent, so the layout root's own layout params are not resolved
            // against a container.
            rootView = inflater.inflate(R.layout.dialog_select_withdraw_account, null);
            unbinder = ButterKnife.bind(this, rootView);
        }
        topModel = new DialogSelectModel();
        bomModel = new DialogSelectModel();
        bindAccountState();
        return rootView;
    }

    /**
     * Cases: no data, or both alipay and bankcard null, gives add prompts in both rows. Alipay
     * "added" with at least one entry puts that account on top and lets
     * updateBottomBankState(true) fill the bottom. Otherwise a "perfect" card goes on top and the
     * bottom offers Alipay. Any other case offers Alipay on top and lets
     * updateBottomBankState(false) fill the bottom.
     */
    private void bindAccountState() {
        if (accountData == null) {
            resetToDefault();
            return;
        }
        //如果数据都为空时，设置成默认状态
        if (accountData.alipay == null && accountData.bankcard == null) {
            resetToDefault();
            return;
        }
        // When Alipay is "added" but its list is null or empty, neither row is updated and both
        // models keep their fresh values.
        if (accountData.alipay != null && "added".equals(accountData.alipay.status)) {//支付宝已完成
            if(accountData.alipay.list != null && accountData.alipay.list.size()>0){
                //设置支付宝信息
                topAccountTv.setMaxWidth(SmartUtil.dp2px(250));
                topAccountTv.setText("支付宝 (" + accountData.alipay.list.get(0).alipay_account + ")");
                topAlipaySignTv.setVisibility(View.VISIBLE);
                topGoCompleteTv.setVisibility(View.GONE);
                topArrowsIv.setVisibility(View.GONE);
                //设置第银行状态
                updateBottomBankState(true);
                //更新Model信息
                topModel.isAlipay = true;
                topModel.isSelect = true;
            }
        } else {//支付宝未完成
            // Reached when alipay is null or its status is not "added". Example: alipay null and
            // bankcard "perfect" puts the first card on top and an add-Alipay prompt on the
            // bottom.
            if (accountData.bankcard != null && "perfect".equals(accountData.bankcard.status)) {//银行卡已完成
                // Lifts the width cap that the Alipay branch sets, in case the view still
                // carries it.
                topAccountTv.setMaxWidth(Integer.MAX_VALUE);
                // Shows the first card in the list, with its bank name followed by its number in
                // parentheses.
                topAccountTv.setText(accountData.bankcard.list.get(0).bank_name + " (" + accountData.bankcard.list.get(0).card_num + ")");
                topGoCompleteTv.setVisibility(View.GONE);
                topAlipaySignTv.setVisibility(View.GONE);
                topArrowsIv.setVisibility(View.GONE);
                //设置为添加支付宝
                showBottomAddAlipay();
                //更新Model
                topModel.isAlipay = false;
                topModel.isSelect = true;
            } else {//银行卡未完成
               // Covers bankcard null, "not_perfect" or any other status. A "not_perfect" card
               // still gets its complete-the-card prompt in the bottom row.
               showTopAddAlipay();
            }
        }
    }

    /**
     * Runs only after onViewClick has checked that listener is set. A selected row reports the
     * first card. An incomplete row reports the first card with noBank false. Any other row
     * reports null with noBank true.
     */
    private void handleBankClick(DialogSelectModel model) {
        if (model.isSelect) {
            if (accountData.bankcard.list != null && accountData.bankcard.list.size() > 0)
                listener.onBankSelected(this,accountData.bankcard.list.get(0));
        } else if (model.isGotoComplete) {
            if (accountData.bankcard.list != null && accountData.bankcard.list.size() > 0)
                listener.onBankIncompleteClick(this,accountData.bankcard.list.get(0), false);
        } else {
            listener.onBankIncompleteClick(this,null, true);
        }
    }

    /**
     * A selected row reports the first Alipay entry, and an unselected row asks the listener to
     * add an account.
     */
    private void handleAlipayClick(DialogSelectModel model) {
        if (model.isSelect) {
            if(accountData.alipay.list != null && accountData.alipay.list.size()>0)
              listener.onAlipaySelected(this,accountData.alipay.list.get(0));
        } else {
            listener.onAddAlipay(this);
        }
    }

    private void showTopAddAlipay() {
        topAccountTv.setText("添加支付宝账户");
        topAlipaySignTv.setVisibility(View.VISIBLE);
        topGoCompleteTv.setVisibility(View.GONE);
        topArrowsIv.setVisibility(View.VISIBLE);
        //更新银行信息
        updateBottomBankState(false);
        topModel.isAlipay = true;
        topModel.isSelect = false;
    }

    /**
     * Used only when the top row shows a complete bank card. isGotoComplete is left as the fresh
     * model has it.
     */
    private void showBottomAddAlipay() {
        bomAccountTv.setText("添加支付宝账户");
        bomAlipaySignTv.setVisibility(View.VISIBLE);
        bomGoCompleteTv.setVisibility(View.GONE);
        bomArrowsIv.setVisibility(View.VISIBLE);
        bomModel.isAlipay = true;
        bomModel.isSelect = false;
    }

    /**
     * With checkPerfect false the first branch is skipped. Its only caller runs when the card is
     * not "perfect" anyway. Example: status "not_perfect" sets isGotoComplete, so a tap reports
     * onBankIncompleteClick with the first card and noBank false.
     */
    private void updateBottomBankState(boolean checkPerfect) {
        if (checkPerfect && accountData.bankcard != null && "perfect".equals(accountData.bankcard.status)) {
            bomAccountTv.setText(accountData.bankcard.list.get(0).bank_name + " (" + accountData.bankcard.list.get(0).card_num + ")");
            bomGoCompleteTv.setVisibility(View.GONE);
            bomAlipaySignTv.setVisibility(View.GONE);
            bomArrowsIv.setVisibility(View.GONE);
            bomModel.isAlipay = false;
            bomModel.isSelect = true;
            bomModel.isGotoComplete = false;
        } else if(accountData.bankcard != null && "not_perfect".equals(accountData.bankcard.status)){
            bomAccountTv.setText("银行卡信息未完善");
            bomAlipaySignTv.setVisibility(View.GONE);
            bomGoCompleteTv.setVisibility(View.VISIBLE);
            bomArrowsIv.setVisibility(View.VISIBLE);
            bomModel.isAlipay = false;
            bomModel.isSelect = false;
            bomModel.isGotoComplete = true;
        }else{
            bomAccountTv.setText("添加银行卡");
            bomAlipaySignTv.setVisibility(View.GONE);
            bomGoCompleteTv.setVisibility(View.GONE);
            bomArrowsIv.setVisibility(View.VISIBLE);
            bomModel.isAlipay = false;
            bomModel.isSelect = false;
            bomModel.isGotoComplete = false;
        }
    }

    /**
     * In this state a top tap calls onAddAlipay, and a bottom tap calls onBankIncompleteClick with
     * null and noBank true.
     */
    private void resetToDefault() {
        topAccountTv.setText("添加支付宝账户");
        topAlipaySignTv.setVisibility(View.VISIBLE);
        topGoCompleteTv.setVisibility(View.GONE);
        topArrowsIv.setVisibility(View.VISIBLE);
        bomAccountTv.setText("添加银行卡");
        bomAlipaySignTv.setVisibility(View.GONE);
        bomGoCompleteTv.setVisibility(View.GONE);
        bomArrowsIv.setVisibility(View.VISIBLE);
        topModel.isAlipay = true;
        topModel.isSelect = false;
        bomModel.isAlipay = false;
        bomModel.isSelect = false;
        bomModel.isGotoComplete = false;
    }
    @Override
    public void onDestroyView() {
        // Released together with the view. Nulling unbinder keeps a later call from unbinding
        // twice, and nulling rootView forces a fresh inflate and bind.
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomSheetDialog);
    }

    @OnClick({R.id.tv_cancel, R.id.ll_top_container, R.id.ll_bom_container})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCloseClick(this);
                }
                break;
            case R.id.ll_top_container:
                // Without a listener, row taps return without touching the models or account data.
                if (listener == null) return;
                if (topModel.isAlipay) {
                    handleAlipayClick(topModel);
                } else {
                    handleBankClick(topModel);
                }
                break;
            case R.id.ll_bom_container:
                if (listener == null) return;
                if (bomModel.isAlipay) {
                    handleAlipayClick(bomModel);
                } else {
                    handleBankClick(bomModel);
                }
                break;
        }
    }

    public void playEnterAnimation() {
        if (rootView == null) return;
        // Starts the root one full height of itself below its resting place and slides it up while
        // fading from transparent to opaque. fillAfter keeps the final position and opacity.
        TranslateAnimation translationAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(translationAnim);
        animSet.addAnimation(alphaAnim);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setDuration(ANIMATION_DURATION);
        animSet.setFillAfter(true);
        rootView.startAnimation(animSet);
    }

    public interface OnWithdrawItemClickListener {
        public void onCloseClick(SelectWithDrawDialog dialog);

        public void onAddAlipay(SelectWithDrawDialog dialog);

        public void onAlipaySelected(SelectWithDrawDialog dialog, ApiWidthDrawAllAccountInfo.AlipayList data);

        public void onBankSelected(SelectWithDrawDialog dialog, ApiWidthDrawAllAccountInfo.BankList data);

        /**
         * noBank is true only when data is null and the row stood for a card that has not been
         * added.
         */
        public void onBankIncompleteClick(SelectWithDrawDialog dialog, ApiWidthDrawAllAccountInfo.BankList data, boolean noBank);
    }
}
