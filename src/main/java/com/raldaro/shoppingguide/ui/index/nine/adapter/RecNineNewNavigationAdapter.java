/*
 * Shows navigation entries, each with a title and an image loaded through PicLoader. Taps are
 * passed to the OnItemClickListener with the adapter position, and the caller looks up the entry
 * with getItem. setData swaps the whole list and redraws it, and a null list yields zero items.
 */
package com.raldaro.shoppingguide.ui.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.nine.bean.NineNewNavigationBean;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 九块九顶部导航网格：每项一张图片和标题，点击交给 OnItemClickListener
 */
public class RecNineNewNavigationAdapter extends RecyclerView.Adapter<RecNineNewNavigationAdapter.NavigationVH> {

    private Activity activity;
    private List<NineNewNavigationBean> navigationList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecNineNewNavigationAdapter(Activity activity, List<NineNewNavigationBean> navigationList) {
        this.activity = activity;
        // Stored without copying and may be null; getItemCount treats null as empty.
        this.navigationList = navigationList;
    }

    public void setData(List<NineNewNavigationBean> navigationList) {
        this.navigationList = navigationList;
        notifyDataSetChanged();
    }

    public NineNewNavigationBean getItem(int position) {
        // Throws on a null list or an out-of-range position, so callers pass positions taken from
        // click callbacks.
        return navigationList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NavigationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recycler_nine_new_navigation, parent, false);
        return new NavigationVH(view);
    }

    @Override
    public void onBindViewHolder(final NavigationVH holder, int position) {
        NineNewNavigationBean bean = navigationList.get(position);
        holder.title.setText(bean.getTitle());
        PicLoader.load(activity.getApplicationContext(), bean.getImage(), holder.image);
        // The listener field is read at click time, so a listener set after binding is still used,
        // and the position reflects later changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return navigationList == null ? 0 : navigationList.size();
    }

    /**
     * Finds the image and title views once per inflated row, so binding only sets values.
     */
    static class NavigationVH extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        NavigationVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_nine_new_navigation);
            title = (TextView) itemView.findViewById(R.id.tv_nine_new_navigation_title);
        }
    }
}
