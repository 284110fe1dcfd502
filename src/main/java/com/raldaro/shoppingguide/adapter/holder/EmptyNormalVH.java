/*
 * Holds the full-width row a RecyclerView shows when a list has no items, and puts one message
 * into its single text view.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;

import java.util.List;

/**
 * 列表无数据时的整行提示（layout_status_empty_normal_goods_list）
 */
public class EmptyNormalVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private TextView tvRemind;

    public EmptyNormalVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // 以 null 为父布局加载的整行：铺满列表宽度
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The inflated layout must contain tv_empty_normal_remind; the view is looked up once here
        // and reused on every bind.
        tvRemind = (TextView) itemView.findViewById(R.id.tv_empty_normal_remind);
    }

    /**
     * 显示无数据提示 msg（list 为当前的列表数据）
     */
    public void bindRemind(List<?> list, String msg) {
        // Only msg reaches the screen; a null msg leaves the text view empty.
        tvRemind.setText(msg);
    }
}
