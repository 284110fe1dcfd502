/*
 * Pairs a pull-to-refresh call with a load that takes a state code.
 */
package com.raldaro.shoppingguide.ui.index.nine.presenter;

public interface NineNewLoader {

    void refresh();

    void loadPage(int state);
}
