package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.RecordPermissionRequestList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the local-recording permission requests one PermissionRecordFragment at a time, in the
 * order they arrived: the next request is shown once the dialog of the current one is dismissed.
 */
public class RecordPermissionDialogMgr {

    @NonNull
    private static final RecordPermissionDialogMgr instance = new RecordPermissionDialogMgr();

    @NonNull
    private final List<RecordPermissionRequestList.RecordPermissionRequestItem> pendingRequests = new ArrayList<>();
    @Nullable
    private RecordPermissionRequestList.RecordPermissionRequestItem currentRequest;
    @Nullable
    private WeakReference<FragmentManager> fragmentManagerRef;

    @NonNull
    public static RecordPermissionDialogMgr getInstance() {
        return instance;
    }

    public void setCurrentRequest(@Nullable RecordPermissionRequestList.RecordPermissionRequestItem request) {
        currentRequest = request;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        fragmentManagerRef = fragmentManager == null ? null : new WeakReference<>(fragmentManager);
    }

    /** Queues the requests (the list is copied: its owner clears it) and shows the first if none is shown. */
    public void addRequests(@NonNull FragmentManager fragmentManager,
            @NonNull List<RecordPermissionRequestList.RecordPermissionRequestItem> requests) {
        setFragmentManager(fragmentManager);
        pendingRequests.addAll(requests);
        showNextRequest();
    }

    public void onDialogDismissed() {
        showNextRequest();
    }

    private void showNextRequest() {
        FragmentManager fragmentManager = fragmentManagerRef == null ? null : fragmentManagerRef.get();
        if (currentRequest != null || pendingRequests.isEmpty() || fragmentManager == null
                || fragmentManager.isStateSaved()) {
            return;
        }
        RecordPermissionRequestList.RecordPermissionRequestItem request = pendingRequests.remove(0);
        currentRequest = request;
        PermissionRecordFragment.show(fragmentManager, request.getReqId(), request.getUserId());
    }
}
