/*
 * Shows hot-selling goods in a two-column grid nested inside an outer RecyclerView item. The
 * constructor sets up the grid once, with vertical scrolling disabled and a spacing decoration;
 * bindData passes to bindHotSales, which creates the adapter on the first non-empty list and only
 * swaps its data afterwards. Tapping a grid item builds an IntentGoodsDetailBean from that item's
 * id and title and opens its detail page through GoodsDetailOpener.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.raldaro.shoppingguide.ui.detail.bean.DetailSalesBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailSalesListBean;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import java.util.List;

public class GoodsDetailModule3 extends RecyclerView.ViewHolder {
    @Bind(R.id.recycler_goods_detail_hot_sale)
    BetterRecyclerView hotRecyclerView;


    private Activity activity;
    private Context context;

    private GridLayoutManager gridLayoutManager;
    private SpaceItemDecoration spaceDecoration;

    private RecGoodsDetailHotSaleAdapter hotSaleAdapter;

    public GoodsDetailModule3(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();

        // Two columns; overriding canScrollVertically keeps the grid from scrolling on its own.
        gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置布局管理器
        hotRecyclerView.setLayoutManager(gridLayoutManager);

        spaceDecoration = new SpaceItemDecoration(context, 10003, 5);

        //设置item之间的间隔
        hotRecyclerView.removeItemDecoration(spaceDecoration);
        hotRecyclerView.addItemDecoration(spaceDecoration);
    }

    private void bindHotSales(DetailSalesListBean detailSalesListBean) {
        List<DetailSalesBean> sales = detailSalesListBean.getSales();
        // Null or empty sales leave the grid showing whatever it had before.
        if (sales != null && sales.size() > 0) {
            if (hotSaleAdapter != null) {
                // Later binds only replace the data, so the click listener and touch listener are
                // not added again.
                hotSaleAdapter.replaceSales(sales);
            } else {
                hotSaleAdapter = new RecGoodsDetailHotSaleAdapter(activity, sales);
                hotSaleAdapter.setOnItemClickListener(new RecGoodsDetailHotSaleAdapter.HotSaleItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                        // The item is looked up from hotSaleAdapter at click time, so after
                        // replaceSales it comes from the current list.
                        intentGoodsDetailBean.setId(hotSaleAdapter.getItem(position).getId());
                        // The fixed source code 20009 is passed on with the goods id and title.
                        intentGoodsDetailBean.setFromType(20009);
                        intentGoodsDetailBean.setGoodsName(hotSaleAdapter.getItem(position).getTitle());
                        GoodsDetailOpener.openGoodsDetail(activity, intentGoodsDetailBean);
                    }
                });
                hotRecyclerView.setAdapter(hotSaleAdapter);
                // Runs only on the branch that creates the adapter, so the grid gets exactly one
                // touch listener.
                setTouchListener();
            }
        }
    }

    public void bindData(DetailSalesListBean detailSales) {
        bindHotSales(detailSales);
    }


    public void setTouchListener() {
        hotRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false lets every touch pass through, so taps still reach the grid's
                // items.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }
}
