/*
 * Binds the profile menu grid. Each row gets its icon and title, a red QBadgeView that carries the
 * order count on type 6 items, and extra icon padding on type 2 items. updateBadgeCounts stores
 * the order count and rebinds every row, and that rebind is how the badge numbers change.
 */
package com.jalrero.mg.model.shop.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.mine.power.MineMenuItem;
import com.gallavo.vmui.alpha.MUIAlphaLinearLayout;

import q.rorbin.badgeview.QBadgeView;

public class MinePowerAdapter extends BaseQuickAdapter<MineMenuItem, BaseViewHolder> {
    private int orderBadgeCount;

    public MinePowerAdapter() {
        super(R.layout.item_mine_power, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuItem item) {
        helper.setImageResource(R.id.iv_bg, item.getIcon());
        helper.setText(R.id.tv_content, item.getTitle());
        final View badgeView = helper.getView(R.id.fl_badge_view);
        QBadgeView badge;
        // On a first bind the badge target still sits in the layout's MUIAlphaLinearLayout, so a
        // new badge is created and bound. Rows whose view has already been wrapped take the else
        // branch.
        if(badgeView.getParent() instanceof MUIAlphaLinearLayout){
            badge = new QBadgeView(getContext());
            badge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
            badge.bindTarget(badgeView);
        }else {
            // the badge is already bound: find it among the siblings
            ViewGroup viewGroup = (ViewGroup) badgeView.getParent();
            int childCount = viewGroup.getChildCount();
            badge = null;
            // Keeps the last QBadgeView among the siblings. If there is none, badge stays
            // null.
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof QBadgeView) {
                    badge = (QBadgeView) child;
                }
            }
        }
        // Only type 6 shows a count. Every other type gets 0, which clears any number left on a
        // recycled row.
        if (item.getType() == 6) {
            badge.setBadgeNumber(orderBadgeCount);
        } else {
            badge.setBadgeNumber(0);
        }

        ImageView ivBg = helper.getView(R.id.iv_bg);
        // The original padding is cached on the view under the iv_bg tag key on the first bind. A
        // row that once held a type 2 item can then be restored to its layout padding.
        int[] basePadding = (int[]) ivBg.getTag(R.id.iv_bg);
        if (basePadding == null) {
            basePadding = new int[]{ivBg.getPaddingLeft(), ivBg.getPaddingTop(), ivBg.getPaddingRight(), ivBg.getPaddingBottom()};
            ivBg.setTag(R.id.iv_bg, basePadding);
        }
        if (item.getType() == 2) {
            // These padding values are raw pixels.
            ivBg.setPadding(14, 14, 14, 14);
        } else {
            ivBg.setPadding(basePadding[0], basePadding[1], basePadding[2], basePadding[3]);
        }
    }

    public void updateBadgeCounts(int shopMsgNum, int clientMsgNum, int clientOrderNum) {
        // A negative count leaves the last stored value in place, but the refresh still runs.
        if (clientOrderNum >= 0) {
            orderBadgeCount = clientOrderNum;
        }
        notifyDataSetChanged();
    }
}
