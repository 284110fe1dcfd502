package com.raldaro.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaro.shoppingguide.util.common.ScreenUtil;

/**
 * 列表条目间距。type 决定列表形式：
 * 10001/10003/10005/10019 网格（列间、行间留 space，占满整行的头部/底部不留），
 * 10010 横向列表（条目之间及首条左侧留 space），其他为纵向列表（条目下方留 space）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    /**
     * @param spaceDp 间距（dp）
     */
    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = ScreenUtil.dpToPx(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        switch (type) {
            case 10001:
            case 10003:
            case 10005:
            case 10019:
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                if (lm instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                    int spanCount = ((GridLayoutManager) lm).getSpanCount();
                    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (lp.getSpanSize() == spanCount) {
                        // 头部、底部等占满整行的条目
                        outRect.set(0, 0, 0, 0);
                    } else {
                        int column = lp.getSpanIndex();
                        outRect.left = column * space / spanCount;
                        outRect.right = space - (column + 1) * space / spanCount;
                        outRect.bottom = space;
                    }
                } else {
                    outRect.bottom = space;
                }
                break;
            case 10010:
                outRect.left = position == 0 ? space : 0;
                outRect.right = space;
                break;
            default:
                outRect.bottom = space;
                break;
        }
    }
}
