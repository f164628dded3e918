/*
 * Keeps the signed-in account's tokens, ids, role type and expiry in one process-wide instance,
 * which init creates and getInstance returns. updateAuthInfo copies fields from a response map and
 * recomputes the local expiry moment. onTokenRefreshed sends a snapshot of the same keys to the
 * user-info listener, and onReauthorization forwards to the reauthorize listener.
 */
package cn.aldevia.restful;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 数据仓库，用于提供认证数据
 */

public class XLinkDataRepo implements XLinkAuthProvider {
    private final String mH5BaseUrl;
    /**
     * Subtracted from the computed expiry, so the token counts as expired one minute (60000 ms)
     * before the server's deadline.
     */
    private static final long FAULT_TOLERANCE_FACTOR = 60000L;

    private static XLinkDataRepo sInstance;

    /**
     * Guards init so only the first call creates the instance; later calls, including their
     * listeners, are ignored.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private Context applicationContext;
    private String mAccessToken;
    private String mRefreshToken;
    private int mExpireIn;
    private long mExpireInTime;
    private String mCorpId;
    private String mMemberId;
    private String mUserId;
    private int mRoleType;
    /**
     * Either listener may be null; the notifying methods check before calling.
     */
    private XLinkUserInfoListener mTokenRefreshListener;
    private XLinkReauthorizeListener mReauthorizeListener;

    private XLinkDataRepo(Context applicationContext, String H5BaseUrl, XLinkReauthorizeListener listener) {
        this(applicationContext, H5BaseUrl, listener, null);
    }

    private XLinkDataRepo(Context applicationContext, String H5BaseUrl, XLinkReauthorizeListener listener, XLinkUserInfoListener tokenRefreshListener) {
        mH5BaseUrl = H5BaseUrl;
        // Stores the application context rather than the one passed in, so a passed Activity is
        // not held.
        this.applicationContext = applicationContext.getApplicationContext();
        mReauthorizeListener = listener;
        mTokenRefreshListener = tokenRefreshListener;
    }

    public static void init(Context applicationContext, String H5BaseUrl, XLinkReauthorizeListener listener) {
        init(applicationContext, H5BaseUrl, listener, null);
    }

    public static void init(Context applicationContext, String H5BaseUrl, XLinkReauthorizeListener listener, XLinkUserInfoListener tokenRefreshListener) {
        if (initialized.compareAndSet(false, true)) {
            sInstance = new XLinkDataRepo(applicationContext, H5BaseUrl, listener, tokenRefreshListener);
        }
    }

    public Context getContext() {
        return applicationContext;
    }

