/*
 * Static wrapper over a single SharedPreferences file, named by SP_NAME, that holds session,
 * profile, key and sharing values. init must be called before any accessor, because every read and
 * write goes through the static mContext. It uses two key schemes. The getString/setString family
 * puts the stored user id in front of each key, so those values are kept per user. The Common
 * family uses the key as given, so those values are shared by every user. Missing strings come
 * back as empty strings, while missing numbers and booleans fall back to the default passed in, or
 * to false.
 */
package norrira.com.cn.deling.constant;

import android.content.Context;

public class SpConstant {
    /**
     * The key constants below are built from SP when the class initializes, so they take the value
     * SP has at that moment.
     */
    public static String SP_NAME = "deling_sp";
    public static String SP = "sp_";
    public static final String SDK_VERSION="2.0.0";
    /**
     * Set only by init; every accessor dereferences it, so any call before init throws
     * NullPointerException.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Each of these keys is SP plus a suffix, so USERID resolves to "sp_userid" and TOKEN to
     * "sp_token".
     */
    public static final String USERID = SP + "userid";
    public static final String TOKEN = SP + "token";
    public static final String AUTHSTRINGKEY = SP + "authstringkey";
    public static final String DESKEY = SP + "deskey";
    public static final String AREAIMAGE = SP + "areaimage";
    public static final String NEWAREAIMAGE = SP + "newareaimage";
    public static final String AREACOMPANY = SP + "areacompany";
    public static final String AREANAME = SP + "areaname";
    public static final String AREAPHONE = SP + "areaphone";
    public static final String AVATAR = SP + "avatar";
    public static final String NEWAVATAR = SP + "newavatar";


    public static final String NICKNAME = SP + "nickname";
    public static final String REALNAME = SP + "realname";
    public static final String PHONE = SP + "phone";
    public static final String GENDER = SP + "gender";
    public static final String USERTYPE = SP + "usertype";
    public static final String KEYNUM = SP + "keynum";
    public static final String KEYSTATE = SP + "keystate";
    public static final String KEYLIST = SP + "keylist";

    /**
     * These keys have no "sp_" prefix and are used only through the user-scoped helpers. For user
     * id "42", the stored key here becomes "42lastgetkeytime".
     */
    public static final String LASTGETKEYTIME = "lastgetkeytime";
    public static final String NOTICENEWAREAID = "noticenewareaid";
    public static final String NOTICENEWRECORD = "noticenewrecord";

    public static final String SHAREURL = SP + "shareurl";
    public static final String SHARECONTENT = SP + "sharecontent";
    public static final String GRANTURL = SP + "granturl";
    public static final String GRANTCONTENT = SP + "grantcontent";

    public static String getUserId() {
        // The user id is read under its plain key, never prefixed, because the user-scoped helpers
        // call this to build their prefix. It returns "" when no id has been stored.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(USERID, "");
    }

    public static void setUserId(String value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(USERID, value).apply();
    }

