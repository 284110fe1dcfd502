/*
 * Starts one of two goods-detail screens, chosen by the detail page type stored through
 * AppLauncher, and passes the bean as a serializable extra under the key intentBean.
 */
package com.raldaro.shoppingguide.util.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldaro.shoppingguide.config.prefs.AppLauncher;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.activity.GoodsDetailActivity;
import com.raldaro.shoppingguide.ui.detail.GoodsDetailNewActivity;

public class GoodsDetailOpener {

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean intentBean) {
        Intent intent;
        // Type 0 selects GoodsDetailActivity; any other value, such as 1, selects
        // GoodsDetailNewActivity.
        if (AppLauncher.getDetailPageType(activity.getApplicationContext()) == 0) {
            intent = new Intent(activity, GoodsDetailActivity.class);
        } else {
            intent = new Intent(activity, GoodsDetailNewActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
