/*
 * Search-bar page that loads data through a KeywordSearchPresenter when it is shown and offers
 * clipboard text as a search keyword in a confirmation dialog. BaseFragment creates the presenter
 * before initViews. initViews wires the back button, marks viewReady and runs onUserVisible once,
 * so data loads whether the visible hint came before or after the view. dispatchUserVisible checks
 * the clipboard and starts page statistics. dispatchUserHidden ends them and clears dataLoaded,
 * which onResume reads to decide whether to check the clipboard again. The fragment also acts as
 * the presenter's SearchBarViews, handing out its bound widgets.
 */
package com.raldaro.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.config.prefs.AppLauncher;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.presenter.search.KeywordSearchPresenter;
import com.raldaro.shoppingguide.presenter.search.contract.SearchContract;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.fragment.views.SearchBarViews;
import com.raldaro.shoppingguide.ui.widget.CleanableEditText;
import com.raldaro.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.raldaro.shoppingguide.util.common.ClipboardHelper;
import com.raldaro.shoppingguide.util.common.ColorUtils;
import com.raldaro.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * 全网搜索关键词
 */
public class AllSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchBarViews {

    /**
     * Page name passed when page statistics start.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

    /**
     * Assigned in initPresenter during onCreateView and null before that, which is why the
     * dialog's positive button checks it.
     */
    private SearchContract presenter;

    /** 返回键 */
    @Bind(R.id.linear_left_back) LinearLayout linear_left_back;

    /**搜索框 前面 背景 */
    @Bind(R.id.linear_search_keyword_bac) LinearLayout linearSearchEditBac;

    /** 搜索输入edittext  */
    @Bind(R.id.edt_search_keyword) CleanableEditText edtSearchKeyword;

    /** 搜索框后面 背景 */
    @Bind(R.id.linear_search_keyword_tv_bac) LinearLayout linearSearchTvBac;

    /** 搜索 textview */
    @Bind(R.id.tv_search_keyword) TextView tvSearchKeyword;

    /** 搜索框 右边 图标 */
    @Bind(R.id.linear_right_icon_search_all) LinearLayout linearRightIconSearchAll;

    /** 为true时在 onResume() 中重新检查关键词 */
    private boolean dataLoaded = false;

    /**
     * Shows the dialog only when the clipboard holds non-empty text that differs from the last
     * saved keyword, then saves that text so the same content is offered only once. Example: last
     * keyword "shoes" and clipboard "bag" give a dialog for "bag" and save "bag"; a later check
     * with the clipboard still "bag" does nothing. It needs hostActivity, so callers gate it on
     * viewReady or dataLoaded.
     */
    private void checkSearchKeyword() {
        String lastKeyword = AppLauncher.getLastKeyword(hostActivity.getApplicationContext());
        String clipboardText = ClipboardHelper.getText(hostActivity);
        if (!lastKeyword.equals(clipboardText) && clipboardText != null && !clipboardText.equals("")) {
            showKeywordDialog(clipboardText);
            AppLauncher.saveLastKeyword(hostActivity.getApplicationContext(), clipboardText);
        }
    }

    /**
     * 实例化界面
     */
    public static AllSearchFragment newInstance(String tag) {
        // The tag is kept in the arguments bundle, so it survives when the system re-creates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString("category_tag",tag);
        AllSearchFragment allFragment = new AllSearchFragment();
        allFragment.setArguments(bundle);
        return allFragment;
    }

    private void showKeywordDialog(final String keyword) {
        // Skipped before onCreateView, since hostActivity is only set there.
        if (hostActivity != null) {
            String text = ""+ keyword +"";
            SpannableString msp = new SpannableString(text);
            int keywordColor = ColorUtils.parseColor("");
            // The color span covers the keyword's first occurrence in the message and is applied
            // only when parseColor yields a non-zero color.
            if (keywordColor != 0) msp.setSpan(new ForegroundColorSpan(keywordColor), text.indexOf(keyword) , text.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
            builder.setMessage(msp);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                    // On confirm, the presenter's clipboard search gets an entry with act set to 1
                    // and the keyword as both name and description.
                    Goods_Search_Hot_New hotNew = new Goods_Search_Hot_New();
                    hotNew.setAct(1);
                    hotNew.setName(keyword);
                    hotNew.setDescribe(keyword);
                    if (presenter != null) presenter.searchFromClipboard(hotNew);
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     *  ViewPager 切换到其他页面时 就会走这个方法
     */
    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        // Ends page statistics only if the page was shown, pairing with onPageStart in
        // dispatchUserVisible.
        if (hasBeenVisible) {
            StatTracker.onPageEnd();
        }
        // Cleared so that onResume does not check the clipboard while the page is hidden.
        dataLoaded = false;
    }

    /**
     * 当界面切换到可见状态的时候回调这个方法
     */
    @Override
    protected void onUserVisible() {
        // Loads only when the page is visible and the views exist. Both the visible hint and
        // initViews call this, so whichever of the two comes last triggers the load.
        if (userVisible && viewReady) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before finishing the host activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword,0);
                }
                getActivity().finish();
            }
        });
        // Set before calling onUserVisible, so a visible hint that arrived before the view existed
        // still leads to a load now.
        viewReady = true;
        onUserVisible();
    }

    @Override
    public void initPresenter() {
        presenter = new KeywordSearchPresenter(this);
    }

    public String getSearchKeyword() {
        // Returns the trimmed input, or an empty string when the views are unbound.
        return edtSearchKeyword != null ? (""+edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView has already inflated rootView, bound views and run initPresenter and
        // initViews; the view it returns is rootView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onItemClick(int i) {}


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded is true only when the page was made visible and not hidden since. Resuming a
        // visible page therefore checks the clipboard again, for example after the user copied
        // text in another app.
        if (dataLoaded) {
            checkSearchKeyword();
        }
    }

    @Override
    public void dispatchUserVisible() {
        super.dispatchUserVisible();
        // 界面还没创建时（hostActivity 未设置）不检查，等 onResume() 中检查
        if (viewReady) {
            checkSearchKeyword();
        }
        // Set even when the check above was skipped, so the onResume that follows view creation
        // performs it.
        dataLoaded = true;
        // Starts page statistics under TAG; dispatchUserHidden ends them.
        StatTracker.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }




    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Supplies rootView for BaseFragment's binding. attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_search_all,container,false);
    }

    /**
     * 点击推荐关键字 直接进行搜索
     * @param keyword
     */
    public void setSearchKeyword(String keyword) {
        // 检查keyword是否是有效的
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            // Puts the keyword in both the edit text and the text view, moves the cursor to its
            // end, then searches with an entry that uses it as name and description. It needs
            // bound views and a presenter, so call it only while the view exists.
            Goods_Search_Hot_New hotNew = new Goods_Search_Hot_New();
            hotNew.setAct(1);
            hotNew.setName(keyword);
            hotNew.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(hotNew);
        }
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSearchBarLayout() {
        // These SearchBarViews getters return the bound widgets, which are null after
        // onDestroyView.
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
