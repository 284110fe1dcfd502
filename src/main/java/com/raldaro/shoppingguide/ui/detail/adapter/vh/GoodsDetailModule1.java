/*
 * Shows the top section of a goods detail screen as one RecyclerView row: a picture pager with a
 * dot indicator, an optional label with a ranking or live countdown on its right, price, sales,
 * tag and coupon data, store scores, and a horizontal list of recommended goods. The constructor
 * binds the views and prepares the recommendation list; bindItem then runs the section binders in
 * a fixed order, each reading one part of a DetailInfoBean. State carries across repeated bindItem
 * calls: the picture and recommendation adapters are built once and reused, each label image loads
 * only once per holder, and at most one countdown runs, cancelling itself on a tick where
 * GoodsDetailPresenterImpl.resumed is false.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.PagerGoodsPicAdapter;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.detail.StoreGoodsListActivity;
import com.raldaro.shoppingguide.ui.detail.adapter.RecGoodsDetailRecommendAdapter;
import com.raldaro.shoppingguide.ui.detail.presenter.GoodsDetailPresenterImpl;
import com.raldaro.shoppingguide.ui.detail.bean.DetailLabelBean;
import com.raldaro.shoppingguide.ui.detail.bean.DetailRecommendBean;
import com.raldaro.shoppingguide.ui.detail.bean.DetailStoreBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailInfoBean;
import com.raldaro.shoppingguide.ui.index.category.util.CategoryStringUtil;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.ViewPagerIndicator;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.ColorUtils;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.format.CountdownUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.time.CountDownHelper;
import com.raldaro.shoppingguide.util.time.ServerTimeUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.launch.TaobaoOpener;
import com.raldaro.shoppingguide.util.picload.PicLoader;
import com.raldaro.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.xckj.stat.sdk.core.StatTracker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Description：商品详情模块视图 1
 */
public class GoodsDetailModule1 extends RecyclerView.ViewHolder {

    /**
     * Gets its adapter and page listener only from the first bindPics call that finds pictures.
     */
    @Bind(R.id.viewpager_goods_details_pic)
    HackyViewPager viewpager_goods_details_pic;
    @Bind(R.id.linear_goods_pic_indicator_base)
    LinearLayout linear_goods_pic_indicator_base;
    @Bind(R.id.layout_goods_detail_lab)
    RelativeLayout layout_goods_detail_lab;
    @Bind(R.id.relative_goods_detail_lab)
    RelativeLayout relative_goods_detail_lab;
    @Bind(R.id.iv_goods_detail_lab_bac)
    ImageView iv_goods_detail_lab_bac;
    @Bind(R.id.iv_goods_detail_lab_icon)
    ImageView iv_goods_detail_lab_icon;
    @Bind(R.id.tv_goods_detail_lab_remind)
    TextView tv_goods_detail_lab_remind;

    /**
     * Host for the label's right-hand widget; bindLabel replaces its children with a ranking
     * layout or a countdown layout, picked by the label's component value.
     */
    @Bind(R.id.linear_goods_detail_lab_right_base)
    LinearLayout linear_goods_detail_lab_right_base;

    // 商品顶部基本信息
    @Bind(R.id.linear_top_goods_from_tag)
    LinearLayout linear_top_goods_from_tag;
    @Bind(R.id.tv_top_goods_from_tag)
    TextView tv_top_goods_from_tag;
    @Bind(R.id.tv_top_goods_name)
    TextView tv_top_goods_name;
    @Bind(R.id.tv_top_goods_price_tag)
    TextView tv_top_goods_price_tag;
    @Bind(R.id.tv_top_goods_price)
    TextView tv_top_goods_price;
    @Bind(R.id.tv_top_sales_volume)
    TextView tv_top_sales_volume;
    @Bind(R.id.tv_top_goods_original_price_tag)
    TextView tv_top_goods_original_price_tag;
    @Bind(R.id.tv_top_goods_original_price)
    TextView tv_top_goods_original_price;
    /**
     * Receives a new TagAdapter on each bind whose tag list is non-null; a null list leaves the
     * earlier tags shown.
     */
    @Bind(R.id.flow_layout_top_goods_tag)
    TagFlowLayout flow_layout_top_goods_tag;
    @Bind(R.id.tv_top_goods_coupon)
    TextView tv_top_goods_coupon;
    @Bind(R.id.tv_top_goods_coupon_deadline)
    TextView tv_top_goods_coupon_deadline;
    /**
     * Text and click behavior come from bindCoupon and depend on the coupon state computed from
     * start, server and end times.
     */
    @Bind(R.id.tv_top_get_coupon)
    TextView tv_top_get_coupon;
    @Bind(R.id.tv_top_editor)
    TextView tv_top_editor;


