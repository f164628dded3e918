// Stand-in for the old linphone-android H264Helper bundled in the EVideo VoIP SDK (served by no
// registry): the choice of H.264 encoder; the stand-in core has a single one.
package org.linphone.tools;

import org.linphone.core.LinphoneCore;

public class H264Helper {
    public static String MODE_OPENH264 = "OpenH264";

    public static void setH264Mode(String mode, LinphoneCore core) {
    }
}
