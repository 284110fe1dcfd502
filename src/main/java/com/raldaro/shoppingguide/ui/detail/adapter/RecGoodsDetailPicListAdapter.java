/*
 * A vertical list of product detail images, each drawn full-width with its height scaled to keep
 * the picture's aspect ratio. Each row inflates the same layout into a PicListViewHolder. The
 * holder reads the screen width once when it is created, and bindPic uses it with the bean's pixel
 * size to set the height before loading the URL. The adapter reads the list it was given directly,
 * so that list must not be null.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.bean.DetailPicBean;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.List;

public class RecGoodsDetailPicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;

    // 商品详情图片列表数据源
    private List<DetailPicBean> picList;

    public RecGoodsDetailPicListAdapter() {
    }

    /**
     * 构造方法
     *
     * @param activity 活动
     * @param picList  图片列表
     */
    public RecGoodsDetailPicListAdapter(Activity activity, List<DetailPicBean> picList) {
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        this.picList = picList;
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PicListViewHolder) {
            final DetailPicBean picBean = picList.get(position);
            PicListViewHolder picListViewHolder = (PicListViewHolder) holder;

            // Keeps RecyclerView from reusing this holder for another position, so the height set
            // in bindPic stays with its image.
            picListViewHolder.setIsRecyclable(false);

            picListViewHolder.bindPic(picBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never shared between positions;
        // onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_detail_graphic, null);
        holder = new PicListViewHolder(view);

        return holder;
    }

    /**
     * 构建-PicListViewHolder
     */
    class PicListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_graphic_pic) ImageView item_graphic_pic;
        int screenWidth;

        public PicListViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // Read once per holder from the application context; the screen width is also the
            // width every image is scaled to.
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        public void bindPic(DetailPicBean picBean) {

            //2.设置图片的实际宽高
            ViewGroup.LayoutParams lp = item_graphic_pic.getLayoutParams();
            // The cast requires the image's parent in the layout to be a RelativeLayout; any other
            // parent makes it fail.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            int picWidth = picBean.getWidth();
            int picHeight = picBean.getHeight();

            //3.等比例的调整PIC的宽高
            float ratio = screenWidth / (picWidth * 1.0f);
            LogUtil.debug("RecGoodsDetailPicListAdapter-picWidth-->" + picWidth);
            LogUtil.debug("RecGoodsDetailPicListAdapter-screenWidth-->" + screenWidth);
            LogUtil.debug("RecGoodsDetailPicListAdapter-ratio-->" + ratio);
            layoutParams.height = (int) (picHeight * ratio);//按一定的比例
            item_graphic_pic.setLayoutParams(layoutParams);

            //4.加载图片
            String url = picBean.getUrl();
            PicLoader.load(context, url, item_graphic_pic);
        }
    }
}
