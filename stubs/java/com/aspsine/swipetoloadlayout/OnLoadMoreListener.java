/*
 * Stand-in for OnLoadMoreListener of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
 * which no registry serves; written from the app's callers.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
