/*
 * Binds the header holder's fourteen view fields to views in the item layout, and clears them
 * again. bind looks up each id in source through the finder, which fails with the quoted field
 * description when a view is absent, and casts the view to the field's type. unbind sets the same
 * fields back to null. bind must therefore run before holder code reads them, and none of them can
 * be used after unbind. The three ConvenientBanner fields are not set here; the holder's
 * constructor finds them itself.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.widget.MarqueeTextView;
import com.raldaro.shoppingguide.ui.widget.NoScrollGridView;
import com.raldaro.shoppingguide.ui.widget.newsflash.NewsFlashView;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * butterknife-viewbinder注解
 */
public class NewsArrivalHeaderVH$$ViewBinder<T extends NewsArrivalHeaderVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes the id and a description twice. findRequiredView uses them to report a
     * missing view, and castView uses them to report a view of the wrong class.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Must resolve to an ImageView. The holder later casts its layout params to
        // FrameLayout.LayoutParams, so the view's parent in the layout matters too.
        target.image_index_today_news_arrival_navigation_bac = (ImageView) finder.castView(
                (View) finder.findRequiredView(source,
                R.id.image_index_today_news_arrival_navigation_bac,
                "field 'image_index_today_news_arrival_navigation_bac'"),
                R.id.image_index_today_news_arrival_navigation_bac,
                "field 'image_index_today_news_arrival_navigation_bac'"
        );
        target.linear_news_arrival_navigation = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.linear_news_arrival_navigation,
                        "field 'linear_news_arrival_navigation'"),
                R.id.linear_news_arrival_navigation,
                "field 'linear_news_arrival_navigation'"
        );
        // The holder casts this grid's layout params to LinearLayout.LayoutParams when it sizes
        // the navigation rows.
        target.grid_news_arrival_navigation = (NoScrollGridView) finder.castView(
                (View) finder.findRequiredView(source,
                R.id.grid_news_arrival_navigation,
                "field 'grid_news_arrival_navigation'"),
                R.id.grid_news_arrival_navigation,
                "field 'grid_news_arrival_navigation'"
        );
        target.header_news_arrival_newsflash_base = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                R.id.header_news_arrival_newsflash_base,
                "field 'header_news_arrival_newsflash_base'"),
                R.id.header_news_arrival_newsflash_base,
                "field 'header_news_arrival_newsflash_base'"
        );
        // Must be a NewsFlashView, whose interval, items and click listener the holder sets when
        // news flash data is present.
        target.header_news_arrival_newsflash = (NewsFlashView) finder.castView(
                (View) finder.findRequiredView(source,
                R.id.header_news_arrival_newsflash,
                "field 'header_news_arrival_newsflash'"),
                R.id.header_news_arrival_newsflash,
                "field 'header_news_arrival_newsflash'"
        );
        target.header_news_arrival_notice_base = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.header_news_arrival_notice_base,
                        "field 'header_news_arrival_notice_base'"),
                R.id.header_news_arrival_notice_base,
                "field 'header_news_arrival_notice_base'"
        );
        target.linear_notice_close = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.linear_notice_close,
                        "field 'linear_notice_close'"),
                R.id.linear_notice_close,
                "field 'linear_notice_close'"
        );
        // Must be a MarqueeTextView; the holder writes the notice text into it.
        target.tv_notice_2 = (MarqueeTextView) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.tv_notice_2,
                        "field 'tv_notice_2'"),
                R.id.tv_notice_2,
                "field 'tv_notice_2'"
        );
        target.header_news_arrival_banner_ad_base = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.header_news_arrival_banner_ad_base,
                        "field 'header_news_arrival_banner_ad_base'"),
                R.id.header_news_arrival_banner_ad_base,
                "field 'header_news_arrival_banner_ad_base'"
        );
        target.relative_recommend_poster_base = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.relative_recommend_poster_base,
                        "field 'relative_recommend_poster_base'"),
                R.id.relative_recommend_poster_base,
                "field 'relative_recommend_poster_base'"
        );
        target.linear_poster_close = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.linear_poster_close,
                        "field 'linear_poster_close'"),
                R.id.linear_poster_close,
                "field 'linear_poster_close'"
        );
        target.header_news_arrival_banner_ad_eleven = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.header_news_arrival_banner_ad_eleven,
                        "field 'header_news_arrival_banner_ad_eleven'"),
                R.id.header_news_arrival_banner_ad_eleven,
                "field 'header_news_arrival_banner_ad_eleven'"
        );
        // The field name and the id differ here. The description names the field mRecyclerViewHot,
        // while the lookup uses header_news_arrival_recycler_hot.
        target.mRecyclerViewHot = (BetterRecyclerView) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.header_news_arrival_recycler_hot,
                        "field 'mRecyclerViewHot'"),
                R.id.header_news_arrival_recycler_hot,
                "field 'mRecyclerViewHot'"
        );
        // As with the hot list, the description names the field mTvTotal, while the id is
        // header_news_arrival_tv_total.
        target. mTvTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.header_news_arrival_tv_total,
                        "field 'mTvTotal'"),
                R.id.header_news_arrival_tv_total,
                "field 'mTvTotal'"

        );
    }

    /**
     * Clears exactly the fields bind set, so the holder drops its bound view references. The
     * static banners and all other holder state are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.image_index_today_news_arrival_navigation_bac = null;
        target.linear_news_arrival_navigation = null;
        target.grid_news_arrival_navigation = null;
        target.header_news_arrival_newsflash_base = null;
        target.header_news_arrival_newsflash = null;
        target.header_news_arrival_notice_base = null;
        target.linear_notice_close = null;
        target.tv_notice_2 = null;
        target.header_news_arrival_banner_ad_base = null;
        target.relative_recommend_poster_base = null;
        target.linear_poster_close = null;
        target.header_news_arrival_banner_ad_eleven = null;
        target.mRecyclerViewHot = null;
        target. mTvTotal = null;
    }
}
