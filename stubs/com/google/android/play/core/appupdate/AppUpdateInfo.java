// Stand-in for Play Core's AppUpdateInfo (not served here): no update is available.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {

    AppUpdateInfo() {
    }

    /** Update availability: 1, no update. */
    public int c() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
