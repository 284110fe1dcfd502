/*
 * Turns a load status code and an optional override text into the footer row's look. The row has a
 * progress bar that spins only while loading and a text line that is hidden when there is nothing
 * to say.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;

/**
 * 列表底部加载更多的 footer（layout_refresh_load_footer）。
 * 状态：0 加载中，1 上拉加载更多，2 没有更多了，3 加载完成（可继续上拉），4 加载失败，
 * 11 暂无更多数据；其他状态（如列表初始的 5）不显示。text 不为空时显示 text。
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private ProgressBar progressBar;
    private TextView tvRemind;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // 以 null 为父布局加载的整行：铺满列表宽度
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_refresh_load_footer);
        tvRemind = (TextView) itemView.findViewById(R.id.tv_refresh_load_footer);
    }

    /**
     * The status picks a default message, a non-empty text replaces it, and both views are then
     * shown or hidden from the result. For example, status 5 with null text hides both, while
     * status 5 with text "Loading" shows that text without the spinner.
     */
    public void bindStatus(int status, String text) {
        String remind;
        switch (status) {
            case 0:
                remind = "正在加载...";
                break;
            case 1:
            case 3:
                remind = "上拉加载更多";
                break;
            case 2:
                remind = "没有更多了";
                break;
            case 4:
                remind = "加载失败，请上拉重试";
                break;
            case 11:
                remind = "暂无更多数据";
                break;
            default:
                remind = null;
                break;
        }
        // Any non-empty text wins over the status message, so a caller can show its own wording
        // under any status.
        if (!TextUtils.isEmpty(text)) {
            remind = text;
        }
        // The spinner needs status 0 and something to show; status 0 always has a default message,
        // so it spins even when text is empty.
        progressBar.setVisibility(remind != null && status == 0 ? View.VISIBLE : View.GONE);
        tvRemind.setVisibility(remind != null ? View.VISIBLE : View.GONE);
        tvRemind.setText(remind);
    }
}
