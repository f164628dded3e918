/*
 * Turns integer codes for a resident's relationship, sex and face-collection state into display
 * text, and replaces empty strings with a dash. Each getter looks up a string resource through the
 * given Context for a known code and returns one fixed literal for every other code, so callers
 * always get a non-null string to show.
 */
package com.calnonia.livetogether.utile;

import android.content.Context;
import android.text.TextUtils;

import com.calnonia.livetogether.R;

public class ConstTextUtils {

    /**
     * 2 家人 3 小孩  10 租户   1 业主/户主 5 伙伴 6 父母 4 配偶
     */
    public static final int RELATION_FAMILY = 2;
    public static final int RELATION_CHILD = 3;
    /**
     * Relationship codes are not contiguous: 7, 8 and 9 have no constant, so getRelationship sends
     * them to its default branch.
     */
    public static final int RELATION_TENANT = 10;
    public static final int RELATION_OWNER = 1;
    public static final int RELATION_PARTNER = 5;
    public static final int RELATION_PARENT = 6;
    public static final int RELATION_SPOUSE = 4;

    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    public static final int FACE_STATE_FINISH = 1;
    public static final int FACE_STATE_UNFINISH = 2;

    public static String getText(String text) {
        // TextUtils.isEmpty is true for null as well as "", so both print as "-"; a string of
        // spaces is not empty and is returned unchanged.
        if (TextUtils.isEmpty(text)) return "-";
        return text;
    }

    public static String getFaceStateText(Context context, int state) {
        if (state == FACE_STATE_FINISH) {
            return context.getString(R.string.calnonia_live_together_collection_face_finish);
        } else if (state == FACE_STATE_UNFINISH) {
            return context.getString(R.string.calnonia_live_together_collection_face_no);
        } else {
            // Any state other than 1 or 2, for example 0, gets this literal instead of a resource
            // string, so it is the same in every locale.
            return "未填写";
        }
    }

    public static String getSexText(Context context, int state) {
        if (state == SEX_MAN) {
            return context.getString(R.string.calnonia_live_together_sex_man);
        } else if (state == SEX_WOMAN) {
            return context.getString(R.string.calnonia_live_together_sex_woman);
        } else {
            return "未填写";
        }
    }

    public static String getRelationship(Context context, int relationship) {
        switch (relationship) {
            case RELATION_OWNER:
                return context.getString(R.string.calnonia_live_together_owner);
            case RELATION_FAMILY:
                return context.getString(R.string.calnonia_live_together_family);
            case RELATION_CHILD:
                return context.getString(R.string.calnonia_live_together_child);
            case RELATION_TENANT:
                return context.getString(R.string.calnonia_live_together_tenant);
            case RELATION_SPOUSE:
                return context.getString(R.string.calnonia_live_together_spouse);
            case RELATION_PARTNER:
                return context.getString(R.string.calnonia_live_together_partner);
            case RELATION_PARENT:
                return context.getString(R.string.calnonia_live_together_parent);
            default:
                return "未填写";
        }
    }

    /**
     * Only code 1 counts as finished; 2 and unknown codes both return false.
     */
    public static boolean isFaceFinish(int state) {
        return state == FACE_STATE_FINISH;
    }
}
