/*
 * Builds a row of equal-width text tabs from ORDER_KEYS and ORDER_NAMES and tracks one selected
 * key in orderBy. Tapping a tab other than the current one highlights it and then reports its key
 * to the listener. Tapping the current tab does nothing. setSelectedOrder is public, so callers
 * can restore or clear the highlight without firing the listener.
 */
package com.raldaro.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;

/**
 * 商品列表排序栏：综合、最新、销量、价格。点选另一种排序时回调它的排序关键字（接口参数 sort）。
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OrderByChangeListener {
        void onOrderByChanged(String orderBy);
    }

    /** 排序关键字，与 ORDER_NAMES 一一对应；第一个是默认的综合排序 */
    private static final String[] ORDER_KEYS = {"average", "new", "sales", "price"};
    /**
     * This array must match ORDER_KEYS in length and order, because the constructor reads both
     * with the same index.
     */
    private static final int[] ORDER_NAMES = {
            R.string.home_order_average, R.string.home_order_new, R.string.home_order_sales, R.string.home_order_price
    };

    private final TextView[] orderViews = new TextView[ORDER_KEYS.length];
    private String orderBy = ORDER_KEYS[0];
    private OrderByChangeListener orderByChangeListener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ORDER_KEYS.length; i++) {
            final String key = ORDER_KEYS[i];
            TextView textView = new TextView(context);
            textView.setText(ORDER_NAMES[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.home_order_text));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing the captured key with the current orderBy skips repeat taps, so
                    // the listener hears only real changes.
                    if (!key.equals(orderBy)) {
                        setSelectedOrder(true, key);
                        if (orderByChangeListener != null) {
                            orderByChangeListener.onOrderByChanged(key);
                        }
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among the tabs.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            orderViews[i] = textView;
        }
        setSelectedOrder(true, orderBy);
    }

    /**
     * 标出当前排序；selected 为 false 时都不标。未知或空的关键字按默认的综合排序标出。
     */
    public void setSelectedOrder(boolean selected, String orderBy) {
        // The index defaults to 0, so null or unknown keys select the first key. equals is called
        // on the constant, so a null argument is fine. For example, "price" gives 3 and "xyz"
        // gives 0.
        int index = 0;
        for (int i = 0; i < ORDER_KEYS.length; i++) {
            if (ORDER_KEYS[i].equals(orderBy)) {
                index = i;
            }
        }
        this.orderBy = ORDER_KEYS[index];
        for (int i = 0; i < orderViews.length; i++) {
            // With selected false, orderBy is still updated, but no tab is highlighted.
            orderViews[i].setSelected(selected && i == index);
        }
    }

    public void setOnOrderByChangeListener(OrderByChangeListener listener) {
        this.orderByChangeListener = listener;
    }
}
