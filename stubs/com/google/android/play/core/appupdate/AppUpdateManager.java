// Stand-in for Play Core's AppUpdateManager (not served here): the stand-in store has no newer
// build, so no update flow starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    /** The update info. */
    public Task<AppUpdateInfo> a() {
        return new Task<>(new AppUpdateInfo());
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
