/*
 * Shows one page of a category screen as a three-column grid. newInstance stores a serialized
 * CategoryLevel2Base in the arguments, and initViews reads it back and hands its list to
 * CategoryLevel2Adapter. A span lookup lets view type 1 take one cell, while every other type
 * fills a whole row. Clicks reach onLevel2Clicked, which ignores items that are not CategoryLevel2
 * and passes the rest to IndexCategoryProFragment.openLevel2. initViews uses recyclerLevel2, so
 * inflateLayout must have run first.
 */
package com.raldaro.shoppingguide.ui.index.category1.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.category.IndexCategoryProFragment;
import com.raldaro.shoppingguide.ui.index.category.adapter.CategoryLevel2Adapter;
import com.raldaro.shoppingguide.ui.index.category.base.OnItemClickListener;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.raldaro.shoppingguide.ui.index.category.decoration.CategoryIndexDecoration;
import com.raldaro.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;

/**
 * 超级分类右侧的一页：一个一级分类的头部（item_type 4）、banner（2）和次级分类格子（1，每行 3 个）。
 * 点击按 jump_type 跳转。
 */
public class CategoryLevel2PageFragment extends BaseFragment {

    /**
     * Key shared by newInstance and initViews. Both sides must use the same string, or initViews
     * reads null and shows an empty grid.
     */
    private static final String ARG_CATEGORY = "intent_category_level2_base";

    private RecyclerView recyclerLevel2;
    private CategoryLevel2Adapter adapter;

    /**
     * Passing the data through arguments rather than a constructor lets the system re-create the
     * fragment with the same category.
     */
    public static CategoryLevel2PageFragment newInstance(CategoryLevel2Base categoryLevel2Base) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, categoryLevel2Base);
        CategoryLevel2PageFragment fragment = new CategoryLevel2PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2_page, container, false);
        recyclerLevel2 = (RecyclerView) rootView.findViewById(R.id.recycler_category_level2);
    }

    @Override
    protected void initViews() {
        // A missing argument and a null list both become an empty list, so the adapter never
        // receives null.
        CategoryLevel2Base base = (CategoryLevel2Base) getArguments().getSerializable(ARG_CATEGORY);
        adapter = new CategoryLevel2Adapter();
        adapter.setData(base != null && base.getCategoryLevel2() != null ? base.getCategoryLevel2()
                : new ArrayList<CategoryLevel2>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onLevel2Clicked(position);
            }
        });
        // Three spans per row. With the lookup below, three type-1 items share a row, while a
        // header or banner with span 3 starts and fills its own row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 次级分类占一格，头部和 banner 占满一行
                return adapter.getItemViewType(position) == 1 ? 1 : 3;
            }
        });
        recyclerLevel2.setLayoutManager(layoutManager);
        recyclerLevel2.addItemDecoration(new CategoryIndexDecoration(1));
        recyclerLevel2.setAdapter(adapter);
    }

    private void onLevel2Clicked(int position) {
        // getItem can return any row type; the instanceof check drops headers and banners, so only
        // sub-category cells navigate.
        Object o = adapter.getItem(position);
        if (!(o instanceof CategoryLevel2)) {
            return;
        }
        CategoryLevel2 category = (CategoryLevel2) o;
        LogUtil.debug("CategoryLevel2PageFragment_onLevel2Clicked--jump_type-->" + category.getJump_type()
                + "--jump_value-->" + category.getJump_value());
        IndexCategoryProFragment.openLevel2(getActivity(), category);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onUserVisible() {
    }
}
