/*
 * Header holder for the half-fare list that shows a ConvenientBanner carousel. The constructor
 * finds the banner and its container, then sets the banner height from the screen width.
 * bindBanners hides the container when there are no banners; otherwise it enables looping and page
 * indicators only when there is more than one banner, and supplies HalfFareBannerHolder pages for
 * the list.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.HalfFareNewBannerBean;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;

import java.util.List;

/**
 * 半价 header 相关VH
 */

public final class HalfFareHeaderVH extends RecyclerView.ViewHolder {

    /* 上下文 */
    private Context context;

    /* banner 数据集合 */
    private List < HalfFareNewBannerBean > bannerList;

    /* banner基础容器 */
    private LinearLayout baseLayout;

    /**
     * Sized once in the constructor; its pages are replaced on each bindBanners call.
     */
    private ConvenientBanner banner;

    /**
     * The activity is used only to reach its application context.
     */
    public HalfFareHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Keeps the application context rather than the activity itself.
        context = activity.getApplicationContext();

        // 广告轮播图片
        baseLayout = (LinearLayout) itemView.findViewById(R.id.linear_half_fare_banner_base);
        // A direct findViewById lookup, so this field is filled even though it carries no @Bind
        // annotation.
        banner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner_half_fare);

        // 根据屏幕宽度设置 banner 宽高
        int screenWith = ScreenUtil.getScreenWidth(context);
        LogUtil.debug("DiscountHeaderVH_DiscountHeaderVH--screenWith-->" + screenWith);

        // banner 宽度为屏幕宽度减去 20dp
        int bannerWith = screenWith - ScreenUtil.dpToPx(context, 20.0);
        LogUtil.debug("DiscountHeaderVH_DiscountHeaderVH--bannerWith-->" + bannerWith);
        // Height is a quarter of the width: with a 1080 px screen where 20 dp is 60 px, bannerWith
        // is 1020 and bannerHeight is 255.
        int bannerHeight = bannerWith / 4;
        LogUtil.debug("DiscountHeaderVH_DiscountHeaderVH--bannerHeight-->" + bannerHeight);

        // The cast only works if the banner sits directly inside a LinearLayout; any other parent
        // gives a ClassCastException here.
        LinearLayout.LayoutParams paramsBanner = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Width is set to MATCH_PARENT, so the computed bannerWith only feeds the height
        // calculation.
        paramsBanner.width = LinearLayout.LayoutParams.MATCH_PARENT;
        paramsBanner.height = bannerHeight;
        banner.setLayoutParams(paramsBanner);
    }

    /**
     * Keeps the list reference and passes that same list to the banner as its page data.
     */
    public void bindBanners(List < HalfFareNewBannerBean > bannerList) {
        this.bannerList = bannerList;
        // A null list throws here. An empty list hides the whole banner container; a later bind
        // with banners shows it again.
        if (this.bannerList.size() > 0) {
            baseLayout.setVisibility(View.VISIBLE);
            // 多于一张时循环轮播并显示指示器
            if (this.bannerList.size() > 1) {
                // Looping and the centred two-drawable indicator are set up only when there are
                // two or more pages.
                banner.setCanLoop(true);
                //设置指示器的方向
                banner
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置指示器的图标
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                // A single banner does not loop.
                banner.setCanLoop(false);
            }
            // 设置轮播图
            banner.setPages(new CBViewHolderCreator < HalfFareBannerHolder >() {
                @Override
                public HalfFareBannerHolder createHolder() {
                    // Called by the banner each time it needs a page holder.
                    HalfFareBannerHolder holder = new HalfFareBannerHolder();
                    // The click listener has an empty body, so tapping a banner page does nothing.
                    holder.setOnItemClickListener(new HalfFareBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    return holder;
                }
            }, this.bannerList);
        } else {
            // Hides the whole container, taking the banner with it.
            baseLayout.setVisibility(View.GONE);
        }
    }
}
