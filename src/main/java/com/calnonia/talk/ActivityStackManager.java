/*
 * Tracks activities in a stack in the order they are added, so the one added last counts as the
 * top. Callers add an activity and later remove it. The manager can then report the top activity,
 * tell whether any VoipTalkActivity is held, and bring the top activity's task to the foreground.
 * The stack is created on the first add.
 */
package com.calnonia.talk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.calnonia.talk.activity.VoipTalkActivity;

import java.util.Stack;

public class ActivityStackManager {
    private static final String TAG = ActivityStackManager.class.getSimpleName();
    private static ActivityStackManager mActivityManager = null;
    private Stack<Activity> activityStack = null;

    /**
     * A single shared manager is created on the first call and returned from then on.
     */
    public static ActivityStackManager getInstance() {
        if (mActivityManager == null) {
            mActivityManager = new ActivityStackManager();
        }
        return mActivityManager;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are allowed. Adding one activity twice keeps two entries, and each
        // removeActivity call drops only the first of them.
        activityStack.add(activity);
        Log.d(TAG, "Stack size = " + activityStack.size());
    }

    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() <= 0) {
            return null;
        }
        // Returns null when nothing was ever added or everything has been removed.
        return activityStack.lastElement();
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            if (activity != null) {
                activityStack.remove(activity);
                Log.d(TAG, "Stack size = " + activityStack.size());
            }
        }
    }

    /**
     * check there is an incoming activity in stack
     */
    public boolean isIncomingActivity() {
        if (activityStack == null || activityStack.size() <= 0) {
            return false;
        }
        // Every entry is checked, not just the top, so a VoipTalkActivity lying under other
        // activities still counts.
        for (Activity activity : activityStack) {
            if (activity instanceof VoipTalkActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * bring background task to front
     */
    public void moveTaskToFront() {
        Activity activity = getTopActivity();
        if (activity == null)
            return;
        // The top activity serves as the context for the service lookup. Flag 0 asks for no extra
        // move options.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(activity.getTaskId(), 0);
    }
}
