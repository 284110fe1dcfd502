package com.raldaro.shoppingguide.ui.index.nine.presenter;

/**
 * Adds the current position to the list set-up and load operations.
 */
public interface NineNewController {

    void setUpList();

    void loadPage(int state);

    void setCurrentPosition(int position);
}
