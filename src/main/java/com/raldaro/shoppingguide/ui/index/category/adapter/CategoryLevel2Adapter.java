/*
 * Draws a flat list of CategoryLevel2 rows, where each row's item_type picks its view: 1 gives an
 * icon cell with a name, 2 gives a banner image, and any other value gives a title row.
 * getItemViewType returns item_type unchanged, so onCreateViewHolder and onBindViewHolder depend
 * on the same mapping. findPositionByCid lets a caller find the title row of a first-level
 * category, for example to scroll to it. As in the level-one adapter, setData does not notify, and
 * a click reports the holder's current adapter position.
 */
package com.raldaro.shoppingguide.ui.index.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.category.base.OnItemClickListener;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类：标题行（item_type 0 分类标题、4 分类页头部，占满一行）、banner（2，占满一行）、
 * 次级分类格子（1，图标 + 名字）
 */
public class CategoryLevel2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryLevel2> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<CategoryLevel2> data) {
        this.data = data;
    }

    /**
     * Bounds-checked: any out-of-range position gives null.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * 该一级分类的标题行（item_type 0）的序号，没有时为 -1
     */
    public int findPositionByCid(String cid) {
        // A linear scan that returns the first type-0 row whose c_id equals cid. A null cid never
        // matches, and rows of other types with the same c_id are skipped. For rows [type 4, type
        // 0 cid "a", type 1 cid "a"], cid "a" gives 1.
        for (int i = 0; i < data.size(); i++) {
            CategoryLevel2 item = data.get(i);
            if (item.getItem_type() == 0 && cid != null && cid.equals(item.getC_id())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 and 4, and any unknown type, all reach the default branch below and share the
        // title layout.
        return data.get(position).getItem_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new IconVH(inflater.inflate(R.layout.item_category_level2_icon, parent, false));
            case 2:
                return new BannerVH(inflater.inflate(R.layout.item_category_level2_banner, parent, false));
            // Every type other than 1 and 2 ends up here, so a new type needs its own case to get
            // a different layout.
            default:
                return new TitleVH(inflater.inflate(R.layout.item_category_level2_title, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CategoryLevel2 item = data.get(position);
        // This branches on the holder's class instead of the type; the two agree because
        // onCreateViewHolder built the holder from this row's type.
        if (holder instanceof IconVH) {
            IconVH iconVH = (IconVH) holder;
            iconVH.tvName.setText(item.getTitle());
            PicLoader.load(holder.itemView.getContext(), item.getPic(), iconVH.imageIcon);
        } else if (holder instanceof BannerVH) {
            // Banner rows use the same pic field as icon cells, shown in their wider image.
            PicLoader.load(holder.itemView.getContext(), item.getPic(), ((BannerVH) holder).imageBanner);
        } else {
            ((TitleVH) holder).tvTitle.setText(item.getTitle());
        }
        // Set again on every bind so the listener refers to this holder; the position is read only
        // when the click happens.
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
        return data.size();
    }

    static class TitleVH extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleVH(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_category_level2_title);
        }
    }

    static class IconVH extends RecyclerView.ViewHolder {
        ImageView imageIcon;
        TextView tvName;

        IconVH(View itemView) {
            super(itemView);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_category_level2_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_category_level2_name);
        }
    }

    static class BannerVH extends RecyclerView.ViewHolder {
        ImageView imageBanner;

        BannerVH(View itemView) {
            super(itemView);
            imageBanner = (ImageView) itemView.findViewById(R.id.image_category_level2_banner);
        }
    }
}
