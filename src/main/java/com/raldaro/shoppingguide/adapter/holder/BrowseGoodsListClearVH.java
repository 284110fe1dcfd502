/*
 * Holds the footer row of the browse-history list that offers a clear button. bindData hides the
 * row when the history list is empty. Otherwise it shows the row and sends button taps to the list
 * adapter's OnItemClickListener, with this holder's current adapter position.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.RecBrowseGoodsListAdapter;
import com.raldaro.shoppingguide.dao.FootGoodsStore;
import com.raldaro.shoppingguide.dao.contract.FootGoodsHelper;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;

import java.util.List;

public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {

    private Context context;
    private FootGoodsHelper footGoodsHelper;
    private Activity activity;
    private Button clearButton;
    private LinearLayout clearLayout;

    /**
     * Views are found with findViewById. The activity supplies both the stored activity and the
     * application context.
     */
    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        footGoodsHelper = new FootGoodsStore();
        clearButton=(Button) itemView.findViewById(R.id.item_browse_btn_clear_failure);
        clearLayout= (LinearLayout) itemView.findViewById(R.id.item_browse_linear_clear_failure);
    }

    /**
     * foot_goods_locals must be non-null, and only its size is read.
     */
    public void bindData(List<Foot_Goods_Local> foot_goods_locals,final RecBrowseGoodsListAdapter.OnItemClickListener onItemClickListener) {
        if (foot_goods_locals.size() == 0) {
            clearLayout.setVisibility(View.GONE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
            // The listener is set only in the non-empty branch. When the list is empty the layout
            // is hidden, so a listener set earlier cannot be tapped.
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the reported position reflects
                    // any shifts in the list since binding.
                    onItemClickListener.onItemClick(v,getAdapterPosition());
                }
            });
        }
    }
}
