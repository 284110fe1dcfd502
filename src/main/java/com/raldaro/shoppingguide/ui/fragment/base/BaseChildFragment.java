/*
 * Provides a base for nested child fragments that fixes the order of view setup and tracks whether
 * the page is shown to the user. onCreateView has the subclass inflate its layout into rootView,
 * keeps the host activity, binds annotated views with ButterKnife against rootView, then calls
 * initData before initViews. setUserVisibleHint keeps userVisible and hasBeenVisible in step with
 * the hint and forwards to dispatchUserVisible or dispatchUserHidden, which subclasses can
 * override. The resume, pause and destroy overrides only defer to the superclass.
 */
package com.raldaro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * 嵌套子Fragment继承的 父中继类
 */
public abstract class BaseChildFragment extends Fragment {

    // fragment所依赖的activity
    protected Activity hostActivity;

    // 最开始的根布局视图
    protected View rootView;

    // 获取当前对象的 类名
    public final String className = getClass().getName();

    // 标识界面是否显示
    protected boolean userVisible;

    // 标识界面是否曾经显示过
    protected boolean hasBeenVisible = false;

    /**
     * 初始化布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState);

    /**
     * 当fragment 状态变为可见的时候，回调的方法
     */
    protected abstract void onUserVisible();

    /**
     * Default route from a visible hint to the subclass callback; an override that adds work
     * should call super so onUserVisible still runs.
     */
    protected void dispatchUserVisible() {
        onUserVisible();
    }

    /**
     * 当fragment 状态变为不显示的时候，回调的方法
     */
    protected void dispatchUserHidden() {
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateLayout must assign rootView, because the ButterKnife bind below and the returned
        // view both use it; if a subclass leaves it null, both fail.
        inflateLayout(inflater, container, savedInstanceState);
        // 获取 activity 的引用
        hostActivity = getActivity();
        ButterKnife.bind(this, rootView);
        // initData runs before initViews, so views can be set up from data that is already
        // prepared; both run after binding, so the bound fields already exist.
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back through getUserVisibleHint after super stores it. Hint calls can
        // arrive before onCreateView, so dispatch callbacks must not assume that rootView,
        // hostActivity or bound fields are set yet.
        if (getUserVisibleHint()) {
            userVisible = true;
            hasBeenVisible = true;
            LogUtil.debug("BaseChildFragment_setUserVisibleHint-start--->" + getClass().getSimpleName());
            dispatchUserVisible();
        } else {
            userVisible = false;
            // hasBeenVisible never goes back to false, so the hidden log is written only for a
            // page that was shown at least once, not for an initial false hint from a pager.
            if (hasBeenVisible) {
                LogUtil.debug("BaseChildFragment_setUserVisibleHint-end--->" + getClass().getSimpleName());
            }
            dispatchUserHidden();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
