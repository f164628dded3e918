// Stand-in for com.dh.bluelock.imp.OneKeyInterface of the DH BlueLock SDK (a closed vendor jar on no
// registry): the one-key open call.
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

public interface OneKeyInterface {

    void oneKeyOpenDevice(LEDevice device, String pid, String lockId);
}
