/*
 * Loads the half-fare rounds and builds one tab and one goods-list fragment per round in the host
 * view's pager. The constructor takes the activity from the view. loadData shows the loading
 * layout, sends the request on the io scheduler and handles the reply on the main thread. A
 * non-empty list goes to showRounds, which fills the pager and tab layout and preselects the
 * current round. An empty or null list hides the tab bar, and an error is logged and shown as a
 * toast.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.RushBuyRoundBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.activity.mrbj.HalfFareActivityView;
import com.raldaro.shoppingguide.ui.activity.mrbj.HalfFareNewGoodsListFragment;
import com.raldaro.shoppingguide.ui.index.ddq.adapter.RushBuyRoundPagerAdapter;
import com.raldaro.shoppingguide.ui.index.ddq.bean.ResponseRushBuyRound;
import com.raldaro.shoppingguide.ui.widget.tablayout.TabItem;
import com.raldaro.shoppingguide.ui.widget.toast.ToastUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 半价页面：加载半价场次（接口 half-price/rounds），每个场次一个 Tab（时间和状态）和
 * HalfFareNewGoodsListFragment，默认选中当前场次。页面没有失败视图，加载失败时提示。
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {

    private HalfFareActivityView view;
    /**
     * Host activity, read once from the view. It is used for building request parameters, for the
     * fragment manager and for string resources.
     */
    private BaseActivity activity;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
        this.activity = view.getBaseActivity();
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        // The endpoint name travels in the r parameter. It is encoded with
        // RequestSigner.encodeValue like any other value before buildParams turns the map into the
        // request parameters.
        params.put("r", RequestSigner.encodeValue("half-price/rounds"));
        ApiClient.getService("https://mapi.guide.example/")
                .fetchRushBuyRounds(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // A null list and an empty list are handled alike: the tab bar is hidden
                        // and no pages are created.
                        if (response.getData() != null && response.getData().size() > 0) {
                            showRounds(response.getData());
                        } else {
                            view.getTabBackLayout().setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HalfFareActivityPresenter_loadData--" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The page has no error layout, so after the spinner is hidden the toast
                        // is the only sign of failure.
                        ToastUtil.show(activity.getString(R.string.half_fare_load_failed));
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<HalfFareNewGoodsListFragment> fragments = new ArrayList<>();
        List<TabItem> tabItems = new ArrayList<>();
        // Stays 0, the first round, when no round has is_current set to 1. If several rounds are
        // flagged, the last one wins, because the loop keeps overwriting it.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            // Each fragment gets its own round object, so page i always shows round i.
            fragments.add(HalfFareNewGoodsListFragment.newInstance(round));
            TabItem tabItem = new TabItem();
            // The tab title is the round value and its display text joined by one space. For
            // example, round 10 with the show text "ongoing" gives "10 ongoing".
            tabItem.setTitle(round.getRound() + " " + round.getRound_show());
            tabItem.setId(round.getRound());
            tabItems.add(tabItem);
            if (round.getIs_current() == 1) {
                current = i;
            }
        }
        view.getViewPager().setAdapter(new RushBuyRoundPagerAdapter(activity.getSupportFragmentManager(), rounds, fragments));
        // Passing false jumps straight to the current round, with no page-change animation.
        view.getViewPager().setCurrentItem(current, false);
        view.getTabBackLayout().setVisibility(View.VISIBLE);
        // tabItems are built in the same loop as the fragments, so tab i belongs to page i. The
        // tab bar becomes visible just before it is bound to the filled pager.
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
    }
}
