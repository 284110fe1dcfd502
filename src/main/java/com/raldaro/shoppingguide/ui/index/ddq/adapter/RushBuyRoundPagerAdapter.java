/*
 * Pages a prebuilt list of fragments and takes each page title from the round at the same index.
 * rounds and fragments must therefore match in length and order; the page count comes from
 * fragments.
 */
package com.raldaro.shoppingguide.ui.index.ddq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldaro.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 抢购场次的 ViewPager 适配器：每个场次一个商品列表页面（咚咚抢、半价共用）
 */
public class RushBuyRoundPagerAdapter extends FragmentStatePagerAdapter {

    private List<RushBuyRoundBean> rounds;
    private List<? extends Fragment> fragments;

    public RushBuyRoundPagerAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds, List<? extends Fragment> fragments) {
        super(fm);
        this.rounds = rounds;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating a new fragment each time the pager
        // asks.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
