/*
 * Owns a single process-wide Linphone core: createAndStart builds it once, and static accessors
 * hand it out until release tears it down. Starting the core registers a phone-state listener that
 * ends SIP calls and blocks new ones while a cellular call is active. It then sets up codec
 * logging, the camera, ring tones and the call-log database, and drives the core by running
 * iterate on the UI thread every 100 ms. Account helpers add or remove proxy configurations on
 * that same core.
 */
package org.linphone.sdk;

import android.content.Context;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evideo.voip.EvideoVoiprcConfig;
import com.evideo.voip.sdk.EVVoipConfig;
import com.evideo.voip.sdk.EVVoipConstants;
import com.evideo.voip.sdk.EVVoipManager;

import java.util.Timer;
import java.util.TimerTask;

import org.linphone.LinphonePreferences;
import org.linphone.UIThreadDispatcher;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.core.PayloadType;
import org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration;
import org.linphone.tools.H264Helper;

public class LinphoneManager {
	private static final String TAG = LinphoneManager.class.getSimpleName();
	/**
	 * Set by createAndStart and cleared by release; getInstance throws while it is null.
	 */
	private static LinphoneManager mInstance;
	private LinphoneCoreListener mListener = new LinphoneCoreListenerBase();
	private LinphoneCore mCore;
	private final String mCallLogDatabaseFile;
	/**
	 * Max-calls value held while a cellular call blocks SIP; 0 means nothing is saved.
	 */
	private int savedMaxCallWhileGsmIncall;
	private Timer mTimer;
	private TelephonyManager telephonyManager;
	private PhoneStateListener mPhoneStateListener;

	protected LinphoneManager(Context c) {
		mCallLogDatabaseFile = c.getFilesDir().getAbsolutePath() + "/linphone_calllog";
	}

	public static final synchronized LinphoneManager createAndStart(
			Context context) {
		if (mInstance == null) {
			mInstance = new LinphoneManager(context);
			mInstance.startLibLinphone(context);
			H264Helper.setH264Mode(H264Helper.MODE_OPENH264, getLc());
		}
		return mInstance;
	}

