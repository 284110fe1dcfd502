package com.raldaro.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本机用户：首次使用时生成一个id并保存，以后一直用它。
 */
public class AccountManager {

    private static final String PREFS = "account";
    private static final String KEY_USER_ID = "user_id";
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public synchronized UserInfo getUserInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        return new UserInfo(userId);
    }

    public static class UserInfo {
        private final String userId;

        UserInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
