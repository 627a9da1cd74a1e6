/*
 * Asks the user to confirm downloading a file and, on confirmation, opens or downloads it through
 * the threads navigator. Callers put the session, message, file and sender details into arguments
 * built by newArguments; onCreateDialog reads them back, shortens the file and sender names for
 * display, and builds the alert. Which download path runs depends on the transfer flag and on
 * whether both session and message ids are present. The navigator and messenger come from the
 * ChatContext methods getNavContext and getMessengerInst, which this abstract class does not
 * define.
 */
package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.navigation.MessageNavigator;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class DownLoadFileUnTrustDialog extends ZMDialogFragment implements ChatContext {
    private static final String TAG = "DownLoadFileUnTrustDialog";

    private static final String ARG_SESSION_ID = "session_id";
    private static final String ARG_MESSAGE_ID = "message_id";
    private static final String ARG_FILE_ID = "file_id";
    private static final String ARG_FILE_NAME = "file_name";
    private static final String ARG_FILE_SEND_NAME = "file_send_name";
    private static final String ARG_IS_TRANSFER = "is_transfer";
    private static final String ARG_FILE_INDEX = "file_index";

    /**
     * File names longer than MAX_FILE_NAME_LENGTH are cut, and the kept tail is sized as the
     * extension length plus SUFFIX_RESERVED_LENGTH; sender names longer than MAX_SEND_NAME_LENGTH
     * are cut to that many characters plus an ellipsis.
     */
    private static final int MAX_FILE_NAME_LENGTH = 30;
    private static final int SUFFIX_RESERVED_LENGTH = 4;
    private static final int MAX_SEND_NAME_LENGTH = 20;

    private String sessionId;
    private String messageId;
    private String fileId;
    private String fileName;
    private boolean transfer;
    private String fileSendName;
    /**
     * Index of the file within its message, passed on to the viewer; it stays zero until the
     * arguments are read.
     */
    private long fileIndex = 0;

    /**
     * Back press dismisses the dialog; onCreateDialog also lets outside taps cancel the built
     * alert.
     */
    public DownLoadFileUnTrustDialog() {
        setCancelable(true);
    }

    /**
     * Stores every value in a Bundle for setArguments, so the values survive fragment recreation
     * and are read back in onCreateDialog under the same keys.
     */
    public static Bundle newArguments(String sessionId, String messageId, long messageFileIndex, String fileId, String fileName, String sendPersonName, boolean isTransfer) {
        Bundle b = new Bundle();
        b.putString(ARG_SESSION_ID, sessionId);
        b.putString(ARG_MESSAGE_ID, messageId);
        b.putString(ARG_FILE_ID, fileId);
        b.putString(ARG_FILE_NAME, fileName);
        b.putString(ARG_FILE_SEND_NAME, sendPersonName);
        b.putBoolean(ARG_IS_TRANSFER, isTransfer);
        b.putLong(ARG_FILE_INDEX, messageFileIndex);
        return b;
    }

    // Shortens a long file name to its head and tail, joined by an ellipsis, keeping room for the extension
    private String truncateFileName(String fullFileName) {
        // A null or empty name is shown as an empty string rather than null in the message.
        if (StringUtils.isEmptyOrNull(fullFileName)) {
            return "";
        }

        int len = fullFileName.length();
        if (len <= MAX_FILE_NAME_LENGTH) {
            return fullFileName;
        }

        // When the extension lookup returns null, the suffix is empty and only the 4 reserved
        // characters are kept in the tail.
        String suffix = FileUtils.getFileExtension(fullFileName) != null ? FileUtils.getFileExtension(fullFileName) : "";
        int suffixLen = (StringUtils.isEmptyOrNull(suffix) ? 0 : suffix.length()) + SUFFIX_RESERVED_LENGTH;

        // Example: a 40-character name whose extension has 3 characters gives suffixLen 7 and
        // headLen 23, so the result is the first 23 characters, an ellipsis and the last 7
        // characters, 31 in all.
        int headLen = MAX_FILE_NAME_LENGTH - suffixLen;
        String head;
        // Because len exceeds 30 at this point, tailStart is always past headLen, so head and tail
        // never overlap when headLen is positive.
        if (headLen > 0) {
            head = fullFileName.substring(0, headLen) + "…";
        } else {
            head = fullFileName + "…";
        }

        int tailStart = len - suffixLen;
        String tail;
        // tailStart is negative only when the extension plus the reserve is longer than the whole
        // name; in that case the full name is used as the tail.
        if (tailStart >= 0) {
            tail = fullFileName.substring(tailStart, len);
        } else {
            tail = fullFileName.substring(0, len);
        }

        return head + tail;
    }

    /**
     * Example: a 25-character sender name becomes its first 20 characters followed by an ellipsis,
     * while names of 20 or fewer characters are shown unchanged.
     */
    private String truncateSendName(String sendName) {
        if (StringUtils.isEmptyOrNull(sendName)) {
            return "";
        }

        if (sendName.length() > MAX_SEND_NAME_LENGTH) {
            return sendName.substring(0, MAX_SEND_NAME_LENGTH) + "…";
        }

        return sendName;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments nothing can be shown, so an empty dialog is returned and no fields are
        // set.
        Bundle b = getArguments();
        if (b == null) {
            return createEmptyDialog();
        }

        sessionId = b.getString(ARG_SESSION_ID);
        messageId = b.getString(ARG_MESSAGE_ID);
        fileId = b.getString(ARG_FILE_ID);
        transfer = b.getBoolean(ARG_IS_TRANSFER);
        fileIndex = b.getLong(ARG_FILE_INDEX);
        String fName = b.getString(ARG_FILE_NAME);
        // The full file name is not stored; only the shortened form reaches the message text.
        fileName = truncateFileName(fName);
        fileSendName = truncateSendName(b.getString(ARG_FILE_SEND_NAME));

        // The builder and the navigator calls both need a ZMActivity, so any other host is
        // rejected below.
        if (getActivity() == null) {
            return createEmptyDialog();
        } else if (getActivity() instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) getActivity();
            Dialog dialog = new ZmAlertDialogBuilder(zmActivity)
                    .setTitle(getResources().getString(us.zoom.videomeetings.R.string.zm_alert_download_file_title_174389))
                    .setMessage(getResources().getString(us.zoom.videomeetings.R.string.zm_alert_download_file_message_174389, fileSendName, fileName))
                    .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Transfer files go through requestFileDownload, which looks up the
                            // message to pass its XMPP guid; other files that have both ids pass
                            // messageId in the guid position, and files missing either id are
                            // downloaded by file id alone.
                            if (transfer) {
                                requestFileDownload(zmActivity);
                            } else if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId)) {
                                getNavContext().getThreadsNavigator().showMessageFileViewer(zmActivity, sessionId, messageId, messageId, fileIndex, fileId, 0);
                            } else {
                                getNavContext().getThreadsNavigator().downloadFileById(zmActivity, fileId, 0);
                            }
                        }
                    }).setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            // Tapping outside dismisses the alert, in line with the cancelable fragment set in the
            // constructor.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        } else {
            // Any other host activity type is reported through ThrowUtils; if that call returns,
            // an empty dialog is shown instead.
            ThrowUtils.rethrowRuntime(new ClassCastException("DownLoadFileUnTrustDialog-> onCreateDialog: " + getActivity()));
            return createEmptyDialog();
        }
    }

    /**
     * Any lookup that fails, from missing ids to an absent session or message, ends the method
     * without feedback to the user.
     */
    private void requestFileDownload(ZMActivity activity) {
        if (activity == null || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(messageId)) {
            return;
        }

        ZoomMessenger zoomMsger = getMessengerInst().getZoomMessenger();
        if (zoomMsger == null) {
            return;
        }

        ZoomChatSession chatSession = zoomMsger.getSessionById(sessionId);
        if (chatSession == null) {
            return;
        }

        ZoomMessage msg = chatSession.getMessageById(messageId);
        if (msg == null) {
            return;
        }

        MessageNavigator navigator = getNavContext().getThreadsNavigator();
        // Unlike the non-transfer path, the guid argument here is the message's own XMPP guid
        // rather than its id.
        navigator.showMessageFileViewer(activity, sessionId, messageId, msg.getMessageXMPPGuid(), fileIndex, fileId, 0);
    }
}
