/*
 * Draws a row of tabs in a RecyclerView, each showing an icon and a title from a TabInfo. A tab's
 * normal flag picks between the normal and the selected text color and icon. The icon is loaded
 * from its URL with Glide unless the tab asks for local icons or that URL is empty; in those cases
 * the matching drawable resource is used. Taps reach the OnTabClickListener only after
 * setSelectable(true), and setTabs swaps the list and redraws every item.
 */
package com.raldaro.shoppingguide.ui.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.tab.TabInfo;
import com.raldaro.shoppingguide.util.common.ScreenUtil;

import java.util.List;

public class RecIndexIndicatorAdapter extends RecyclerView.Adapter {

    private List<TabInfo> tabs;

    private Activity activity;
    private Context context;

    private OnTabClickListener listener;

    // tab 是否可点击切换
    private boolean selectable;

    public RecIndexIndicatorAdapter(Activity activity, List<TabInfo> tabs){

        this.activity=activity;
        this.context=activity.getApplicationContext();
        this.tabs=tabs;
    }

    @Override
    public int getItemCount() {
        // tabs must be non-null, since its size is read directly.
        return tabs.size();
    }

    public TabViewHolder createTabHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_custom_tab_index, parent, false);
        return new TabViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTab((TabViewHolder)holder,position);
    }

    public void setSelectable(boolean selectable){
        this.selectable=selectable;
    }

    public void setListener(OnTabClickListener listener){
        this.listener=listener;
    }

    public void bindTab(final TabViewHolder holder, int position){

        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.iconView.getLayoutParams();
        // The icon is forced to a 30 dp square on every bind, overriding whatever size the item
        // layout gives it.
        params.width =params.height=ScreenUtil.dpToPx(context,30);
        holder.iconView.setLayoutParams(params);
        
        TabInfo tab=tabs.get(position);
        holder.titleView.setText(tab.getTitle());

        boolean useLocal=tab.isUseLocalIcon();
        boolean normal=tab.isNormal();

        String selectUrl=tab.getSelectedIconUrl();
        String tobeClickedUrl=tab.getNormalIconUrl();

        if(normal){
            holder.titleView.setTextColor(context.getResources().getColor(R.color
                    .color_index_tab_normal));

            // Local mode or a missing normal URL falls back to the normal drawable resource. The
            // selected branch below works the same way with the selected URL and resource.
            if(useLocal||TextUtils.isEmpty(tobeClickedUrl)){
                holder.iconView.setImageResource(tab.getNormalIconRes());
            }else{
                Glide.with(context).load(tobeClickedUrl).into(holder.iconView);
            }
        }else{
            holder.titleView.setTextColor(context.getResources().getColor(R.color
                    .color_index_tab_selected));

            if(useLocal||TextUtils.isEmpty(selectUrl)){
                holder.iconView.setImageResource(tab.getSelectedIconRes());
            }else{
                Glide.with(context).load(selectUrl).into(holder.iconView);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it matches the adapter even if items moved
                // after this bind. While selectable is false, as it is by default, taps are
                // ignored.
                int clickPosition=holder.getAdapterPosition();
                if(selectable){
                    listener.onTabClick(view,clickPosition);
                }
            }
        });
    }

    public void setTabs(List<TabInfo> tabs) {
        this.tabs = tabs;
        // Rebinds every tab, so changed normal flags, titles or icons show at once.
        notifyDataSetChanged();
    }

    /**
     * Holds the icon and title views, looked up once from the item_custom_tab_index layout.
     */
    static class TabViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        TabViewHolder(View itemView){
            super(itemView);

            iconView= (ImageView) itemView.findViewById(R.id.img_tab);
            titleView= (TextView) itemView.findViewById(R.id.tv_tab);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every item is a tab.
        return createTabHolder(parent,viewType);
    }

    /**
     * 自定义tab得点击回调
     */
    public interface OnTabClickListener{
        /**
         * position is the adapter position read when the tap happened.
         */
        void onTabClick(View v,int position);
    }
}
