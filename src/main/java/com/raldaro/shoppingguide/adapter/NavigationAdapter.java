/*
 * Feeds an AdapterView with navigation entries, each shown as an icon loaded through PicLoader and
 * a name. The list is kept by reference, so changes the caller makes to it show up after
 * notifyDataSetChanged.
 */
package com.raldaro.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.TodayNewNavigationBean;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 今日上新导航格子：图标和名称
 */
public class NavigationAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied; the caller's later edits change what getCount and getView
     * see.
     */
    private final List<TodayNewNavigationBean> navigationList;

    public NavigationAdapter(Context context, List<TodayNewNavigationBean> navigationList) {
        this.context = context;
        this.navigationList = navigationList;
    }

    /**
     * Typed form of getItem; throws IndexOutOfBoundsException for a position outside the list.
     */
    public TodayNewNavigationBean getNavigationItem(int position) {
        return navigationList.get(position);
    }

    @Override
    public int getCount() {
        return navigationList.size();
    }

    @Override
    public Object getItem(int position) {
        return navigationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed; otherwise inflates without attaching, since
        // the AdapterView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_arrival_navigation, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_navigation_icon);
        TextView name = (TextView) convertView.findViewById(R.id.item_navigation_name);
        TodayNewNavigationBean bean = navigationList.get(position);
        PicLoader.load(context, bean.getImage(), icon);
        name.setText(bean.getName());
        return convertView;
    }
}