    // 店铺信息
    @Bind(R.id.linear_goods_detail_store_base)
    LinearLayout linear_goods_detail_store_base;
    @Bind(R.id.iv_goods_detail_store_icon)
    ImageView iv_goods_detail_store_icon;
    @Bind(R.id.tv_goods_detail_store_name)
    TextView tv_goods_detail_store_name;
    @Bind(R.id.iv_goods_detail_store_type_icon)
    ImageView iv_goods_detail_store_type_icon;
    /**
     * Tapping it opens the store's goods list, but only when show_button is 1; otherwise it is
     * made invisible and keeps its space.
     */
    @Bind(R.id.linear_goods_detail_to_store_goods_list)
    LinearLayout linear_goods_detail_to_store_goods_list;

    @Bind(R.id.tv_goods_detail_store_kps_describe)
    TextView tv_goods_detail_store_kps_describe;
    @Bind(R.id.iv_goods_detail_store_kps_describe_icon)
    ImageView iv_goods_detail_store_kps_describe_icon;
    @Bind(R.id.tv_goods_detail_store_kps_service)
    TextView tv_goods_detail_store_kps_service;
    @Bind(R.id.iv_goods_detail_store_kps_service_icon)
    ImageView iv_goods_detail_store_kps_service_icon;
    @Bind(R.id.tv_goods_detail_store_kps_logistics)
    TextView tv_goods_detail_store_kps_logistics;
    @Bind(R.id.iv_goods_detail_store_kps_logistics_icon)
    ImageView iv_goods_detail_store_kps_logistics_icon;

    @Bind(R.id.linear_goods_detail_recommend_base)
    LinearLayout linear_goods_detail_recommend_base;
    /**
     * Laid out horizontally by the constructor; its adapter and touch listener are attached once,
     * on the first bind with recommendations.
     */
    @Bind(R.id.recycler_goods_detail_recommend)
    BetterRecyclerView recommendRecycler;

    /**
     * Null until the first bind that has pictures; once set, bindPics returns early, so a later
     * bind with a different picture list leaves the pager unchanged.
     */
    private PagerGoodsPicAdapter picAdapter;
    /**
     * The single live timer for the label countdown; startCountDown cancels and replaces it, so an
     * old timer never keeps writing into views that have been swapped out.
     */
    private CountDownHelper countDownHelper;
    /**
     * Created on the first non-empty recommendation list; later lists go through setData, so the
     * click listener and scroll listener are attached only once.
     */
    private RecGoodsDetailRecommendAdapter recommendAdapter;
    private LinearLayoutManager layoutManager;
    private SpaceItemDecoration spaceDecoration;

    /**
     * Once true, the label icon is not reloaded for this holder even if a later bind carries a
     * different URL; backgroundLoaded below does the same for the label background.
     */
    private boolean iconLoaded = false;
    private boolean backgroundLoaded = false;

    /**
     * Application context, used for inflating, image loading and dimension conversion; the
     * Activity is kept separately for adapters, intents, stats events and launching other screens.
     */
    private Context context;
    private Activity activity;

    /**
     * activity must be non-null, since its application context is read at once, and
     * ButterKnife.bind must run before recommendRecycler is used, because that field is null until
     * the binder fills it.
     */
    public GoodsDetailModule1(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.activity = activity;
        this.context = activity.getApplicationContext();

        // The layout manager is built on the Activity and set horizontal, so recommended goods
        // scroll sideways inside the vertically scrolling detail list.
        layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycler.setLayoutManager(layoutManager);

        // SpaceItemDecoration receives the context and the two numbers exactly as written here;
        // remove-then-add runs only once per holder, because the constructor runs once.
        spaceDecoration = new SpaceItemDecoration(context, 10010, 5);
        recommendRecycler.removeItemDecoration(spaceDecoration);
        recommendRecycler.addItemDecoration(spaceDecoration);
    }


