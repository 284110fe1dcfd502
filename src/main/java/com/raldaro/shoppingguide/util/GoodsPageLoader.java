package com.raldaro.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品列表的悬浮按钮：滑过第一页后，滑动时显示"当前第几个/共几个"，停下时换成回到顶部；
 * 点回到顶部时列表回到第一条。
 */
public class GoodsPageLoader {

    /** 最近一次显示的位置是否已滑过第一页（悬浮按钮的几个 View 各列表共用） */
    private static boolean pastFirstPage;

    /**
     * @param position   最后可见商品的下标（从 0 起）
     * @param totalCount 商品总数，还没有数据时为 null
     * @param pageSize   每页条数，滑过这么多条后才显示悬浮按钮
     */
    public static void showPageNum(int position, String totalCount, int pageSize, final LinearLayout numLayout,
                                   TextView currentText, TextView totalText, final LinearLayout toTopLayout,
                                   final RecyclerView recycler) {
        pastFirstPage = position + 1 > pageSize;
        currentText.setText(String.valueOf(Math.max(position + 1, 0)));
        totalText.setText(totalCount == null ? "" : totalCount);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                pastFirstPage = false;
                toTopLayout.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);
            }
        });
        if (pastFirstPage) {
            if (toTopLayout.getVisibility() != View.VISIBLE) {
                numLayout.setVisibility(View.VISIBLE);
            }
        } else {
            numLayout.setVisibility(View.GONE);
            toTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动时显示页码，停下后（已滑过第一页时）显示回到顶部
     */
    public static void onScrollStateChanged(int newState, RelativeLayout floatBtnLayout, LinearLayout toTopLayout) {
        floatBtnLayout.setVisibility(View.VISIBLE);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && pastFirstPage) {
            toTopLayout.setVisibility(View.VISIBLE);
        } else {
            toTopLayout.setVisibility(View.GONE);
        }
    }
}
