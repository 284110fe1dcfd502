/*
 * Pager adapter that makes one CategoryLevel2PageFragment per CategoryLevel2Base, passing that
 * page's data to newInstance.
 */
package com.raldaro.shoppingguide.ui.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldaro.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;
import com.raldaro.shoppingguide.ui.index.category1.fragment.CategoryLevel2PageFragment;

import java.util.List;

/**
 * 二级分类的竖向分页：每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    /**
     * 换成新的分页数据并刷新
     */
    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        // Replacing the data only rebuilds live pages because getItemPosition below returns
        // POSITION_NONE.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2PageFragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every current fragment as stale, so notifyDataSetChanged destroys
        // them all and builds new ones from the new list.
        return POSITION_NONE;
    }
}