    public static XLinkDataRepo getInstance() {
        if (!initialized.get()) {
            throw new IllegalStateException("XLinkDataRepo has not initialize yet, call init first.");
        }
        return sInstance;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public String getRefreshToken() {
        return mRefreshToken;
    }

    @Override
    public void setAccessToken(String access_token) {
        mAccessToken = access_token;
    }

    @Override
    public void setRefreshToken(String refresh_token) {
        mRefreshToken = refresh_token;
    }

    @Override
    public String getCorpId() {
        return mCorpId;
    }

    @Override
    public String getMemberId() {
        return mMemberId;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public void setCorpId(String corpId) {
        mCorpId = corpId;
    }

    @Override
    public void setMemberId(String memberId) {
        mMemberId = memberId;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setRoleType(int roleType) {
        mRoleType = roleType;
    }

    public int getExpireIn() {
        return mExpireIn;
    }

    @Override
    public void setExpireIn(Object expireIn) {
        mExpireIn = transformExpireIn(expireIn);
    }

    /**
     * Converts the loosely typed expire_in value to whole seconds. A Double 3600.9 gives 3600, an
     * Integer is used as is, and a String "3600.5" is parsed as a double and truncated to 3600.
     * Any other type, null, or an unparsable string yields 0.
     */
    private int transformExpireIn(Object expireIn) {
        int result = 0;
        try {
            if (expireIn instanceof Double) {
                result = ((Double) expireIn).intValue();
            } else if (expireIn instanceof Integer) {
                result = (Integer) expireIn;
            } else if(expireIn instanceof String) {
                double exp = Double.valueOf((String) expireIn);
                result = (int)exp;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void calculateExpireInTime() {
        int expireIn = mExpireIn;
        // Gives the expiry moment in epoch milliseconds: with mExpireIn 7200 the result is now +
        // 7,200,000 − 60,000, i.e. 7,140,000 ms ahead. mExpireIn must be set before this runs.
        mExpireInTime = System.currentTimeMillis() + expireIn * 1000 - FAULT_TOLERANCE_FACTOR;
    }
    public long getExpireInTime() {
        return mExpireInTime;
    }

    public String getH5BaseUrl() {
        return mH5BaseUrl;
    }

    /**
     * Only keys present in data are applied, so a partial map leaves other fields as they were.
     * String fields are cast, so their values must be String or null.
     */
    public void updateAuthInfo(Map<String, Object> data) {
        if (data.containsKey("access_token")) {
            setAccessToken((String) data.get("access_token"));
        }
        if (data.containsKey("refresh_token")) {
            setRefreshToken((String) data.get("refresh_token"));
        }
        if (data.containsKey("member_id")) {
            setMemberId((String) data.get("member_id"));
        }
        if (data.containsKey("corp_id")) {
            setCorpId((String) data.get("corp_id"));
        }
        if (data.containsKey("user_id")) {
            setUserId((String) data.get("user_id"));
        }
        if (data.containsKey("role_type")) {
            // role_type may arrive as an Integer or a numeric String; an unparsable string or any
            // other type keeps the previous role type.
            Object value = data.get("role_type");
            if (value instanceof Integer) {
                setRoleType((Integer) value);
            } else if (value instanceof String) {
                try {
                    setRoleType(Integer.parseInt((String) value));
                } catch (NumberFormatException e) {

                }
            }
        }
        if (data.containsKey("expire_in")) {
            Object value = data.get("expire_in");
            if (value instanceof Integer) {
                mExpireIn = (Integer) value;
            } else if (value instanceof String) {
                try {
                    mExpireIn = Integer.parseInt((String) value);
                } catch (NumberFormatException e) {

                }
            }
        }
        // This second expire_in pass calls setExpireIn, whose conversion also accepts Double and
        // decimal strings, so its result is what mExpireIn finally holds. It then recomputes the
        // expiry moment from that value.
        if (data.containsKey("expire_in")) {
            setExpireIn(data.get("expire_in"));
            calculateExpireInTime();
        }
    }

    /**
     * Resets tokens and ids only; role type, expire_in and the expiry moment keep their last
     * values.
     */
    public void clear() {
        mAccessToken = null;
        mRefreshToken = null;
        mCorpId = null;
        mMemberId = null;
        mUserId = null;
    }

    @Override
    public void onReauthorization() {
        if (mReauthorizeListener != null) {
            mReauthorizeListener.onReauthorize();
        }
    }

    @Override
    public void onTokenRefreshed() {
        if (mTokenRefreshListener != null) {
            // The map uses the same keys updateAuthInfo reads, so it can be fed back in. Its
            // expire_in is the stored seconds value, not the computed expiry moment.
            Map<String, Object> accountInfo = createAccountInfo();
            mTokenRefreshListener.onUserInfoChanged(accountInfo);
        }
    }

    private Map<String, Object> createAccountInfo() {
        Map<String, Object> accountInfo = new HashMap<>();
        accountInfo.put("access_token", getAccessToken());
        accountInfo.put("refresh_token", getRefreshToken());
        accountInfo.put("member_id", getMemberId());
        accountInfo.put("corp_id", getCorpId());
        accountInfo.put("role_type", getRoleType());
        accountInfo.put("expire_in", getExpireIn());
        accountInfo.put("user_id", getUserId());
        return accountInfo;
    }
}
