/*
 * loadData shows the loading layout, requests the round list on an IO thread and handles the
 * result on the main thread. A non-empty list goes to showRounds; an empty list or an error shows
 * the reload layout, whose button calls loadData again. showRounds builds one list fragment per
 * round and attaches a pager adapter. It also links the round bar and the pager both ways: tapping
 * a round sets the page, and a page change selects the round and scrolls the bar to it.
 * roundAdapter is created in showRounds and used by selectRound.
 */
package com.raldaro.shoppingguide.ui.index.ddq.presenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.raldaro.shoppingguide.model.RushBuyRoundBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewView;
import com.raldaro.shoppingguide.ui.index.ddq.adapter.RecRushBuyRoundAdapter;
import com.raldaro.shoppingguide.ui.index.ddq.adapter.RushBuyRoundPagerAdapter;
import com.raldaro.shoppingguide.ui.index.ddq.bean.ResponseRushBuyRound;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢：加载场次（接口 ddq/rounds），场次选择条与 ViewPager 联动，默认选中当前场次；
 * 加载失败显示重新加载
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private IndexDdqNewView view;
    private Activity activity;
    private RecRushBuyRoundAdapter roundAdapter;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
        this.activity = view.getCurrentActivity();
    }

    @Override
    public void loadData() {
        // Both layouts are reset here, so a retry from the error layout first hides it again.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("ddq/rounds"));
        ApiClient.getService("https://mapi.guide.example/")
                .fetchRushBuyRounds(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // An empty or null list is handled like a network failure.
                        if (response.getData() != null && response.getData().size() > 0) {
                            showRounds(response.getData());
                        } else {
                            showRetry();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqPresenterImpl_loadData--" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRetry();
                    }
                });
    }

    private void showRetry() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Each call replaces the button's listener, so repeated failures still trigger a single
        // reload per tap.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<IndexDdqNewListFragment> fragments = new ArrayList<>();
        // Defaults to the first round. The loop keeps the last round flagged is_current; for
        // example, flags at indices 2 and 3 select 3.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            fragments.add(IndexDdqNewListFragment.newInstance(rounds.get(i)));
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        final ViewPager viewPager = view.getViewPager();
        // The child fragment manager ties the round pages to this screen's fragment.
        viewPager.setAdapter(new RushBuyRoundPagerAdapter(view.getFragment().getChildFragmentManager(), rounds, fragments));

        roundAdapter = new RecRushBuyRoundAdapter(activity, rounds);
        roundAdapter.setOnItemClickListener(new RecRushBuyRoundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        view.getIndicatorView().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.getIndicatorView().setAdapter(roundAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectRound(position);
            }
        });
        // Jumps without animation. selectRound is also called directly because the page listener
        // may not fire when the pager is already on that page, such as when current is 0.
        viewPager.setCurrentItem(current, false);
        selectRound(current);
        view.getTabBackground().setVisibility(View.VISIBLE);
    }

    /**
     * Needs roundAdapter from showRounds, so it only works after rounds have been shown.
     */
    private void selectRound(int position) {
        roundAdapter.setSelectedPosition(position);
        view.getIndicatorView().scrollToPosition(position);
    }
}
