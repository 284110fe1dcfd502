/*
 * Feeds VerticalTabLayout one tab per first-level category, labeled with its title and colored
 * from the normal and selected text color resources. Tabs get no badge and use the layout's own
 * height, and each tab's position equals its category's position.
 */
package com.raldaro.shoppingguide.ui.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel1;
import com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout.TabProvider;
import com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类的竖向标签：每个一级分类一个标签，标题为分类名，没有角标
 */
public class CategoryLevel1TabAdapter implements TabProvider {

    private FragmentActivity activity;
    private List<CategoryLevel1> categoryLevel1s;

    public CategoryLevel1TabAdapter(FragmentActivity activity, List<CategoryLevel1> categoryLevel1s) {
        this.activity = activity;
        // The list is kept by reference, so later changes to it show up in getCount and getItem.
        this.categoryLevel1s = categoryLevel1s;
    }

    @Override
    public int getCount() {
        return categoryLevel1s.size();
    }

    /**
     * 0：使用标签栏设置的高度
     */
    @Override
    public int getTabHeight(int position) {
        return 0;
    }

    @Override
    public VerticalTabLayout.TabItem getItem(int position) {
        // A new TabItem is built on each call, and both colors are read from resources each time.
        return new VerticalTabLayout.TabItem(categoryLevel1s.get(position).getTitle(),
                activity.getResources().getColor(R.color.category_tab_text_normal),
                activity.getResources().getColor(R.color.category_tab_text_selected));
    }

    @Override
    public VerticalTabLayout.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public int getTabPosition(int position) {
        // Tabs map one to one onto categories, in the same order.
        return position;
    }
}
