/*
 * Builds a vertical tab bar: a ScrollView whose single child is a vertical strip of TitleTabView
 * rows. setTabAdapter clears the strip, rebuilds it from the provider with each tab's title, badge
 * and height, and then selects tab 0. setTabSelected is the only place that changes which tab is
 * checked and updates selectedPosition. onTabClicked wraps it to tell the listener whether the tab
 * was new or already selected.
 */
package com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 竖向标签栏：每个标签一个 TabView（高度 tabHeight），点击时选中该标签并回调 TabSelectedListener，
 * setTabSelected 选中标签并把它滚到可见处（不回调）。设置适配器后选中第 0 个标签。
 */
public class VerticalTabLayout extends ScrollView {

    private LinearLayout tabStrip;
    /**
     * Stays WRAP_CONTENT until setTabHeight is called. setTabAdapter reads it while building, so
     * the height must be set before the adapter.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private TabSelectedListener tabSelectedListener;
    /**
     * -1 means nothing is selected, as after an adapter with no tabs.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the viewport height when the tabs are shorter.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /**
     * 标签高度（像素），适配器没有给出高度的标签用它
     */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(TabProvider provider) {
        tabStrip.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < provider.getCount(); i++) {
            TitleTabView tab = new TitleTabView(getContext());
            tab.setTabItem(provider.getItem(i));
            tab.setTabBadge(provider.getBadge(i));
            // A provider height of 0 or less falls back to tabHeight; for example, 0 with a
            // tabHeight of 120 gives a 120-pixel tab.
            int height = provider.getTabHeight(i) > 0 ? provider.getTabHeight(i) : tabHeight;
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
        }
        if (provider.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    private void onTabClicked(int position) {
        // Read before setTabSelected, which overwrites selectedPosition.
        boolean reselected = position == selectedPosition;
        setTabSelected(position);
        if (tabSelectedListener != null) {
            if (reselected) {
                tabSelectedListener.onTabReselected(getTabAt(position), position);
            } else {
                tabSelectedListener.onTabSelected(getTabAt(position), position);
            }
        }
    }

    /**
     * 选中第 position 个标签（其它标签取消选中），并滚动到可见处
     */
    public void setTabSelected(int position) {
        // Out-of-range positions are ignored and leave the selection as it was.
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        selectedPosition = position;
        final View tab = getTabAt(position);
        // Deferred so that tabs added just before have been laid out and report real bounds.
        // Example: a tab spanning 300 to 400, with scrollY 0 and height 350, ends past the visible
        // 350, so the view scrolls to 50.
        post(new Runnable() {
            @Override
            public void run() {
                if (tab.getTop() < getScrollY()) {
                    smoothScrollTo(0, tab.getTop());
                } else if (tab.getBottom() > getScrollY() + getHeight()) {
                    smoothScrollTo(0, tab.getBottom() - getHeight());
                }
            }
        });
    }

    /**
     * onTabReselected fires when the clicked tab was already selected; setTabSelected on its own
     * calls neither method.
     */
    public interface TabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * 标签内容：标题和未选中/选中时的文字颜色
     */
    public static class TabItem {
        private String title;
        private int normalColor;
        private int selectedColor;

        public TabItem(String title, int normalColor, int selectedColor) {
            this.title = title;
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }

        public String getTitle() {
            return title;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public int getSelectedColor() {
            return selectedColor;
        }
    }

    /**
     * 标签角标：文字为空时不显示
     */
    public static class TabBadge {
        private String text;

        public TabBadge(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
