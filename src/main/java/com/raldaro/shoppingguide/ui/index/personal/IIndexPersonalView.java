/*
 * Declares what the presenter needs from the personal page: its host activity plus direct handles
 * to the version-name, update, share, cache-size, download-status and top-logo widgets, so it can
 * read and change them without knowing the layout.
 */
package com.raldaro.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IIndexPersonalView {
    Activity getHostActivity();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    TextView getVersionNameRemindProView();

    TextView getCacheSizeView();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameRemindOldView();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusLayout(); //下载状态

    TextView getAppUpdateDownloadStatusView(); //下载状态

    ImageView getTopLogoView();
}
