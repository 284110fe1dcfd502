/*
 * Supplies rows of related search words to an AdapterView, showing each
 * GoodsSearchWordRelativeBean's getVal() text in a recycled row. Callers replace the data with
 * setWords, which triggers a redraw. Row taps go to the OnItemClickListener set with
 * setOnItemClickListener, which receives the tapped view and the row position.
 */
package com.raldaro.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.GoodsSearchWordRelativeBean;

import java.util.List;

public class SearchWordRelativeAdapter extends BaseAdapter {

    /**
     * Must be set before any row is tapped, because each row's click handler calls it directly.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Created from the application context rather than from the context passed in.
     */
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Must be non-null, since getCount and getView read it directly. It is held by reference, so
     * edits made to the list elsewhere appear after notifyDataSetChanged.
     */
    private List<GoodsSearchWordRelativeBean> words;

    public SearchWordRelativeAdapter(Context context, List<GoodsSearchWordRelativeBean> words) {
        this.context = context;
        this.words = words;
        inflater = LayoutInflater.from(this.context.getApplicationContext());
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so the attached view asks getCount and
     * getView again.
     */
    public void setWords(List<GoodsSearchWordRelativeBean> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay the same across setWords calls.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default is one view type, so every row shares the same recycled layout.
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied as layout params.
            convertView = inflater.inflate(R.layout.item_list_key_word_relative, null);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.item_list_linear_bac);
            holder.text = (TextView) convertView
                    .findViewById(R.id.item_list_search_word_relative);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(words.get(position).getVal());

        // A new listener is attached on each bind because a recycled row may now show a different
        // position. The captured final position is the one reported.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        return convertView;

    }

    private class ViewHolder {
        LinearLayout layout;
        TextView text;
    }
}
