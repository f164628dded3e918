// Stand-in for com.dh.bluelock.util.Constants of the DH BlueLock SDK (a closed vendor jar on no
// registry): its debug switch.
package com.dh.bluelock.util;

public class Constants {

    public static boolean DEBUGGABLE = false;
}
