/*
 * Builds a tab entirely in code: a centered, single-line title filling the tab and a small badge
 * at the top-end corner, hidden until a badge with text is set. checked is the only selection
 * state. setChecked stores it, mirrors it to the view's selected state and calls refreshState,
 * which repaints the background and, once a TabItem is set, the title colour. Because both
 * setTabItem and setChecked end in refreshState, they may be called in either order.
 */
package com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;

/**
 * 竖向标签栏的标签：居中的标题，右上角的角标。选中时白色背景、选中文字颜色，未选中时灰色背景
 */
public class TitleTabView extends TabView {

    private TextView tvTitle;
    private TextView tvBadge;
    private VerticalTabLayout.TabItem tabItem;
    private boolean checked;

    public TitleTabView(Context context) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvBadge = new TextView(context);
        tvBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tvBadge.setTextColor(getResources().getColor(R.color.color_white));
        tvBadge.setBackgroundColor(getResources().getColor(R.color.category_tab_badge_bac));
        tvBadge.setVisibility(View.GONE);
        addView(tvBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        // Paints the unchecked background before any TabItem arrives.
        setChecked(false);
    }

    public void setTabItem(VerticalTabLayout.TabItem tabItem) {
        this.tabItem = tabItem;
        // A null item leaves an empty title and keeps the current text colour.
        tvTitle.setText(tabItem == null ? "" : tabItem.getTitle());
        refreshState();
    }

    public void setTabBadge(VerticalTabLayout.TabBadge badge) {
        if (badge == null || TextUtils.isEmpty(badge.getText())) {
            // GONE rather than INVISIBLE, so an absent badge takes no space.
            tvBadge.setVisibility(View.GONE);
        } else {
            tvBadge.setText(badge.getText());
            tvBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refreshState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refreshState() {
        setBackgroundColor(getResources().getColor(checked ? R.color.category_tab_selected_bac
                : R.color.category_tab_normal_bac));
        if (tabItem != null) {
            // The colours are colour values used directly, not resource ids.
            tvTitle.setTextColor(checked ? tabItem.getSelectedColor() : tabItem.getNormalColor());
        }
    }
}
