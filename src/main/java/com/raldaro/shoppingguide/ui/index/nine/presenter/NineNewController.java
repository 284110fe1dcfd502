package com.raldaro.shoppingguide.ui.index.nine.presenter;

/**
 * Adds tab selection to the refresh and load operations.
 */
public interface NineNewController {

    void refresh();

    void loadPage(int state);

    void selectTab(int position);
}
