/*
 * Base for tab views: an abstract FrameLayout whose subclasses must supply Checkable's setChecked,
 * isChecked and toggle.
 */
package com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout implements Checkable {

    public TabView(Context context) {
        super(context);

    }

}
