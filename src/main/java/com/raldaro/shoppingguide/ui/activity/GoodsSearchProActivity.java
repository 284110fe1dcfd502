/*
 * Hosts the two search pages in a ViewPager: position 0 is a DtkSearchFragment and position 1 is
 * an AllSearchFragment, each built with a fixed string argument. The activity has no presenter and
 * no click handling of its own, so all the work happens in the pages. FragmentStatePagerAdapter
 * creates each page through getItem and may rebuild a page after destroying it off screen.
 */
package com.raldaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.raldaro.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页：两页，本站搜索（DtkSearchFragment）和全网搜索（AllSearchFragment）。两个 fragment 在
 * setUserVisibleHint 时加载，所以作为 ViewPager 的页面；各自的返回键关闭本页。
 * 带入的热门搜索词（intent_search_data_from）由本站搜索读取。
 */
public class GoodsSearchProActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewpager_search);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the all-web search page. getCount keeps the
                // positions to 0 and 1.
                if (position == 0) {
                    return DtkSearchFragment.newInstance("search_dtk");
                }
                return AllSearchFragment.newInstance("search_all");
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void onClick(View v) {

    }
}
