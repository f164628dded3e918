// Stand-in for the old Linphone 3.x Java API's LinphoneCoreListener (served by no registry).
package org.linphone.core;

public interface LinphoneCoreListener {
}
