// Stand-in for the old Linphone 3.x Java API's LinphoneCoreListenerBase (served by no registry).
package org.linphone.core;

public class LinphoneCoreListenerBase implements LinphoneCoreListener {
}
