/*
 * There is one instance, bound to the application context. Each getter reads the preferences
 * afresh and returns "" when the key is unset. Setters use apply, so a later read in the same
 * process already sees the new value.
 */
package cn.aldevia.h5container.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in account of the container, kept in the app's preferences so that it outlives the
 * process.
 */
public class UserManager {
    private static final String PREFS = "h5container_user";
    private static volatile UserManager sInstance;
    private final SharedPreferences prefs;

    private UserManager(Context context) {
        // Uses the application context, so the instance never keeps the first screen that called
        // init.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Called by the screens before they use the account.
     */
    public static synchronized void init(Context context) {
        // Later calls are ignored, and the first context wins.
        if (sInstance == null) {
            sInstance = new UserManager(context);
        }
    }

    public static UserManager getInstance() {
        // Returns null until init has run.
        return sInstance;
    }

    public boolean hasLogin() {
        // Both tokens must be non-empty; an access token alone counts as signed out.
        return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(getRefreshToken());
    }

    public String getAccount() {
        return prefs.getString("account", "");
    }

    public void setAccount(String account) {
        prefs.edit().putString("account", account).apply();
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken).apply();
    }

    public String getRefreshToken() {
        return prefs.getString("refresh_token", "");
    }

    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString("refresh_token", refreshToken).apply();
    }

    public String getMemberID() {
        return prefs.getString("member_id", "");
    }

    public void setMemberID(String memberID) {
        prefs.edit().putString("member_id", memberID).apply();
    }
}
