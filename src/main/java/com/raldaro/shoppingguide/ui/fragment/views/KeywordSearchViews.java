package com.raldaro.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldaro.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface KeywordSearchViews {

    Activity getHostActivity();

    Intent getIntent();

    ListView getResultList();

    CleanableEditText getSearchEditText();

    LinearLayout getListHeader();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getHistoryTagLayout();

    TagFlowLayout getRecommendTagLayout();

    LinearLayout getHistoryContainer();

    LinearLayout getHotContainer();

    LinearLayout getEmptyHintLayout();

    LinearLayout getClearHistoryLayout();

    TextView getHistoryTitle();

    LinearLayout getFooterLayout();

    RelativeLayout getHeaderLayout();

}
