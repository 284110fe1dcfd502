/*
 * Stand-in for OnItemClickListener of the ConvenientBanner library (com.bigkoo.convenientbanner),
 * which no registry serves; written from the app's callers. position is the data index.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
