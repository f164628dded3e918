package cn.aldevia.h5container.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {

    /**
     * Starts the screen; from a context that is no Activity it starts in a new task.
     */
    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-activity context without NEW_TASK throws on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
