package com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout;

/**
 * Supplies per-position tab data to the vertical tab layout; positions are expected to run from 0
 * up to getCount() minus one.
 */
public interface TabProvider {

    /**
     * @return The tab count
     */
    int getCount();

    /**
     * @param position Tab position
     * @return Tab height
     */
    int getTabHeight(int position);

    /**
     * @param position TabItem position
     * @return TabItem
     */
    VerticalTabLayout.TabItem getItem(int position);

    /**
     * @param position TabItem position
     * @return TabBadge
     */
    VerticalTabLayout.TabBadge getBadge(int position);

    /**
     * @param position Tab position
     * @return Tab position value
     */
    int getTabPosition(int position);
}
