/*
 * Shows one tab page of the 9.9 section: a goods-list fragment for the NineNewTabBean passed in
 * its arguments, which hands loading to a NineNewListPresenter that reads its views through
 * NineNewListView. newInstance stores the bean under "rushBuyRound" and inflateLayout reads it
 * back; ButterKnife binds the fields in onCreateView and releases them in onDestroyView. The first
 * load runs only when the view is ready, the page is visible and no adapter is set yet, and
 * pull-to-refresh later goes through refreshList. The float-to-top, float button and count layouts
 * come statically from IndexNineNewFragment, so every tab page shares them.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.nine.presenter.NineNewController;
import com.raldaro.shoppingguide.ui.index.nine.presenter.NineNewListPresenter;
import com.raldaro.shoppingguide.ui.index.nine.bean.NineNewTabBean;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 类描述：9.9新Fragment
 */
public class NineNewListFragment extends BaseFragment implements OnItemClickListener, NineNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Starts as an empty bean, so getTabBean has an object to return before inflateLayout replaces
     * it with the argument.
     */
    private NineNewTabBean tabBean = new NineNewTabBean();
    /**
     * Created in initPresenter. onUserVisible and refreshList both dereference it, so it must be
     * set before either of them runs.
     */
    private NineNewController presenter;
    /**
     * Static, so it is shared by every instance: onResume sets it to 1 and onPause to 0, and it
     * holds whichever ran last across all tabs.
     */
    public static int resumeFlag = 0;

    /**
     * The bean travels in the arguments Bundle, which Android keeps when it re-creates the
     * fragment. The key must match the one read in inflateLayout.
     */
    public static NineNewListFragment newInstance(NineNewTabBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound", bean);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        if (hasBeenVisible && tabBean.getTitle() != null) {
        }
    }

    @Override
    protected void onUserVisible() {
        // Both flags must hold. Because initViews sets viewReady and then calls this method,
        // whichever comes second, the view becoming ready or the page becoming visible, starts the
        // load.
        if (userVisible && viewReady) {
            // The position is reset to 1 on every visible pass, before any load.
            presenter.setCurrentPosition(1);
            // A null adapter marks a page that has not been set up yet, so switching back to a tab
            // that has already loaded does not reload it.
            if (recyclerGoodsList.getAdapter() == null && hostActivity != null) {
                presenter.setUpList();
                // 70004 is the code for this first load; refreshList passes 70001 instead.
                presenter.loadPage(70004);
            }
        }
    }

    @Override
    protected void initViews() {
        // The flag is set before the call so that onUserVisible can pass its check at once if the
        // page is already visible.
        viewReady = true;
        onUserVisible();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenter(this);
    }

    public void refreshList() {
        // A pull-to-refresh request goes through the presenter made in initPresenter.
        presenter.loadPage(70001);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes after super has produced the root view, so ButterKnife can fill the @Bind
        // fields from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        // Reads back the bean that newInstance stored under "rushBuyRound".
        tabBean = (NineNewTabBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public LinearLayout getFloatToTopLayout() {
        // The float button layouts belong to the host fragment and are reached statically,
        // so every tab page shares the same views.
        return IndexNineNewFragment.getFloatToTopLayout();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after super has torn the view down, so no field holds a view from
        // the old tree.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeFlag = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFlag = 1;
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
    }
    @Override
    public NestedScrollView getScrollView() {
        return scrollLoadStatusBase;
    }
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
