// Stand-in for the EVideo VoIP SDK's EVVoipException (com.evideo.voip.sdk, served by no registry).
package com.evideo.voip.sdk;

public class EVVoipException extends Exception {
    public EVVoipException(String message) {
        super(message);
    }
}
