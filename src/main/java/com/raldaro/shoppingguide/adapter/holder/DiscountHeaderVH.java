/*
 * Holds the header of a discount list, which shows a paging banner of RushBuyBannerBean entries.
 * The constructor sizes the banner height once from the screen width. Each setBanners call decides
 * whether the banner area is shown and whether it loops with a centered page indicator. It then
 * installs page holders whose taps are ignored.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.RushBuyBannerBean;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;

import java.util.List;

public final class DiscountHeaderVH extends RecyclerView.ViewHolder {

    /**
     * The application context of the activity, used for screen metrics.
     */
    private Context context;
    private ConvenientBanner banner;
    private LinearLayout bannerLayout;
    /**
     * Kept so the same list is handed to the banner in setPages.
     */
    private List<RushBuyBannerBean> banners;

    public DiscountHeaderVH(View itemView, Activity activity) {
        super(itemView);
        this.context = activity.getApplicationContext();
        ButterKnife.bind(this, itemView);

        banner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner_discount);
        bannerLayout = (LinearLayout) itemView.findViewById(R.id.linear_banner_discount_base);

        // Example: with a screen width of 1080 px and 20 dp converting to 60 px, bannerWith is
        // 1020 and bannerHeight is 1020 / 4 = 255. Integer division truncates any remainder.
        int screenWith = ScreenUtil.getScreenWidth(context);
        LogUtil.debug("DiscountHeaderVH_DiscountHeaderVH--screenWith-->" + screenWith);
        int bannerWith = screenWith - ScreenUtil.dpToPx(context, 20.0);
        LogUtil.debug("DiscountHeaderVH_DiscountHeaderVH--bannerWith-->" + bannerWith);
        int bannerHeight = bannerWith / 4;
        LogUtil.debug("DiscountHeaderVH_DiscountHeaderVH--bannerHeight-->" + bannerHeight);
        // The cast assumes the banner's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The width stays MATCH_PARENT, so bannerWith only feeds the height calculation.
        layoutParams.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
    }

    /**
     * banners must be non-null because size() is read directly. The banner is rebuilt on each
     * call.
     */
    public void setBanners(List<RushBuyBannerBean> banners) {
        this.banners = banners;
        if (this.banners.size() > 0) {
            // Only the first entry's URL is checked. If it is empty, the whole banner area is
            // hidden even when later entries have URLs.
            if (TextUtils.isEmpty(banners.get(0).getUrl())) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                // Looping and the two-drawable page indicator (normal, selected) are configured
                // only when there is more than one entry.
                if (banners.size() > 1) {
                    // 设置指示器位置（左、中、右）
                    banner.setCanLoop(true);
                    banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
                } else {
                    // With a single entry the banner does not loop, and no indicator is configured
                    // in this call.
                    banner.setCanLoop(false);
                }
                // The creator is called to make a holder for the pages built from this.banners.
                banner.setPages(new CBViewHolderCreator<RushBuyBannerHolder>() {
                    @Override
                    public RushBuyBannerHolder createHolder() {
                        RushBuyBannerHolder holder = new RushBuyBannerHolder();
                        // Taps on a banner page are received but not acted on.
                        holder.setOnBannerClickListener(new RushBuyBannerHolder.OnBannerClickListener() {
                            @Override
                            public void onBannerClick(View view, int position) {
                                // 点击不做处理
                            }
                        });
                        return holder;
                    }
                } ,this.banners);

            }
        } else {
            // An empty list hides the banner area, and setPages is not called.
            bannerLayout.setVisibility(View.GONE);
        }

    }

}
