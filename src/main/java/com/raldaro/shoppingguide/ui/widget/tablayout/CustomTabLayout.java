package com.raldaro.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.util.common.ScreenUtil;

import java.util.List;

/**
 * 可横向滚动的文字标签栏，与 ViewPager 联动：点标签翻到对应页，翻页时选中对应标签并滚到可见处。
 * 选中的标签用主题色、选中字号，下面画一条指示线。
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private float textSizeNormal = 14f;
    private float textSizeSelected = 14f;
    private int scrollOffset;
    private int selectedPosition;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = ScreenUtil.dpToPx(context, 2);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.color_primary));
        scrollOffset = ScreenUtil.dpToPx(context, 52);
    }

    /**
     * 按 tabs 建立标签并与 pager 联动，选中 pager 当前页
     */
    public void setupWithViewPager(ViewPager pager, List<TabItem> tabs) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        int padding = ScreenUtil.dpToPx(getContext(), 12);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        selectTab(pager.getCurrentItem());
    }

    /**
     * 未选中、选中标签的字号（sp）
     */
    public void setTextSizes(float normalSp, float selectedSp) {
        textSizeNormal = normalSp;
        textSizeSelected = selectedSp;
        selectTab(selectedPosition);
    }

    /**
     * 选中标签滚动到距左边 offsetDp（dp）的位置
     */
    public void setScrollOffset(int offsetDp) {
        scrollOffset = ScreenUtil.dpToPx(getContext(), offsetDp);
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSizeNormal);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_primary : R.color.text_black));
        }
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // 标签刚加入时还没有位置，等布局后再滚动
            post(() -> smoothScrollTo(tab.getLeft() - scrollOffset, 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(selectedPosition);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
