/*
 * Holds the row view for a module with nothing to show; it binds no data and keeps no state.
 */
package com.raldaro.shoppingguide.ui.index.nine.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 空模块占位行：不显示数据
 */
public class ModuleEmptyVH extends RecyclerView.ViewHolder {

    public ModuleEmptyVH(View itemView) {
        super(itemView);
    }
}
