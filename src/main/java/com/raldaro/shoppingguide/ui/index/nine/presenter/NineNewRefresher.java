/*
 * Declares the same refresh and state-coded load pair as NineNewLoader.
 */
package com.raldaro.shoppingguide.ui.index.nine.presenter;

public interface NineNewRefresher {

    void refresh();

    void loadPage(int state);
}
