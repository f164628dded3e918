/*
 * Orders scanned lock devices by signal strength, strongest first, for OpenDoorUtil's matching
 * loop; both raw arguments are cast to LEDevice.
 */
package norrira.com.cn.deling.homepage.core;

import com.dh.bluelock.object.LEDevice;

import java.util.Comparator;

/**
 * 按信号强度从强到弱排序
 */
class  DeviceRssiComparator implements Comparator {

    final OpenDoorUtil openDoorUtil;

    DeviceRssiComparator(OpenDoorUtil openDoorUtil)
    {
        this.openDoorUtil = openDoorUtil;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareRssi((LEDevice)obj, (LEDevice)obj1);
    }

    public int compareRssi(LEDevice deviceA, LEDevice deviceB)
    {
        // The arguments are swapped to sort in descending order; for example, -50 sorts before
        // -80.
        return Integer.valueOf(deviceB.getRssi()).compareTo(Integer.valueOf(deviceA.getRssi()));
    }
}
