/*
 * Lists the stored Foot_Goods_Local records, sorted by browsing_time descending, in two groups
 * that the adapter lays out: on sale and off shelf. The data is reloaded on every onResume and
 * after the clear button deletes every off-shelf row. Tapping any other item opens the detail
 * screen from the cached record. When both groups are empty, the empty-state layout replaces the
 * RecyclerView.
 */
package com.raldaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.RecBrowseGoodsListAdapter;
import com.raldaro.shoppingguide.dao.FootGoodsStore;
import com.raldaro.shoppingguide.dao.contract.FootGoodsHelper;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览足迹：打开过详情页的商品（新浏览的在前），在售的在前，然后是清空按钮和已下架的商品。
 * 清空按钮删除已下架的足迹；点商品打开详情页；没有足迹时显示空状态。
 */
public class BrowseGoodsActivity extends BaseActivity {

    private FootGoodsHelper footGoodsHelper;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private RecBrowseGoodsListAdapter adapter;

    @Override
    protected void initVariables() {
        footGoodsHelper = new FootGoodsStore();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.browse_goods_title);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        emptyLayout = (LinearLayout) findViewById(R.id.linear_browse_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecBrowseGoodsListAdapter(this);
        adapter.setOnItemClickListener(new RecBrowseGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clear button reports through the same callback as item clicks, so the view
                // id tells them apart. The position is not used in this branch.
                if (view.getId() == R.id.item_browse_btn_clear_failure) {
                    // 0 为已下架
                    footGoodsHelper.delete("overdue=0");
                    // Reloading right after the delete removes the off-shelf group at once. If
                    // nothing on sale remains, the screen switches to the empty state.
                    loadData();
                } else {
                    openGoodsDetail(adapter.getItem(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情页回来时足迹可能有变化
        loadData();
    }

    private void loadData() {
        List<Foot_Goods_Local> onSale = new ArrayList<>();
        List<Foot_Goods_Local> failure = new ArrayList<>();
        // The query already returns the newest browsed first, and a single pass keeps that order
        // inside both groups. Any overdue value other than 0 is put in the on-sale group.
        for (Foot_Goods_Local goods : footGoodsHelper.query("", "browsing_time DESC")) {
            // overdue：0 已下架，1 在售
            if (goods.getOverdue() == 0) {
                failure.add(goods);
            } else {
                onSale.add(goods);
            }
        }
        adapter.setData(onSale, failure);
        // Example: two off-shelf records and none on sale still show the list, because the list is
        // hidden only when both groups are empty.
        boolean empty = onSale.isEmpty() && failure.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void openGoodsDetail(Foot_Goods_Local goods) {
        // Fills the detail bean only from fields cached in the footprint record, with no request
        // made here. The fromType is always 20009 from this screen.
        IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
        goodsDetailBean.setId(goods.getId());
        goodsDetailBean.setImage(goods.getPic());
        goodsDetailBean.setFromType(20009);
        goodsDetailBean.setGoodsName(goods.getTitle());
        goodsDetailBean.setPrice(goods.getPrice());
        goodsDetailBean.setCoupon_value(goods.getCoupon_value());
        goodsDetailBean.setSell_num(goods.getSell_num());
        GoodsDetailOpener.openGoodsDetail(this, goodsDetailBean);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
