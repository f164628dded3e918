// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, in no public registry): engine start callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