    public static String getToken() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(TOKEN, "");
    }

    public static void setToken(String value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(TOKEN, value).apply();
    }

    public static String getAuthstringkey() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(AUTHSTRINGKEY, "");
    }

    public static void setAuthstringkey(String value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(AUTHSTRINGKEY, value).apply();
    }

    public static String getDeskey() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(DESKEY, "");
    }

    public static void setDeskey(String value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(DESKEY, value).apply();
    }

    /**
     * This goes through getString, so the stored key is the user id plus "sp_areaimage". For user
     * id "42", that is "42sp_areaimage", and another user id reads a different entry.
     */
    public static String getAreaImage() {
        return getString(AREAIMAGE);
    }

    public static void setAreaImage(String value) {
        setString(AREAIMAGE, value);
    }

    public static String getNewareaimage() {
        return getString(NEWAREAIMAGE);
    }

    public static void setNewareaimage(String value) {
        setString(NEWAREAIMAGE, value);
    }

    public static String getAreaCompany() {
        return getString(AREACOMPANY);
    }

    public static void setAreaCompany(String value) {
        setString(AREACOMPANY, value);
    }

    public static String getAreaName() {
        return getString(AREANAME);
    }

    public static void setAreaName(String value) {
        setString(AREANAME, value);
    }

    public static String getAreaPhone() {
        return getString(AREAPHONE);
    }

    public static void setAreaPhone(String value) {
        setString(AREAPHONE, value);
    }

    public static String getAvatar() {
        return getString(AVATAR);
    }

    public static void setAvatar(String value) {
        setString(AVATAR, value);
    }

    public static String getNewavatar() {
        return getString(NEWAVATAR);
    }

    public static void setNewavatar(String value) {
        setString(NEWAVATAR, value);
    }

    public static String getNickName() {
        return getString(NICKNAME);
    }

    public static void setNickName(String value) {
        setString(NICKNAME, value);
    }
    /**
     * Unlike the neighbouring profile fields, real name and phone use the Common helpers. They are
     * stored under "sp_realname" and "sp_phone" whatever the current user id is.
     */
    public static String getRealname() {
        return getCommonString(REALNAME);
    }

    public static void setRealname(String value) {
        setCommonString(REALNAME, value);
    }
    public static String getPhone() {
        return getCommonString(PHONE);
    }

    public static void setPhone(String value) {
        setCommonString(PHONE, value);
    }

    public static String getGender() {
        return getString(GENDER);
    }

    public static void setGender(String value) {
        setString(GENDER, value);
    }

    public static int getUserType() {
        // Returns -1 when no user type has been stored.
        return getCommonInt(USERTYPE, -1);
    }

    public static void setUserType(int type) {
        setCommonInt(USERTYPE, type);
    }

    public static int getKeyNum() {
        // Returns 0 when no key count has been stored.
        return getCommonInt(KEYNUM, 0);
    }

    public static void setKeyNum(int num) {
        setCommonInt(KEYNUM, num);
    }

    public static Boolean getKeyState() {
        // The primitive result of getCommonBoolean is autoboxed, so this never returns null and
        // gives false when unset.
        return getCommonBoolean(KEYSTATE);
    }

    public static void setKeyState(boolean keystate) {
        setCommonBoolean(KEYSTATE,keystate);
    }


    public static String getKeyList() {
        return getCommonString(KEYLIST);
    }

    public static void setKeyList(String value) {
        setCommonString(KEYLIST, value);
    }

    public static long getLastgetkeytime() {
        // The int default 0 is widened to long by getLong, so an unset time reads as 0
        // milliseconds.
        return getLong(SpConstant.LASTGETKEYTIME,0);
    }

    public static void setLastgetkeytime(long millis) {
        setLong(SpConstant.LASTGETKEYTIME,millis);
    }

    public static String getNoticeAreaId() {
        return getString(SpConstant.NOTICENEWAREAID);
    }

    public static void setNoticeAreaId(String value) {
        setString(SpConstant.NOTICENEWAREAID,value);
    }

    public static String getNoticeNewRecord() {
        return getString(SpConstant.NOTICENEWRECORD);
    }

    public static void setNoticeNewRecord(String value) {
        setString(SpConstant.NOTICENEWRECORD,value);
    }

    public static String getShareUrl() {
        // Share and grant values use the Common helpers, so a single copy is shared by all users.
        return getCommonString(SHAREURL);
    }

    public static void setShareUrl(String url) {
        setCommonString(SHAREURL, url);
    }

    public static String getShareContent() {
        return getCommonString(SHARECONTENT);
    }

    public static void setShareContent(String cotent) {
        setCommonString(SHARECONTENT, cotent);
    }

    public static String getGrantUrl() {
        return getCommonString(GRANTURL);
    }

    public static void setGrantUrl(String url) {
        setCommonString(GRANTURL, url);
    }

    public static String getGrantContent() {
        return getCommonString(GRANTCONTENT);
    }

    public static void setGrantContent(String cotent) {
        setCommonString(GRANTCONTENT, cotent);
    }

    public static String getString(String key) {
        // The key is built as getUserId() + key, so each call first reads the user id from the
        // same file. With no stored id the prefix is "", and the key is used unchanged.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(getUserId() + key, "");
    }

    public static void setString(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the value.
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(getUserId() + key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(getUserId() + key, false);
    }

    public static void setBoolean(String key, boolean value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(getUserId() + key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(getUserId() + key, defaultValue);
    }

    public static void setInt(String key, int value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(getUserId() + key, value).apply();
    }

    /**
     * defaultValue is declared int while the stored value is long. It is widened when passed to
     * SharedPreferences.getLong.
     */
    public static long getLong(String key, int defaultValue) {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(getUserId() + key, defaultValue);
    }

    public static void setLong(String key, long value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(getUserId() + key, value).apply();
    }

    public static int getCommonInt(String key, int defaultValue) {
        // The Common helpers use the key verbatim, with no user id prefix, so the value is the
        // same whichever user is signed in.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setCommonInt(String key, int value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getCommonString(String key) {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setCommonString(String key, String value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getCommonBoolean(String key) {
        // Returns false when the key is absent.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setCommonBoolean(String key, boolean value) {
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