    /**
     * Maps a store score level to a drawable: -1 to icon_detail_point_low, 0 to
     * icon_detail_point_blance, 1 to icon_detail_point_high; any other value leaves the view's
     * previous background in place.
     */
    private void setLevelIcon(int level, ImageView imageView) {
        if (level == -1) {
            imageView.setBackgroundResource(R.drawable.icon_detail_point_low);
        } else if (level == 0) {
            imageView.setBackgroundResource(R.drawable.icon_detail_point_blance);
        } else if (level == 1) {
            imageView.setBackgroundResource(R.drawable.icon_detail_point_high);
        }
    }

    /**
     * Cancels any running timer before creating the next one, so repeated binds with a countdown
     * label never leave two timers updating the display.
     */
    private void startCountDown(long totalMillisecond, final TextView tvHour, final TextView tvMinute, final
    TextView tvSecond, final TextView tvMillisecond) {
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
        countDownHelper = new CountDownHelper(totalMillisecond, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reads the static GoodsDetailPresenterImpl.resumed flag; when it is
                // false the timer cancels itself and the digits freeze at their last value, and
                // only a later bindLabel with component 1 starts a new one.
                LogUtil.debug("GoodsDetailModule1--visible-->" + GoodsDetailPresenterImpl.resumed);
                if (countDownHelper != null) {
                    if (!GoodsDetailPresenterImpl.resumed) {
                        countDownHelper.cancel();
                    } else {
                        updateCountDown(millisUntilFinished, tvHour, tvMinute, tvSecond, tvMillisecond);
                    }
                }
            }

            @Override
            public void onFinish() {
                // At the end of the countdown every field is set to zero, so the display shows all
                // zeros rather than the last tick's small remainder.
                if (countDownHelper != null) {
                    resetCountDown(tvHour, tvMinute, tvSecond, tvMillisecond);
                }
            }
        };
        countDownHelper.start();
    }

    /**
     * Only tvHour is null-checked; the other three views come from the same inflated layout and
     * are taken to be present whenever tvHour is.
     */
    private void resetCountDown(TextView tvHour, TextView tvMinute, TextView tvSecond, TextView tvMillisecond) {
        if (tvHour != null) {
            tvHour.setText(PriceFormatter.formatTimeUnit(0));
            tvMinute.setText(PriceFormatter.formatTimeUnit(0));
            tvSecond.setText(PriceFormatter.formatTimeUnit(0));
            tvMillisecond.setText(PriceFormatter.formatMillis(0));
        }
    }

    /**
     * Runs its body only while picAdapter is null and the list has at least one entry; a null or
     * empty list leaves the pager without an adapter and the indicator's visibility as the layout
     * set it.
     */
    private void bindPics(DetailInfoBean detailInfoBean) {
        // viewpager 加载商品图片
        List<String> pics = detailInfoBean.getPics();
        if (pics != null && pics.size() > 0 && picAdapter == null) {
            picAdapter = new PagerGoodsPicAdapter(activity, pics);
            viewpager_goods_details_pic.setAdapter(picAdapter);
            // The indicator is registered as the page listener and given the dot container, so
            // page changes drive the dots.
            viewpager_goods_details_pic.setOnPageChangeListener(new ViewPagerIndicator(context, viewpager_goods_details_pic,
                    linear_goods_pic_indicator_base));
            // 设置当多张图片时显示下面小圆点指示,否则不显示下面小圆点指示
            if (pics.size() > 1) {
                linear_goods_pic_indicator_base.setVisibility(View.VISIBLE);
            } else {
                // With one picture the dots are made INVISIBLE rather than GONE, so the space
                // under the pager stays the same as with several pictures.
                linear_goods_pic_indicator_base.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Splits the remaining milliseconds into four fields: for 3,723,456 ms, hours = 3723456 /
     * 3600000 = 1, minutes = 123456 / 60000 = 2, seconds = 3456 / 1000 = 3, milliseconds = 456.
     * Hours are not reduced modulo 24, so 26 hours left shows as 26.
     */
    private void updateCountDown(long millisUntilFinished, TextView tvHour, TextView tvMinute, TextView tvSecond,
                                 TextView tvMillisecond) {
        int totalHour = (int) (millisUntilFinished / (1000 * 60 * 60));
        int minute = (int) (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (millisUntilFinished % (1000 * 60) / 1000);
        int millisecond = (int) (millisUntilFinished % 1000);

        if (tvHour != null) {
            tvHour.setText(PriceFormatter.formatTimeUnit(totalHour));
            tvMinute.setText(PriceFormatter.formatTimeUnit(minute));
            tvSecond.setText(PriceFormatter.formatTimeUnit(second));
            tvMillisecond.setText(PriceFormatter.formatMillis(millisecond));
        }
    }

    /**
     * A null label leaves the label area as it was; show_label of 1 shows it and any other value
     * hides it with GONE.
     */
    private void bindLabel(DetailInfoBean detailInfoBean) {
        // 详情标签
        DetailLabelBean labelBean = detailInfoBean.getLabel();
        if (labelBean != null) {

            if (labelBean.getShow_label() == 1) {
                // 显示标签
                layout_goods_detail_lab.setVisibility(View.VISIBLE);

                // 标签整体背景
                String bgColorStr = labelBean.getBg_color();
                // Color.parseColor throws IllegalArgumentException on text it cannot read; the
                // error is caught and logged, and the background keeps its previous color instead
                // of breaking the bind.
                if (!TextUtils.isEmpty(bgColorStr)) {
                    try {
                        int bgColor = Color.parseColor(bgColorStr);
                        relative_goods_detail_lab.setBackgroundColor(bgColor);
                    } catch (Throwable e) {
                        LogUtil.error("GoodsDetailModule1---Exception--->" + e.getMessage());
                    }


                }
                String bgUrl = labelBean.getBg_image();
                // The background image loads only on the first bind that has a URL;
                // backgroundLoaded then blocks later loads for this holder.
                if (!TextUtils.isEmpty(bgUrl) && !backgroundLoaded) {
                    PicLoader.load(context, bgUrl, iv_goods_detail_lab_bac);
                    backgroundLoaded = true;
                }

                String iconUrl = labelBean.getImage();
                if (!TextUtils.isEmpty(iconUrl) && !iconLoaded) {
                    PicLoader.load(context, iconUrl, iv_goods_detail_lab_icon);
                    iconLoaded = true;
                }

                // 提醒文字
                String labelTitle = labelBean.getText();
                if (!TextUtils.isEmpty(labelTitle)) {
                    tv_goods_detail_lab_remind.setText(labelTitle);
                    // A font size of 0 keeps the layout's size; any other value goes to
                    // setTextSize, which reads a plain number as scaled pixels.
                    int labelfontSize = labelBean.getText_font();
                    if (labelfontSize != 0) {
                        tv_goods_detail_lab_remind.setTextSize(labelfontSize);
                    }
                    // A parsed color of 0 is treated as no color, so the layout's text color
                    // stays; the ranking and countdown texts below use the same rule.
                    int labelColor = ColorUtils.parseColor(labelBean.getText_color());
                    if (labelColor != 0) {
                        tv_goods_detail_lab_remind.setTextColor(labelColor);
                    }
                }

                // 右侧组件
                int component = labelBean.getComponent();
                // Component 0 hides the right-hand widget, 2 shows the ranking layout and 1 the
                // countdown; any other value leaves the container as the previous bind left it.
                if (component == 0) {
                    linear_goods_detail_lab_right_base.setVisibility(View.GONE);
                } else if (component == 2) {
                    linear_goods_detail_lab_right_base.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams rankLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // The layout is inflated with no parent, which drops the root's XML layout
                    // params, so width WRAP_CONTENT and height MATCH_PARENT are set on it
                    // explicitly.
                    View rankView = LayoutInflater.from(context).inflate(R.layout
                            .layout_goods_detail_new_1_top_lab_right_ranking, null);
                    rankView.setLayoutParams(rankLP);

                    // Clearing the container first means a rebind replaces the old widget rather
                    // than stacking a second one beside it.
                    linear_goods_detail_lab_right_base.removeAllViews();
                    linear_goods_detail_lab_right_base.addView(rankView);

                    TextView tv_goods_detail_lab_rank_remind = (TextView) rankView.findViewById(R.id
                            .tv_goods_detail_lab_rank_remind);
                    // 排行文字
                    String ranking_top_text = labelBean.getRanking_top_text();
                    if (!TextUtils.isEmpty(ranking_top_text)) {
                        tv_goods_detail_lab_rank_remind.setText(ranking_top_text);
                        int ranking_top_font = labelBean.getRanking_top_font();
                        if (ranking_top_font != 0) {
                            tv_goods_detail_lab_rank_remind.setTextSize(ranking_top_font);
                        }
                        int ranking_top_color = ColorUtils.parseColor(labelBean.getRanking_top_color());
                        if (ranking_top_color != 0) {
                            tv_goods_detail_lab_rank_remind.setTextColor(ranking_top_color);
                        }
                    }
                    TextView tv_goods_detail_lab_rank_remind1 = (TextView) rankView.findViewById(R.id
                            .tv_goods_detail_lab_rank_remind1);
                    // 排行文字
                    String ranking_bottom_text = labelBean.getRanking_bottom_text();
                    if (!TextUtils.isEmpty(ranking_bottom_text)) {
                        tv_goods_detail_lab_rank_remind1.setText(ranking_bottom_text);
                        int ranking_bottom_font = labelBean.getRanking_bottom_font();
                        if (ranking_bottom_font != 0) {
                            tv_goods_detail_lab_rank_remind1.setTextSize(ranking_bottom_font);
                        }
                        int ranking_bottom_color = ColorUtils.parseColor(labelBean.getRanking_bottom_color());
                        if (ranking_bottom_color != 0) {
                            tv_goods_detail_lab_rank_remind1.setTextColor(ranking_bottom_color);
                        }
                    }

                } else if (component == 1) {
                    linear_goods_detail_lab_right_base.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams timingLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    View timingView = LayoutInflater.from(context).inflate(R.layout
                            .layout_goods_detail_new_1_top_lab_right_count_down, null);
                    timingView.setLayoutParams(timingLP);

                    linear_goods_detail_lab_right_base.removeAllViews();
                    linear_goods_detail_lab_right_base.addView(timingView);

                    TextView tv_top_goods_countdown_remind = (TextView) timingView.findViewById(R.id
                            .tv_top_goods_countdown_remind);

                    //倒计时
                    String count_down_text = labelBean.getCount_down_text();
                    if (!TextUtils.isEmpty(count_down_text)) {
                        tv_top_goods_countdown_remind.setText(count_down_text);
                        int count_down_font = labelBean.getCount_down_font();
                        if (count_down_font != 0) {
                            tv_top_goods_countdown_remind.setTextSize(count_down_font);
                        }
                        int count_down_color = ColorUtils.parseColor(labelBean.getCount_down_color());
                        if (count_down_color != 0) {
                            tv_top_goods_countdown_remind.setTextColor(count_down_color);
                        }
                    }
                    TextView tv_hour = (TextView) timingView.findViewById(R.id.countdown_view_tv_hour);
                    TextView tv_minute = (TextView) timingView.findViewById(R.id.countdown_view_tv_minute);
                    TextView tv_second = (TextView) timingView.findViewById(R.id.countdown_view_tv_second);
                    TextView tv_millisecond = (TextView) timingView.findViewById(R.id.countdown_view_tv_millisecond);

                    // The end time and server time are handled as seconds, since their difference
                    // is multiplied by 1000 before it reaches the timer; an end 90 seconds after
                    // server time gives a 90,000 ms countdown.
                    long count_down_end = labelBean.getCount_down_end();
                    long serverTime = ServerTimeUtil.getServerTime();
                    // 剩余时间
                    long reminTime = count_down_end - serverTime;
                    startCountDown(reminTime * 1000, tv_hour, tv_minute, tv_second, tv_millisecond);
                    linear_goods_detail_lab_right_base.removeAllViews();
                    linear_goods_detail_lab_right_base.addView(timingView);
                }

            } else {
                // 不显示标签
                layout_goods_detail_lab.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The whole block is skipped when detailInfoBean is null or its source tag is empty, and every
     * goods-info view then keeps what an earlier bind wrote.
     */
    private void bindGoodsInfo(DetailInfoBean detailInfoBean) {
        // 商品基本信息
        if (detailInfoBean != null && !CategoryStringUtil.isEmpty(detailInfoBean.getFromTag())) {
            //来源标签
            linear_top_goods_from_tag.setVisibility(View.VISIBLE);
            tv_top_goods_from_tag.setText(detailInfoBean.getFromTag());

            //商品提名
            tv_top_goods_name.setText(detailInfoBean.getGoodsName());

            //商品价格
            tv_top_goods_price_tag.setText(detailInfoBean.getPriceTag());
            tv_top_goods_price.setText(PriceFormatter.format(detailInfoBean.getPrice()));

            //销量
            String salesVolume = PriceFormatter.format(PriceFormatter.convertSales(detailInfoBean.getSalesVolume()));
            tv_top_sales_volume.setText(salesVolume);

            //商品原价
            tv_top_goods_original_price_tag.setText(detailInfoBean.getOriginalPriceTag());
            tv_top_goods_original_price.setText(PriceFormatter.format(detailInfoBean.getOriginalPrice()));


            //商品标签
            final List<String> goodsTags = detailInfoBean.getGoodsTags();
            if (goodsTags != null) {
                flow_layout_top_goods_tag.setAdapter(new TagAdapter<String>(goodsTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag view is inflated against the flow layout with attachToRoot
                        // false, so it takes the flow layout's params and TagFlowLayout adds it
                        // itself.
                        View view = LayoutInflater.from(context).inflate(R.layout
                                .item_flow_goods_detail_new_goods_tag, flow_layout_top_goods_tag, false);
                        TextView tvTag = (TextView) view.findViewById(R.id.tv_item_flow_goods_tag_new);
                        // Concatenating with an empty string always gives a String, so a null
                        // entry shows the text null instead of throwing.
                        tvTag.setText("" + s);
                        return view;
                    }
                });
            }

            // 优惠券及有效期
            tv_top_goods_coupon.setText(PriceFormatter.format(detailInfoBean.getCoupon()));
            tv_top_goods_coupon_deadline.setText(detailInfoBean.getCouponDeadline());

            // Runs after the coupon amount and deadline are set, and fills in only the claim
            // button's text and click behavior.
            bindCoupon(detailInfoBean);

            //  小编评语
            tv_top_editor.setText(detailInfoBean.getEditorComment());
        }
    }

    /**
     * CountdownUtil.getCouponState turns the three times into a state: 0 before the start, 1 while
     * running, 2 after the end. Only state 1 sets a click listener, and any other value leaves the
     * button text unchanged.
     */
    private void bindCoupon(final DetailInfoBean detailInfoBean) {
        //优惠券信息
        long startTime = detailInfoBean.getStartTime();
        long serverTime = ServerTimeUtil.getServerTime();
        long endTime = detailInfoBean.getEndTime();
        long remainTime = startTime - serverTime;
        int couponState = CountdownUtil.getCouponState(startTime, serverTime, endTime);
        switch (couponState) {
            case 0:
                // 优惠券未开始
                tv_top_get_coupon.setText("未开始");
                break;
            case 1:
                // 优惠券进行中
                tv_top_get_coupon.setText("立即领券");
                tv_top_get_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link is read when the button is tapped, not when it is bound; a null
                        // link does nothing, otherwise the click is recorded with StatTracker and
                        // the link is opened with 30000 passed through.
                        String taoWord = detailInfoBean.getCouponLink();
                        if (taoWord != null) {
                            StatTracker.onEvent(activity, "btn_click_coupon_buy", taoWord);
                            TaobaoOpener.openByUrl(activity, taoWord, 30000);
                        }
                    }
                });
                break;
            case 2:
                // 优惠券已结束
                tv_top_get_coupon.setText("活动已结束");
                break;
            default:
                break;
        }
    }

    /**
     * A null store or an empty seller id hides the whole store block; otherwise the block is shown
     * and filled.
     */
    private void bindStore(DetailInfoBean detailInfoBean) {
        // 店铺信息
        final DetailStoreBean storeBean = detailInfoBean.getStore();
        if (storeBean != null) {
            linear_goods_detail_store_base.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(storeBean.getSeller_id())) {
                linear_goods_detail_store_base.setVisibility(View.GONE);
            } else {
                //商家logo地址：shop_logo
                String shop_logo = storeBean.getShop_logo();
                if (!TextUtils.isEmpty(shop_logo)) {
                    // The logo is loaded with 2 dp converted to pixels and the ALL scale type
                    // passed to PicLoader.loadRound; an empty logo URL leaves the icon as it was.
                    PicLoader.loadRound(context, ScreenUtil.dpToPx(context, 2.0), 0, GlideRoundTransform.ImageScaleType
                            .ALL, shop_logo, iv_goods_detail_store_icon);
                }
                //商家名称：shop_name
                tv_goods_detail_store_name.setText(storeBean.getShop_name());
                //是否是天猫 1代表天猫，否则为淘宝
                if (detailInfoBean.getShopType() == 1) {
                    iv_goods_detail_store_type_icon.setBackgroundResource(R.drawable.icon_detail_tmall);
                } else {
                    iv_goods_detail_store_type_icon.setBackgroundResource(R.drawable.icon_detail_taobao);
                }
                //商家id：seller_id
                storeBean.getSeller_id();
                //是否展示入口 show_button
                if (storeBean.getShow_button() == 1) {
                    linear_goods_detail_to_store_goods_list.setVisibility(View.VISIBLE);
                    linear_goods_detail_to_store_goods_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The seller id is read again at tap time and sent to
                            // StoreGoodsListActivity under the intent_tag key.
                            Intent intent = new Intent(activity, StoreGoodsListActivity.class);
                            //商家id
                            String sellerId = storeBean.getSeller_id();
                            intent.putExtra("intent_tag", sellerId);
                            //商家名称
                            String sellerName = storeBean.getShop_name();
                            intent.putExtra("intent_title", sellerName);
                            intent.putExtra("intent_title", "商家店铺");
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    linear_goods_detail_to_store_goods_list.setVisibility(View.INVISIBLE);
                }
                //描述等级
                tv_goods_detail_store_kps_describe.setText(PriceFormatter.format
                        (storeBean.getDsr()));
                setLevelIcon(storeBean.getDsr_level(), iv_goods_detail_store_kps_describe_icon);
                //服务等级 service_level
                tv_goods_detail_store_kps_service.setText(PriceFormatter.format
                        (storeBean.getService()));
                setLevelIcon(storeBean.getService_level(), iv_goods_detail_store_kps_service_icon);
                //物流等级 delivery_level
                tv_goods_detail_store_kps_logistics.setText(PriceFormatter.format
                        (storeBean.getDelivery()));
                setLevelIcon(storeBean.getDelivery_level(), iv_goods_detail_store_kps_logistics_icon);
            }
        } else {
            linear_goods_detail_store_base.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty recommendation list hides the section; the first non-empty list creates the
     * adapter, its click handler and the scroll listener, and later lists only replace the
     * adapter's data.
     */
    private void bindRecommend(DetailInfoBean detailInfoBean) {
        // 推荐信息
        List<DetailRecommendBean> recommendBean = detailInfoBean.getRecommendList();
        if (recommendBean != null) {
            if (recommendBean.size() > 0) {
                linear_goods_detail_recommend_base.setVisibility(View.VISIBLE);
                if (recommendAdapter != null) {
                    recommendAdapter.setData(recommendBean);
                } else {
                    recommendAdapter = new RecGoodsDetailRecommendAdapter(activity, recommendBean);
                    recommendAdapter.setOnItemClickListener(new RecGoodsDetailRecommendAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            // The item is looked up by position when tapped, so it reflects the
                            // data from the latest setData call; the id, title and 20009 from-type
                            // go into the bean that opens the next detail screen.
                            intentGoodsDetailBean.setId(recommendAdapter.getItem(position).getId());
                            intentGoodsDetailBean.setFromType(20009);
                            intentGoodsDetailBean.setGoodsName(recommendAdapter.getItem(position).getTitle());
                            GoodsDetailOpener.openGoodsDetail(activity,
                                    intentGoodsDetailBean);
                        }
                    });
                    recommendRecycler.setAdapter(recommendAdapter);
                    initRecommendScroll();
                }
            } else {
                linear_goods_detail_recommend_base.setVisibility(View.GONE);
            }
        } else {
            linear_goods_detail_recommend_base.setVisibility(View.GONE);
        }
    }

    /**
     * detailInfoBean must be non-null, since bindPics and bindLabel read it without a check;
     * visible is only logged. The section binders run in the order the sections appear on screen.
     */
    public void bindItem(DetailInfoBean detailInfoBean, boolean visible) {
        LogUtil.debug("GoodsDetailModule1--bindItem-visible-->" + visible);
        bindPics(detailInfoBean);
        bindLabel(detailInfoBean);
        bindGoodsInfo(detailInfoBean);
        bindStore(detailInfoBean);
        bindRecommend(detailInfoBean);
    }


    /**
     * The added listener never intercepts (onInterceptTouchEvent returns false), so the recycler
     * handles every touch as usual; each call adds one more listener, and bindRecommend calls it
     * once, when the adapter is created.
     */
    public void initRecommendScroll() {
        recommendRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean intercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }
}
