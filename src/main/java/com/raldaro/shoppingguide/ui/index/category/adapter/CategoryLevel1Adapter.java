/*
 * Shows the first-level categories as a single list of titles, with the row at selectedPosition
 * marked selected on both the row and its text. setData only swaps the list reference and does not
 * notify, so the caller must refresh the adapter. setSelectedPosition redraws every row. A click
 * goes to the OnItemClickListener with the holder's current adapter position.
 */
package com.raldaro.shoppingguide.ui.index.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.category.base.OnItemClickListener;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel1;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级分类：左侧一级分类列表，选中的一项高亮
 */
public class CategoryLevel1Adapter extends RecyclerView.Adapter<CategoryLevel1Adapter.Level1VH> {

    private List<CategoryLevel1> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first item shows as selected before setSelectedPosition is ever called.
     */
    private int selectedPosition;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<CategoryLevel1> data) {
        this.data = data;
    }

    /**
     * Any position outside the list gives null instead of throwing.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * 最后一项的序号
     */
    public int getLastPosition() {
        // Gives -1 when the list is empty.
        return data.size() - 1;
    }

    /**
     * 高亮第 position 项
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed so that the row losing the selection is redrawn along with the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    public Level1VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level1, parent, false);
        return new Level1VH(view);
    }

    @Override
    public void onBindViewHolder(final Level1VH holder, int position) {
        holder.tvName.setText(data.get(position).getTitle());
        holder.tvName.setSelected(position == selectedPosition);
        holder.itemView.setSelected(position == selectedPosition);
        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after the list shifts; it can be RecyclerView.NO_POSITION (-1) while the row is
        // being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Level1VH extends RecyclerView.ViewHolder {
        TextView tvName;

        Level1VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_category_level1_name);
        }
    }
}
