/*
 * Turns the notes service's current collaboration state into a dialog. startCollaboration fetches
 * raw bytes, parses them as CollaborationInfo and passes them to updateCollaboration, which
 * creates one CollaborationHelper on first use and forwards later infos to it. The helper keeps
 * the last info and the dialog it opened. A sending info shows a start dialog with a button that
 * opens the shared notes page, and a non-sending one shows an end dialog. A separate notes live
 * data is set by postNote and exposed by getNotesLiveData.
 */
package com.belrozo.videobox.conference.viewmodel;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.ZoomNotesHelper;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zoomnotes.IConfZoomNotesService;
import us.zoom.module.data.model.zoomnotes.ZoomNotesValue;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public final class CollaborationViewModel extends ViewModel {

    private final LiveDataWrapper<ZoomNotesValue<?>> notesLiveData = new LiveDataWrapper<>();

    public LiveDataWrapper<ZoomNotesValue<?>> getNotesLiveData() {
        return notesLiveData;
    }

    /**
     * Null until the first updateCollaboration. After that it lives as long as this ViewModel,
     * even if its first info was invalid and no dialog appeared.
     */
    CollaborationHelper collaborationHelper;

    public void dismissDialog() {
        CollaborationHelper collaborationHelper = this.collaborationHelper;
        if (collaborationHelper != null) {
            collaborationHelper.dismissDialog();
        }
    }

    public void postNote(ZoomNotesValue<?> noteValue) {
        notesLiveData.setValue(noteValue);
    }

    /**
     * Returns silently when the service is missing, when it has no data, or when parsing failed
     * and wrapAndThrow returned, leaving collaborationInfo null.
     */
    public void startCollaboration(ZMActivity activity) {
        IConfZoomNotesService zoomNotes = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotes == null) {
            return;
        }
        byte[] collaboratingData = zoomNotes.getCollaboratingNoteInfo();
        if (collaboratingData == null) {
           return;
        }
        ConfAppProtos.CollaborationInfo collaborationInfo = null;
        try {
            collaborationInfo = ConfAppProtos.CollaborationInfo.parseFrom(collaboratingData);
        } catch (InvalidProtocolBufferException e) {
            ThrowUtils.wrapAndThrow(e);
        }
        if (collaborationInfo == null) {
            return;
        }
        updateCollaboration(activity, collaborationInfo);
    }

    public void updateCollaboration(ZMActivity activity, ConfAppProtos.CollaborationInfo info) {
        if (collaborationHelper == null) {
            collaborationHelper = new CollaborationHelper(info);
            collaborationHelper.showCollaborationDialog(activity);
        } else {
            collaborationHelper.onInfoUpdated(activity, info);
        }

    }

    static class CollaborationHelper {

        ConfAppProtos.CollaborationInfo info;
        ZmDialog dialog;

        CollaborationHelper(ConfAppProtos.CollaborationInfo info) {
            this.info = info;
        }

        /**
         * Presenter name is not compared, so an info that differs only in that field counts as the
         * same and shows nothing new.
         */
        private boolean isSameCollaboration(ConfAppProtos.CollaborationInfo newInfo) {
            return info.getBSending() == newInfo.getBSending()
                    && StringUtils.isSameString(info.getNodeId(), newInfo.getNodeId())
                    && info.getCmmUserId() == newInfo.getCmmUserId();
        }

        /**
         * The reference is cleared only when the dialog is still showing; after the user closes
         * it, the old reference stays until replaced.
         */
        void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }

        public void showStartDialog(ZMActivity activity) {

            String message = String.format(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_notes_collaboration_start_message_522958), info.getPresenterUserName());

            dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_notes_collaboration_start_title_522958)
                    .setMessage(message)
                    .setPositiveButton(R.string.zm_notes_collaboration_start_button_522958, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the helper's info field at click time, so the node id comes
                            // from the latest info stored by onInfoUpdated.
                            ZoomNotesHelper.showCollaborationNotesPage(info.getNodeId());
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_close,null)
                    .create();
            dialog.show();
        }


        private boolean isDialogShowing() {
            return dialog != null && dialog.isShowing();
        }


        /**
         * Both node id and presenter name must be non-empty, because the dialogs format the name
         * and the start button opens the node id.
         */
        private boolean isValidInfo(ConfAppProtos.CollaborationInfo info) {
            return !StringUtils.isEmptyOrNull(info.getNodeId()) &&
                    !StringUtils.isEmptyOrNull(info.getPresenterUserName());

        }

        void showCollaborationDialog(ZMActivity activity) {
            if (!isValidInfo(info)) {
                return;
            }
            if (info.getBSending()) {
                showStartDialog(activity);
            } else {
                showEndDialog(activity);
            }
        }

        public void showEndDialog(ZMActivity activity) {
            String message = String.format(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_notes_collaboration_end_message_522958), info.getPresenterUserName());

            dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_notes_collaboration_end_title_522958)
                    .setMessage(message)
                    .setNegativeButton(R.string.zm_btn_close,null)
                    .create();
            dialog.show();

        }

        /**
         * Order matters: info is replaced before the show methods run because they read the field,
         * and the old dialog is dismissed first so only one stays open.
         */
        void onInfoUpdated(ZMActivity activity, ConfAppProtos.CollaborationInfo info) {
            if (!isValidInfo(info)) {
                return;
            }
            if (isSameCollaboration(info)) {
                return;
            }
            this.info = info;
            dismissDialog();
            if (info.getBSending()) {
                showStartDialog(activity);
            } else {
                showEndDialog(activity);
            }
        }
    }

}
