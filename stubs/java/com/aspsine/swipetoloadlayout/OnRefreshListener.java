/*
 * Stand-in for OnRefreshListener of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
 * which no registry serves; written from the app's callers.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
