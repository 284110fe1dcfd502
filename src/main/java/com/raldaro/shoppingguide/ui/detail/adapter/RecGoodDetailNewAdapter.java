/*
 * A goods detail page shown as a fixed list of three rows, each row one module with its own
 * layout, holder and data object. getItemViewType maps positions 0, 1 and 2 to view types 0, 1 and
 * 2. onCreateViewHolder turns each type into the matching module holder, and onBindViewHolder
 * picks the data by the holder's class. The update methods replace the stored data for one or two
 * modules and rebind only those rows, leaving the other rows as they are.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.GoodsDetailModule1;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.GoodsDetailModule2;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.GoodsDetailModule3;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.GoodsDetailModuleEmptyVH;
import com.raldaro.shoppingguide.ui.detail.model.DetailInfoBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailPicsBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailSalesListBean;
import com.raldaro.shoppingguide.util.common.LogUtil;

public class RecGoodDetailNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;

    /**
     * Passed to the first module's bindItem on each bind; nothing in this class sets it to
     * anything but true.
     */
    private boolean backgroundLoaded = true;

    private DetailInfoBean module1Data;
    private DetailPicsBean module2Data;
    private DetailSalesListBean module3Data;


    public RecGoodDetailNewAdapter() {
    }

    /**
     * 构造方法
     */
    public RecGoodDetailNewAdapter(
            Activity activity,
            DetailInfoBean module1Data,
            DetailPicsBean module2Data,
            DetailSalesListBean module3Data) {

        this.activity = activity;
        // Keeps the application context; the module holders themselves receive the activity.
        this.context = activity.getApplicationContext();
        this.module1Data = module1Data;
        this.module2Data = module2Data;
        this.module3Data = module3Data;
    }


    @Override
    public int getItemCount() {
        // Always three rows, one per module, even when a module's data object is still null; the
        // holder receives whatever is stored.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, which follows from position through the view type: position
        // 0 builds a GoodsDetailModule1, so it gets module1Data, and so on. An empty holder
        // matches no branch and is left unbound.
        if (holder instanceof GoodsDetailModule1) {
            DetailInfoBean module1Data = this.module1Data;
            GoodsDetailModule1 module1ViewHolder = (GoodsDetailModule1) holder;
            module1ViewHolder.bindItem(module1Data, backgroundLoaded);
        } else if (holder instanceof GoodsDetailModule2) {
            DetailPicsBean module2Data = this.module2Data;
            GoodsDetailModule2 module2ViewHolder = (GoodsDetailModule2) holder;
            module2ViewHolder.bindData(module2Data);
        } else if (holder instanceof GoodsDetailModule3) {
            DetailSalesListBean module3Data = this.module3Data;
            GoodsDetailModule3 module3ViewHolder = (GoodsDetailModule3) holder;
            module3ViewHolder.bindData(module3Data);
        }
    }


    /**
     * 更新模块1
     */
    public void updateModule1(DetailInfoBean module1Data) {
        this.module1Data = module1Data;
        // Row 0 holds module 1, so only that row is rebound with the new data.
        notifyItemChanged(0);
    }

    public void updateModules1And3(DetailInfoBean module1Data, DetailSalesListBean module3Data) {
        this.module1Data = module1Data;
        this.module3Data = module3Data;
        // Both rows are notified after both fields are set, so each rebind reads the new data.
        notifyItemChanged(0);
        notifyItemChanged(2);
    }

    /**
     * 更新模块2
     */
    public void updateModule2(DetailPicsBean module2Data) {
        this.module2Data = module2Data;
        notifyItemChanged(1);
    }


    @Override
    public int getItemViewType(int position) {

        // The type equals the position for 0 to 2; any other position falls through to type 3, the
        // empty module layout.
        if (position == 0) {
            return 0;

        } else if (position == 1) {
            return 1;

        } else if (position == 2) {
            return 2;

        } else {

            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LogUtil.debug("RecNineNewListHotNewAdapter--onCreateViewHolder->" + viewType);

        RecyclerView.ViewHolder holder = null;

        // Each type inflates its own layout and wraps it in the holder class that onBindViewHolder
        // later checks for.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.layout_goods_detail_new_1, null);
            holder = new GoodsDetailModule1(view, activity);

        } else if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.layout_goods_detail_new_2, null);
            holder = new GoodsDetailModule2(view, activity);

        } else if (viewType == 2) {

            View view = View.inflate(parent.getContext(), R.layout.layout_goods_detail_new_3, null);
            holder = new GoodsDetailModule3(view, activity);

        } else {

            View view = View.inflate(parent.getContext(), R.layout.layout_goods_detail_new_module_empty, null);
            holder = new GoodsDetailModuleEmptyVH(view, activity);
        }

        return holder;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

}
