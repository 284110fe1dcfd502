/*
 * Hosts the editor-say page: a web view inside a pull-to-refresh layout, with a progress bar and
 * an error panel that holds a reload button. inflateLayout creates the root view and looks up the
 * web view, and the annotated fields are then filled by the binder. initViews sets the title,
 * registers this fragment as the refresh listener, and asks the presenter to configure the web
 * view and fetch the page address. The presenter reaches every widget through the
 * IndexEditorSayView getters, so it must exist before initViews runs. The visibility callbacks
 * start and stop page tracking and resume or pause the web view.
 */
package com.raldaro.shoppingguide.ui.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.editor.presenter.IndexEditorSayPresenter;
import com.raldaro.shoppingguide.ui.index.editor.presenter.IndexEditorSayPresenterImpl;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements
        View.OnClickListener,
        OnRefreshListener,
        IndexEditorSayView {

    @Bind(R.id.index_editor_tv_title)
    TextView             tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar          progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout    mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView            imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView             tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button               btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout         linearErrorReload;
    /**
     * Not bound by annotation: inflateLayout looks it up under the swipe_target id, and
     * onDestroyView destroys it.
     */
    AdvancedWebView webView;
    private IndexEditorSayPresenter presenter;

    /**
     * Assumes the presenter and the bound fields already exist. loadData runs right after
     * initWebView, so the first page load already has the configured clients and user agent.
     */
    @Override protected void initViews() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();
        presenter.loadData();
    }
    @Override
    public void initPresenter() {
        // The presenter's constructor calls getHostActivity at once and dereferences it, so
        // hostActivity must already be set when this runs.
        presenter = new IndexEditorSayPresenterImpl(IndexEditorSayFragment.this);
    }
    @Override public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override public Button getReloadButton() {
        return btnErrorReload;
    }
    @Override public View onCreateView(LayoutInflater pInflater, ViewGroup pViewGroup, Bundle pBundle) {
        return super.onCreateView(pInflater, pViewGroup, pBundle);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs when the page becomes visible: starts both page-time trackers under this page's name
     * and resumes the web view. The resume is skipped while webView is null, before inflation or
     * after onDestroyView.
     */
    @Override protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        StatService.onPageStart(getActivity(), "小编说");
        StatTracker.onPageStart(getClass().getSimpleName() + "_小编说");
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Counterpart of dispatchUserVisible. An exception from ending the tracked page or pausing the
     * web view is logged and does not propagate out of this callback.
     */
    @Override protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatTracker.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.debug("IndexPersonalFragment-->" + e.toString());
        }
    }

    /**
     * Stores the tag under the "tag" argument key before the fragment is attached.
     */
    public static IndexEditorSayFragment newInstance(String pTag) {
        Bundle args = new Bundle();
        args.putString("tag", pTag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Unbinding nulls the widget fields. The presenter's pending response handler checks
     * getWebView for null, which is why webView has to be cleared here as well.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 销毁网页视图并清空引用，不再留住视图树和 Activity
        webView.destroy();
        webView = null;
    }

    @Override public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    /**
     * viewReady is set before onUserVisible is called, so that check already sees the view as
     * ready.
     */
    @Override protected void inflateLayout(LayoutInflater pInflater, ViewGroup pContainer,
                                           Bundle pSavedInstanceState) {
        rootView = pInflater.inflate(R.layout.fragment_index_editor_say, pContainer, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        this.viewReady = true;
        onUserVisible();
    }

    @Override protected void onUserVisible() {

        if (!this.userVisible || this.viewReady) {
            return;
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override public AdvancedWebView getWebView() {
        return webView;
    }

    /**
     * Pull-to-refresh delegates to the presenter. The presenter reloads the current page, or
     * fetches the address again if no page has loaded yet.
     */
    @Override public void onRefresh() {
        presenter.refresh();
    }
}
