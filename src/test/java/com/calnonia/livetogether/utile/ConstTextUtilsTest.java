/*
 * Checks the ConstTextUtils lookups that turn relation, gender and face-state codes into labels
 * from the app's resources. It also checks that an empty string reads as "-".
 */
package com.calnonia.livetogether.utile;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstTextUtilsTest {

    @Test
    public void relationGenderAndFaceCodesReadAsTheirLabelsAndUnknownCodesAsUnfilled() {
        Context c = ExampleHost.app();
        // The index is the relation code: codes 1 to 6 and 10 have labels, and 0 and 7 to 9 read
        // as unfilled, as a gender or face-state code of 0 does.
        String[] relations = {"未填写", "业主", "家人", "子女", "配偶", "伙伴", "父母", "未填写", "未填写", "未填写", "租户"};
        for (int code = 0; code < relations.length; code++) {
            assertEquals("relation " + code, relations[code], ConstTextUtils.getRelationship(c, code));
        }
        assertEquals("男", ConstTextUtils.getSexText(c, 1));
        assertEquals("女", ConstTextUtils.getSexText(c, 2));
        assertEquals("未填写", ConstTextUtils.getSexText(c, 0));
        assertEquals("已采集", ConstTextUtils.getFaceStateText(c, 1));
        assertEquals("未采集", ConstTextUtils.getFaceStateText(c, 2));
        assertEquals("未填写", ConstTextUtils.getFaceStateText(c, 0));
        assertEquals("-", ConstTextUtils.getText(""));
    }
}
