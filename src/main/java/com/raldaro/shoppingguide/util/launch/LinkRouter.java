/*
 * Maps a key string from a push message to a screen and starts that screen from the given
 * activity. Keys for home-tab content all start IndexActivity with an IntentDataBean whose url
 * holds the key and whose type is 3. Other keys start their own screens with their own extras. The
 * customer service key first loads the stored app configuration into the shared static fields,
 * then opens its server address in a WebView. Keys that match no branch start nothing.
 */
package com.raldaro.shoppingguide.util.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.model.db.App_Config;
import com.raldaro.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.raldaro.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.raldaro.shoppingguide.ui.activity.PersonalFbActivity;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewActivity;
import com.raldaro.shoppingguide.ui.activity.mrbj.HalfFareNewActivity;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.widget.toast.ToastUtil;
import com.raldaro.shoppingguide.dao.contract.AppConfigDao;
import com.raldaro.shoppingguide.dao.ConfigDao;

/**
 * 推送消息链接路由
 */
public class LinkRouter {
    /**
     * A new DAO is created on each loadConfig call, and the field stays null until the first
     * customer service request.
     */
    private static AppConfigDao configDao;
    /**
     * Starts as an empty config, so getApp_server can be called even when the database has no
     * rows. Once a row is loaded, a later query that returns nothing keeps the previous row.
     */
    private static App_Config appConfig = new App_Config();

    /**
     * If the config query returns any rows, the first row replaces appConfig; an empty result
     * leaves the current value in place.
     */
    private static void loadConfig() {
        configDao = new ConfigDao();
        if (configDao.query("", "").size() > 0) {
            appConfig = configDao.query("", "").get(0);
        }
    }

    /**
     * Compares key with equals, so key must not be null; a null key throws NullPointerException at
     * the first check.
     */
    public static void openByKey(String key, Activity activity) {
        // HomePage is tested in its own if, apart from the else-if chain below; HomePage matches
        // none of the later keys, so only this block starts an activity for it.
        if (key.equals("HomePage")) {
            // 首页
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            // INTENT_FROM_TYPE marks this as a normal start. CLEAR_TOP finishes any activities
            // above an existing IndexActivity in the task instead of stacking another copy on top.
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        // ShangXin, Nine, CategoryPage and EditorSay build the same IndexActivity intent as
        // HomePage; only the key stored as the bean's url differs.
        if (key.equals("ShangXin")) {
            // 上新
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (key.equals("Nine")) {
            // 9.9
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (key.equals("CategoryPage")) {
            // 分类页
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (key.equals("")) {
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (key.equals("EditorSay")) {
            // 小编有话说
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (key.equals("")) {
            IntentDataBean linkBean = new IntentDataBean();
            linkBean.setUrl(key);
            linkBean.setType(3);
            Intent intent = new Intent(activity, IndexActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("intentBean", linkBean);
            intent.putExtras(bd);
            intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (key.equals("SnapUpList")) {
            // 抢购
            Intent snapUpIntent = new Intent(activity, SnapUpNewActivity.class);
            // A fixed intent_type of 20002 is passed together with the title and tag extras.
            snapUpIntent.putExtra("intent_type", 20002);
            snapUpIntent.putExtra("intent_title", "");
            snapUpIntent.putExtra("intent_tag", "");
            activity.startActivity(snapUpIntent);
        } else if (key.equals("HalfPrice")) {
            // 半价购
            Intent halfFareIntent = new Intent(activity, HalfFareNewActivity.class);
            halfFareIntent.putExtra("intent_title", "");
            halfFareIntent.putExtra("intent_tag", "");
            activity.startActivity(halfFareIntent);
        } else if (key.equals("GoodsFeedback")) {
            //商品反馈
        } else if (key.equals("SyntheticFeedback")) {
            //合成反馈
            Intent feedbackIntent = new Intent(activity, PersonalFbActivity.class);
            Bundle bundle = new Bundle();
            // intentFrom 0 reaches PersonalFbActivity inside a bundle rather than as a direct
            // extra.
            bundle.putInt("intentFrom", 0);
            feedbackIntent.putExtras(bundle);
            activity.startActivity(feedbackIntent);
        } else if (key.equals("SearchPage")) {
            //搜索页
            Intent searchIntent = new Intent(activity, GoodsSearchProActivity.class);
            // CLEAR_TOP finishes any activities above an existing search screen instead of adding
            // a second one.
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(searchIntent);
        } else if (key.equals("CustomerService")) {
            //客服
            loadConfig();
            // When there is no server address, a toast is shown instead. Otherwise the address
            // goes to WebViewActivity with intent_type 30000.
            if (appConfig.getApp_server() != null) {
                Intent serverIntent = new Intent(activity, WebViewActivity.class);
                serverIntent.putExtra("intent_webview_address", appConfig.getApp_server());
                serverIntent.putExtra("intent_type", 30000);
                activity.startActivity(serverIntent);
            } else {
                ToastUtil.show("");
            }
        } else if (key.equals("BrowsingPage")) {
            //浏览
            Intent browseIntent = new Intent(activity, BrowseGoodsActivity.class);
            activity.startActivity(browseIntent);
        } else if (key.equals("")) {

        }
    }
}
