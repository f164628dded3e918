// Stand-in for the old Linphone 3.x Java API's LinphoneCoreException (served by no registry).
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
