/*
 * Binds each round to an item showing its time and display text. The single selectedPosition marks
 * one item as selected and switches both texts to the selected colour. Clicks only report a
 * position to the listener, which decides what changes, for example by calling
 * setSelectedPosition.
 */
package com.raldaro.shoppingguide.ui.index.ddq.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢场次选择条（RecyclerIndicatorView）的适配器：每个场次显示时间和状态，选中的场次高亮
 */
public class RecRushBuyRoundAdapter extends RecyclerView.Adapter<RecRushBuyRoundAdapter.RoundVH> {

    private Activity activity;
    private List<RushBuyRoundBean> rounds;
    /**
     * Starts at 0 and is never range-checked; a value outside the list highlights no item.
     */
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecRushBuyRoundAdapter(Activity activity, List<RushBuyRoundBean> rounds) {
        this.activity = activity;
        this.rounds = rounds;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every item, so the previous selection is cleared too.
        notifyDataSetChanged();
    }


    @Override
    public RoundVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params, but the view is not attached here; RecyclerView
        // attaches it.
        return new RoundVH(LayoutInflater.from(activity).inflate(R.layout.item_recycler_ddq_round, parent, false));
    }

    @Override
    public void onBindViewHolder(final RoundVH holder, int position) {
        RushBuyRoundBean round = rounds.get(position);
        holder.time.setText(round.getRound());
        holder.status.setText(round.getRound_show());
        boolean selected = position == selectedPosition;
        // Sets the view's selected state so drawables with a selected state in the item can react.
        holder.itemView.setSelected(selected);
        int textColor = ContextCompat.getColor(activity, selected ? R.color.ddq_round_text_selected : R.color.ddq_round_text_normal);
        holder.time.setTextColor(textColor);
        holder.status.setTextColor(textColor);
        // The position is read from the holder at click time, so it stays correct if items move
        // after binding. It can be RecyclerView.NO_POSITION during a pending layout.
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
        return rounds.size();
    }

    static class RoundVH extends RecyclerView.ViewHolder {
        TextView time;
        TextView status;

        RoundVH(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_ddq_round_time);
            status = (TextView) itemView.findViewById(R.id.tv_ddq_round_status);
        }
    }
}
