/*
 * Turns a device number that starts with "SRE" into a readable Chinese door name made of phase,
 * then building and unit when present, then floor, then main or side door. It reads fixed-width
 * digit fields from left to right. Every result, including the "未知设备" fallback after a failed
 * parse, is kept in a static map keyed by the raw number, so later calls skip parsing.
 */
package com.rx.bluetooth.manager;

import android.util.Log;

import com.norbelia.rx_base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NameParseUtils {
    private static final String TAG = "NameParseUtils";
    private static Map<String, String> nameCache = new HashMap<>();

    public final static String parseDoorName(String num) {
        //缓存 加快性能
        String name = nameCache.get(num);
        if (!StringUtils.isEmptyStr(name)) {
            return name;
        }
        if (StringUtils.isEmptyStr(num) || !num.startsWith("SRE")) {
            return "未知设备";
        }
        try {
            StringBuilder parseStr = new StringBuilder();
            //去掉SRE前缀
            String deviceStr = num.substring(3);
            //完整名称为16位时单元号占4位，否则占2位
            boolean isPlus = 16 == num.length();
            //期
            parseStr.append(Integer.valueOf(deviceStr.substring(0, 1))).append("期");
            String subStr = deviceStr.substring(1);
            String sideStageNumber;
            String buildingNumber;
            //号楼和单元
            if (subStr.startsWith("00000")) {
                // Five leading zeros mean there is no building or unit. Seven characters are
                // skipped, which leaves the door, floor sign and floor fields.
                sideStageNumber = subStr.substring(7);
            } else {
                buildingNumber = subStr.substring(0, 3);
                sideStageNumber = subStr.substring(3);
                parseStr.append(Integer.valueOf(buildingNumber)).append("号楼");
                // Example: "SRE10020300005" is 14 characters long, so the unit takes 2 digits.
                // That gives phase 1, building 002, unit 03, door 00, sign 0 and floor 05, which
                // yields "1期2号楼3单元5层大门".
                String sideStageNum = sideStageNumber.substring(0, isPlus ? 4 : 2);
                sideStageNumber = sideStageNumber.substring(isPlus ? 4 : 2);
                parseStr.append(Integer.valueOf(sideStageNum)).append("单元");
            }

            //楼层
            //大门或者侧门
            int door = Integer.parseInt(sideStageNumber.substring(0, 2));
            //楼层符号位 1表示地下
            int layer = Integer.parseInt(sideStageNumber.substring(2, 3));
            //楼层编号
            String sideStageStr = sideStageNumber.substring(3);
            if (layer == 1) {
                //负数 地下室
                parseStr.append("-");
            }
            parseStr.append(Integer.valueOf(sideStageStr)).append("层");

            if (door == 0) {
                //表示大门
                parseStr.append("大门");
            } else {
                //表示侧门
                parseStr.append("侧门").append(Integer.valueOf(sideStageNumber.substring(0,2)));
            }

            name = parseStr.toString();

            nameCache.put(num, name);

            return name;
        } catch (Exception e) {
            // Non-numeric fields, or a number too short for its fields, end up here.
            nameCache.put(num, "未知设备");
            Log.i(TAG, "parseDoorName: exception" + e.getMessage());
        }
        return "未知设备";
    }

}
