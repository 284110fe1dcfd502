/*
 * Actions the fragment drives: set up the web view once, then load or refresh.
 */
package com.raldaro.shoppingguide.ui.index.editor.presenter;

public interface IndexEditorSayPresenter {

    public void initWebView();
    public void loadData();
    public void refresh();

}
