/*
 * Maps the integer type of a door-opening history record to its label text through string
 * resources. Codes 1 to 5 and 9 each have a label; 6, 7, 8 and any other value, including 0,
 * return "-".
 */
package com.calnonia.opendoor;

import android.content.Context;

public class ConstTextUtils {

    public static final int HISTORY_TYPE_FACE = 1;
    public static final int HISTORY_TYPE_DOOR = 2;
    public static final int HISTORY_TYPE_BLUETOOTH = 3;
    public static final int HISTORY_TYPE_QRCODE = 4;
    public static final int HISTORY_TYPE_TALK = 5;
    public static final int HISTORY_TYPE_REMOTE = 9;

    public static String getHistoryType(Context context, int type) {
        switch (type) {
            case HISTORY_TYPE_FACE:
                return context.getString(R.string.calnonia_face_open_lock);
            case HISTORY_TYPE_DOOR:
                return context.getString(R.string.calnonia_door_open_lock);
            case HISTORY_TYPE_BLUETOOTH:
                return context.getString(R.string.calnonia_bluetooth_open_lock);
            case HISTORY_TYPE_QRCODE:
                return context.getString(R.string.calnonia_qrcode_open_lock);
            case HISTORY_TYPE_TALK:
                return context.getString(R.string.calnonia_talk_open_lock);
            case HISTORY_TYPE_REMOTE:
                return context.getString(R.string.calnonia_remote_open_lock);
            default:
                // This literal is not a resource, so it reads the same in every locale.
                return "-";
        }
    }

}
