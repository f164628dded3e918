/*
 * Requests Android runtime permissions and reports the outcome through a two-callback listener.
 * requestPermission first drops the permissions already granted and, if none remain, calls
 * permissionGranted at once. Otherwise it attaches a headless RequestFragment carrying the missing
 * permissions, the listener and the tip. The fragment starts the system request in onCreate and,
 * when the result arrives, removes itself. It calls permissionGranted only if every result was
 * granted, or else shows the tip as a toast and calls permissionDenied.
 */
package com.calnonia.face.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调，否则通过一个无界面的 Fragment 申请并回调结果
 */
public class PermissionUtil {

    public interface IPermissionListener {
        void permissionGranted();

        void permissionDenied();
    }

    private static final String TAG = "face_permission";

    /**
     * The activity must be a FragmentActivity, because it is cast to one to attach the fragment.
     */
    public static void requestPermission(Activity activity, IPermissionListener listener, String deniedTip, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Passing no permissions leaves this list empty, so permissionGranted is called
        // immediately.
        if (missing.isEmpty()) {
            listener.permissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        fragment.deniedTip = deniedTip;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    public static class RequestFragment extends Fragment {
        /**
         * These fields are set directly before the fragment is added, not through arguments, so
         * they are null in a fragment the system recreated; onCreate then skips the request.
         */
        String[] permissions;
        IPermissionListener listener;
        String deniedTip;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (listener == null) {
                // restored after recreation: the original caller is gone, nothing to report to
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (results.length == 0) {
                // an empty result means the request was interrupted (another one was showing): ask again
                requestPermissions(permissions, 1);
                return;
            }
            // Starts true and is ANDed with each result, so a single denial makes the whole
            // request denied.
            boolean granted = true;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.permissionGranted();
            } else {
                ToastUtils.showShort(deniedTip);
                listener.permissionDenied();
            }
        }
    }
}
