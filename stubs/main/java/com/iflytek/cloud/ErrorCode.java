// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, in no public registry): its result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