	private synchronized void startLibLinphone(Context context) {
		LinphoneCoreFactory.instance().setLogCollectionPath(Environment.getExternalStorageDirectory().getAbsolutePath());
		telephonyManager = (TelephonyManager) context.getSystemService(
		Context.TELEPHONY_SERVICE);
		mPhoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String arg1) {
				switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					Log.i(TAG, "CALL_STATE_RINGING");
					// An incoming cellular call ends all SIP calls but does not block new ones;
					// only OFFHOOK does that.
					getLc().terminateAllCalls();
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					getLc().terminateAllCalls();
					LinphoneManager.this.setGsmIdle(false);
					Log.i(TAG, "CALL_STATE_OFFHOOK");
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					LinphoneManager.this.setGsmIdle(true);
					Log.i(TAG, "CALL_STATE_IDLE");
					break;

				default:
					break;
				}
				super.onCallStateChanged(state, arg1);
			}
		};
		// The mask selects which phone events reach the listener; release unregisters it with
		// LISTEN_NONE.
		telephonyManager.listen(mPhoneStateListener, 0x00000020);

		try {
			// If this throws, the exception is only printed, mCore stays null and no iterate timer
			// is scheduled, so getLc returns null.
			mCore = LinphoneCoreFactory.instance().createLinphoneCore(mListener,
					EvideoVoiprcConfig.getDefaultConfig(context),
					EvideoVoiprcConfig.getFactoryConfig(context), null, context);
			// 启用日志Log的收集
			if (mCore != null) {
				EVVoipConfig.setDebugEnabled(true);
				if (EVVoipConfig.isDebugEnabled()) {
					LinphoneCoreFactory.instance().enableLogCollection(true);
					LinphoneCoreFactory.instance().setDebugMode(true,
							LinphoneManager.class.getSimpleName());
				}

				mCore.setUserAgent("a", EVVoipManager.getVersion());
				

				LinphonePreferences.instance().setContext(context);
				LinphonePreferences.instance().enableDeviceRingtone(true);

				for (PayloadType pt : mCore.getAudioCodecs()) {
					Log.i("MediaCodecs", pt.getMime() + "/" + pt.getRate()
							+ " : " + mCore.isPayloadTypeEnabled(pt));
				}

				for (PayloadType pt : mCore.getVideoCodecs()) {
					Log.i("MediaCodecs", pt.getMime() + "/" + pt.getRate()
							+ " : " + mCore.isPayloadTypeEnabled(pt));
				}

				setFrontCameraIfPossible(mCore);

				// 设置响铃
				if (LinphonePreferences.instance().isDeviceRingtoneEnabled()) {
					// The SDK's ringing sound is set only when the device-ringtone preference is
					// off.
					mCore.setRing(null);
				} else {
					mCore.setRing(EVVoipConstants.getRinging(context));
				}
				mCore.setRingback(EVVoipConstants.getCalling(context));
				// 设置通话记录数据库的路径
				mCore.setCallLogsDatabasePath(mCallLogDatabaseFile);

				mCore.setCpuCount(Runtime.getRuntime().availableProcessors());
				mCore.migrateCallLogs();
				TimerTask lTask = new TimerTask() {
					@Override
					public void run() {
						// Each tick runs iterate on the UI thread rather than the timer thread;
						// the null check skips ticks queued before release cleared mCore.
						UIThreadDispatcher.dispatch(new Runnable() {
							@Override
							public void run() {
								if (mCore != null) {
									mCore.iterate();
								}
							}
						});
					}
				};
				mTimer = new Timer("Linphone");
				mTimer.schedule(lTask, 0, 100);
			}
		} catch (LinphoneCoreException e) {

			e.printStackTrace();
		}

	}

	// 回去linphon管理单例
	public static synchronized LinphoneManager getInstance() {

		if (mInstance == null) {
			throw new RuntimeException("Linphone Manager should be created before accessed");
		}
		return mInstance;
	}

	/**
	 * 获取到Core层内核
	 */
	public static final synchronized LinphoneCore getLc() {
		return getInstance().mCore;
	}

	/**
	 * 核心是否实例化了
	 */
	public static final boolean isInstanciated() {
		return mInstance != null;
	}

	public synchronized void release() {
		if (telephonyManager != null && mPhoneStateListener != null) {
			// The listener and timer are stopped before the core is destroyed, so no further phone
			// events or timer ticks are produced for it.
			telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
			mPhoneStateListener = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mCore != null) {
			mCore.terminateAllCalls();
			mCore.destroy();
			mCore = null;
		}
		// Clearing the singleton lets a later createAndStart build a fresh core.
		mInstance = null;
	}

	private void setGsmIdle(boolean gsmIdle) {
		if (gsmIdle) {
			allowSIPCalls();
		} else {
			preventSIPCalls();
		}
	}

	/**
	 * 允许SIP呼叫
	 */
	private void allowSIPCalls() {
		if (savedMaxCallWhileGsmIncall != 0) {
			getLc().setMaxCalls(savedMaxCallWhileGsmIncall);
			savedMaxCallWhileGsmIncall = 0;
		}

	}

	private void preventSIPCalls() {
		// Saving only when nothing is saved keeps a repeated OFFHOOK from overwriting the real
		// limit with 0: with max calls 3, OFFHOOK stores 3 and sets 0, and IDLE restores 3 and
		// clears the saved value.
		if (savedMaxCallWhileGsmIncall == 0) {
			savedMaxCallWhileGsmIncall = getLc().getMaxCalls();
			getLc().setMaxCalls(0);
		}
	}

	/**
	 * 设置端口
	 * 
	 * @param port
	 */
	private void setSipPort(int port) {
		LinphoneCore.Transports tr = getLc().getSignalingTransportPorts();
		tr.udp = port;
		tr.tcp = port;
		tr.tls = -1;
		getLc().setSignalingTransportPorts(tr);
	}

	/**
	 * 建立账户
	 */
	public void buildAccount(String username, String password,
			String displayname, String domain, int port)
			throws LinphoneCoreException {

		// Uses mCore directly, so the core must already have been created.
		LinphonePreferences.AccountBuilder builder = new LinphonePreferences.AccountBuilder(
				mCore).setUsername(username).setPassword(password)
				.setDisplayName(displayname).setDomain(domain);

		builder.setExpires("60");
		// A proxy is set only for a non-default port: port 5062 gives a proxy of domain:5062,
		// while 5060 leaves the proxy unset.
		if (port != 5060) {
			builder.setProxy(domain + ":" + port);
		}
		builder.saveNewAccount();
	}

	/**
	 * 删除全部账户
	 */
	public void deleteAllAccount() {
		if (mCore != null) {
			// Does nothing when the core was never created or has been released.
			for (LinphoneProxyConfig lpc : mCore.getProxyConfigList()) {
				mCore.removeProxyConfig(lpc);
			}
		}

	}

	/**
	 * 如果可能那就设置前置摄像头
	 * 
	 * @param lc
	 */
	private void setFrontCameraIfPossible(LinphoneCore lc) {
		AndroidCameraConfiguration.AndroidCamera[] cameras = AndroidCameraConfiguration.retrieveCameras();
		if (cameras.length == 0) {
			return;
		}

		// Defaults to the first camera; the loop then picks a front-facing one, the last such if
		// several: with cameras [back id 0, front id 1] the result is 1.
		int id = cameras[0].id;

		for (int i = 1; i < cameras.length; i++) {
			if (cameras[i].frontFacing) {
				id = cameras[i].id;
			}
		}

		lc.setVideoDevice(id);

	}
}
