package cn.aldevia.h5container.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogUtil {

    /**
     * A notice with a title, a message and one button that closes it.
     */
    public static Dialog alert(Context context, int title, int message, int button) {
        // title, message and button are resource ids; the dialog is returned unshown.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
