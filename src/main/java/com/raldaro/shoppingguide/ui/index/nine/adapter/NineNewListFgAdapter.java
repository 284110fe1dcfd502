/*
 * Pairs two caller-supplied lists by index: fragments give the page count and content, and tab
 * beans give the titles.
 */
package com.raldaro.shoppingguide.ui.index.nine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.nine.bean.NineNewTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 九块九分类页面的 ViewPager 适配器：每个分类 Tab 一个页面，标题取分类标题。每次加载都换新的适配器和页面，
 * 用 State 版本使旧页面随旧适配器移除，新页面即 getItem 返回的实例
 */
public class NineNewListFgAdapter extends FragmentStatePagerAdapter {

    /**
     * Both lists start empty, so getCount is 0 before setData is called.
     */
    private List<NineNewTabBean> pages = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public NineNewListFgAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's lists rather than copying them. pages must be at least as long as
     * fragments, or getPageTitle throws for positions past the end of pages.
     */
    public void setData(List<NineNewTabBean> pages, List<BaseFragment> fragments) {
        this.pages = pages;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts fragments, not tab beans.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
