/*
 * Integer codes that OpenDoorUtil passes to IOpenDoorCallBack.onOpening to report each stage of an
 * open attempt. The stages run from the key and Bluetooth checks through scanning and connecting
 * to the door result.
 */
package norrira.com.cn.deling.homepage.core;

public class OpenDoorStatus {
    public static final int BLUETOOTH_DISABLE = 0;//蓝牙未打开
    public static final int KEY_EMPTY = 1;//钥匙列表为空
    public static final int SCAN_START = 2;//开始扫描

    public static final int CONNECT_OVERTIME = 3;//连接超时
    public static final int CONNECT_ERROR = 4;//连接错误

    public static final int SCAN_EMPTY = 5;//未扫描到任何设备，请移动手机另外再试
    public static final int KEY_NONE = 6;//附近没有配对的设备

    public static final int SCAN_RETRY = 7;


    public static final int OPEN_SUCCESS = 8;//开门成功
    public static final int OPEN_FAILURE = 9;//开门失败

    public static final int OPEN_COMPLETE = 10;//成功失败均会调用

    public static final int SCAN_SIGNALWEAK = 11;//信号弱，请靠近门锁再开门

    public static final int OPEN_WRONG_PASSWORD = 12;//门锁密码错误
}
