/*
 * A single shared helper takes a meeting's local-recording permission request list and forwards
 * its items to RecordPermissionDialogMgr, which queues them and shows one permission dialog at a
 * time.
 */
package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.RecordPermissionRequestList;

/** Hands the meeting's local-recording permission requests to the dialog queue. */
public class LocalRecordHelper {

    @NonNull
    private static final LocalRecordHelper instance = new LocalRecordHelper();

    @NonNull
    public static LocalRecordHelper getInstance() {
        return instance;
    }

    public void showLocalRecordRequest(@NonNull FragmentManager fragmentManager,
            @NonNull RecordPermissionRequestList requestList) {
        // The manager is passed with the items because RecordPermissionDialogMgr keeps only a weak
        // reference to it and copies the items into its own queue.
        RecordPermissionDialogMgr.getInstance().addRequests(fragmentManager, requestList.getItems());
    }
}
