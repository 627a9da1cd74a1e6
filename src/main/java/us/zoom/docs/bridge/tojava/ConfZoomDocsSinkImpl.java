/*
 * Turns events from the native docs layer into meeting UI actions: alert dialogs, opening URLs,
 * share start and stop callbacks, and JSON responses posted to view models. Two registries hold
 * the shared state. One maps integer ids to view model providers and is filled by bind and unbind;
 * the other lists share callbacks and is filled by bindNotify and unbindNotify. Share requests
 * that are refused or need confirmation show an alert from the nested builder. The alert's buttons
 * answer the docs service through notifyDocsShareDialogResult, and the ShareError bytes it returns
 * are parsed only for logging.
 */
package us.zoom.docs.bridge.tojava;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.conf.cplusenum.CPlusCodeLevels;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.docs.viewmodel.DocsConfViewModel;
import us.zoom.docs.viewmodel.share.DocsShareCallback;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public final class ConfZoomDocsSinkImpl extends AbsConfZoomDocsSink {

    private static final String TAG = "ConfZoomDocsSinkImpl";
    /**
     * Status code in a DocsRequestErrorInfo (event 9) that triggers the share-limit alert.
     */
    private static final int STATUS_CODE_SHARE_LIMIT = 7;


    /**
     * Providers keyed by the id given to bind, where put replaces any earlier provider with the
     * same id. onPostJsonMessage treats the key as a code level, and the new-share-source event
     * reads key 2.
     */
    @NonNull
    private final Map<Integer, ViewModelProvider> providerMap = new HashMap<>();

    /**
     * Callbacks are kept in registration order. A callback added twice is notified twice, since
     * nothing checks for duplicates.
     */
    @NonNull
    private final List<DocsShareCallback> notifies = new ArrayList<>();

    @Override
    public void bind(int id,
            @NonNull ViewModelProvider provider) {
        providerMap.put(id, provider);
    }

    @Override
    public void bindNotify(@NonNull DocsShareCallback notify) {
        notifies.add(notify);
    }

    /**
     * Each handled event type decodes its payload as the matching protobuf message, and a parse
     * failure is rethrown through ThrowUtils.wrapAndThrow. Event types without a case pass through
     * the switch untouched.
     */
    @Override
    public void onNotifyEventWithBytes(
            int eventType,
            @Nullable byte[] data) {
        switch (eventType) {
            case 3: {
                try {
                    ConfAppProtos.DocsPermission.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    ThrowUtils.wrapAndThrow(e);
                }
                break;
            }
            case 4: {
                try {
                    ConfAppProtos.DocsWebViewResizeInfo.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    ThrowUtils.wrapAndThrow(e);
                }
                break;
            }
            case 7: {
                try {
                    ConfAppProtos.DocsMessageInfo.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    ThrowUtils.wrapAndThrow(e);
                }
                break;
            }
            case 9: {
                try {
                    final ConfAppProtos.DocsRequestErrorInfo docsRequestErrorInfo =
                            ConfAppProtos.DocsRequestErrorInfo.parseFrom(data);
                    final int statusCode = docsRequestErrorInfo.getStatusCode();
                    // For example, status code 7 builds an alert with needContinueBtn set but no
                    // jsCallId. show therefore takes the OK-only branch, and its OK handler
                    // reports nothing back.
                    if (statusCode == STATUS_CODE_SHARE_LIMIT) {
                        new DocsAlertUtils.Builder(R.string.zm_docs_meeting_share_limit_876983)
                                .needContinueBtn(true)
                                .build()
                                .show(ZMActivity.getFrontActivity());
                    }
                } catch (InvalidProtocolBufferException e) {
                    ThrowUtils.wrapAndThrow(e);
                }
                break;
            }
        }
    }

    /**
     * docs is fetched once per call. Each case skips its service work when the service returns
     * null.
     */
    @Override
    public void onNotifyEventWithLong(int eventType,
            long sourceId) {
        final String tag = "onNotifyEventWithLong";
        final String message =
                tag + ": eventType =" + eventType + ";sourceId=" + sourceId;
        Logger2.debug(TAG, message);

        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        switch (eventType) {
            // a new share source was set
            case 1: {
                // The URL in the DocsConfViewModel bound under id 2 is reset to empty before the
                // new source is applied. LiveData.setValue requires the main thread. The reset
                // also needs docs, so with no docs service the old URL stays in place.
                ViewModelProvider provider = providerMap.get(2);
                if (provider != null && docs != null) {
                    provider.get(DocsConfViewModel.class).getShareUrlLiveData().setValue("");
                }
                if (docs != null) {
                    // The source id is stored on the service first. The URL is then fetched for
                    // that id and passed to every callback as both the start URL and the current
                    // URL.
                    docs.setShareSourceId(sourceId);
                    final String shareUrl = docs.getShareDocUrl(sourceId);
                    final String lMessage = tag + ":shareUrl=" + shareUrl;
                    Logger2.debug(TAG, lMessage);
                    for (DocsShareCallback shareCallback : notifies) {
                        final String lMsg = tag + ":startShare:shareUrl=" + shareUrl;
                        Logger2.debug(TAG, lMsg);
                        shareCallback.startShare(shareUrl);
                        shareCallback.notifyCurUrl(shareUrl);
                    }
                }
                break;
            }
            // the share was stopped
            case 2:
            // Events 2 and 6 are handled alike. A sourceId of 0 skips stopShare for every
            // callback, and the URL is fetched only for the log line.
            case 6: {
                if (docs != null) {
                    for (DocsShareCallback shareCallback : notifies) {
                        if (sourceId != 0L) {
                            final String loaMessage = tag + ":stopShare:shareUrl="
                                    + docs.getShareDocUrl(sourceId);
                            Logger2.debug(TAG, loaMessage);
                            shareCallback.stopShare();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Every void event is ignored.
     */
    @Override
    public void onNotifyEventWithVoid(int eventType) {
    }

    @Override
    public void onNotifyEventWithString(int eventType,
            @Nullable String data) {
        switch (eventType) {
            // open the given URL
            case 5: {
                // Null or empty data opens nothing. openUrl receives the application instance, not
                // an activity.
                if (!StringUtils.isEmptyOrNull(data)) {
                    UiUtils.openUrl(ZmBaseApplication.getInstance(), data);
                }
                break;
            }
        }
    }

    /**
     * Wraps jsonMsg in a JsResponse whose source is this sink and routes it by codeLevel. For
     * example, with providers bound under ids 1 and 2, level 2 reaches only provider 2, level 1
     * reaches both, and level 3 reaches none. Off the main thread it throws
     * IllegalThreadStateException after logging and before any response is built.
     */
    @Override
    public void onPostJsonMessage(String jsonMsg,
            int codeLevel) {
        final String tag = "onPostJsonMessage";
        final String message = tag + " jsonMsg == " + jsonMsg;
        Logger2.error(TAG, message);
        if (!AppUtils.isOnMainThread()) {
            throw new IllegalThreadStateException(tag);
        }
        JsResponse response =
                new JsResponse.Builder()
                        .setSource(this)
                        .setJsonMessage(jsonMsg)
                        .build();
        // level 1 is delivered to every bound view model
        if (codeLevel == CPlusCodeLevels.VALUE_1) {
            for (ViewModelProvider provider : providerMap.values()) {
                // ViewModelProvider.get creates the DocsConfViewModel in that provider's store on
                // first use. Each bound store therefore has its own instance.
                provider.get(DocsConfViewModel.class).postResponse(response);
            }
        } else {
            ViewModelProvider provider = providerMap.get(codeLevel);
            if (provider != null) {
                provider.get(DocsConfViewModel.class).postResponse(response);
            }
        }
    }

    /**
     * Maps the reason for a new share request to an alert carrying callId, so the alert's buttons
     * can answer that request. Reasons 0, 1, 4, 6, 15 and 18 show no dialog and answer false at
     * once. Any other reason without a case does nothing.
     */
    @Override
    public void onRequestStartNewShare(
            @Nullable String callId,
            int reasonCode) {
        final String tag = "onRequestStartNewShare";
        final String message =
                tag + ":jsCallId=" + callId + ";reasonCode=" + reasonCode;
        Logger2.debug(TAG, message);
        switch (reasonCode) {
            case 2: {
                new DocsAlertUtils.Builder(R.string.zm_docs_host_disabled_share_801211)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 3: {
                new DocsAlertUtils.Builder(R.string.zm_docs_cannot_share_when_sharing_doc_801211)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 7:
            case 8: {
                new DocsAlertUtils.Builder(R.string.zm_docs_cannot_share_when_screen_share_801211)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 9: {
                new DocsAlertUtils.Builder(R.string.zm_dashboard_open_tip_wb_to_share_non_host_296308)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            // Alerts built with needContinueBtn offer Cancel and Continue, but only when callId is
            // non-null. A null callId falls back to the OK-only dialog.
            case 11:
            case 12: {
                new DocsAlertUtils.Builder(R.string.zm_docs_open_another_alert_801211)
                        .needContinueBtn(true)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 13:
            case 14: {
                new DocsAlertUtils.Builder(R.string.zm_docs_open_alert_801211)
                        .needContinueBtn(true)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 16:
            case 17: {
                new DocsAlertUtils.Builder(R.string.zm_docs_sharing_doc_while_sharing_other_801211)
                        .needContinueBtn(true)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 10: {
                new DocsAlertUtils.Builder(
                        R.string.zm_docs_cannot_start_whiteboard_proctoring_mode_801211)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 5: {
                new DocsAlertUtils.Builder(
                        R.string.zm_docs_unable_share_in_bo_801211)
                        .jsCallId(callId)
                        .build()
                        .show(ZMActivity.getFrontActivity());
                break;
            }
            case 0:
            case 1:
            case 4:
            case 6:
            case 15:
            case 18: {
                IConfZoomDocs docs = ZoomDocsService.getConfDocs();
                if (docs != null) {
                    // The returned bytes are parsed as a ShareError that is only logged. Bytes
                    // that fail to parse are rethrown.
                    byte[] data = docs.notifyDocsShareDialogResult(callId, false);
                    try {
                        final ConfAppProtos.ShareError shareError =
                                ConfAppProtos.ShareError.parseFrom(data);
                        final String logMessage = "notifyDocsShareDialogResult=> ShareError Type:" +
                                shareError.getErrorType() + " Reason:" +
                                shareError.getErrorReason();
                        Logger2.error(TAG, logMessage);
                    } catch (InvalidProtocolBufferException e) {
                        ThrowUtils.wrapAndThrow(e);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void unbind(int id) {
        // Removing an id that has no provider changes nothing.
        providerMap.remove(id);
    }

    @Override
    public void unbindNotify(@NonNull DocsShareCallback notify) {
        // ArrayList.remove drops only the first matching callback, so a callback bound twice stays
        // bound once.
        notifies.remove(notify);
    }

    /**
     * Immutable alert description built through Builder. show picks between an OK-only dialog and
     * a Cancel/Continue dialog from needContinueBtn and jsCallId.
     */
    private static final class DocsAlertUtils {
        private final int messageId;
        private final boolean needContinueBtn;
        private final String jsCallId;

        static class Builder {
            private final int messageId;
            /**
             * With these defaults the alert is OK-only, and its OK handler reports nothing because
             * there is no call id.
             */
            private boolean needContinueBtn = false;
            private String jsCallId = null;

            Builder(int messageId) {
                this.messageId = messageId;
            }

            Builder needContinueBtn(boolean needContinueBtn) {
                this.needContinueBtn = needContinueBtn;
                return this;
            }

            Builder jsCallId(String jsCallId) {
                this.jsCallId = jsCallId;
                return this;
            }

            DocsAlertUtils build() {
                return new DocsAlertUtils(this);
            }
        }

        DocsAlertUtils(Builder builder) {
            messageId = builder.messageId;
            needContinueBtn = builder.needContinueBtn;
            jsCallId = builder.jsCallId;
        }

        /**
         * A null context skips the dialog. In that case notifyDocsShareDialogResult is never
         * called for this jsCallId.
         */
        void show(Context context) {
            if (context == null) {
                return;
            }
            final String message = "DocsAlertUtils:show";
            Logger2.debug(TAG, message);
            ZmDialog dlg;
            // The two-button dialog needs both needContinueBtn and a non-null jsCallId. For
            // example, needContinueBtn true with a null jsCallId still gives the OK-only dialog.
            if (!needContinueBtn || jsCallId == null) {
                dlg = new ZmDialog.ZmAlertDialogBuilder(context)
                        .setTheme(R.style.ZMDialog_Material_RoundRect)
                        .setMessage(messageId)
                        .setNegativeButton(R.string.zm_btn_ok,
                                (dialog, which) -> {
                                    IConfZoomDocs docs = ZoomDocsService.getConfDocs();
                                    if (docs != null) {
                                        // OK answers false only when there is a call id to answer.
                                        if (jsCallId != null) {
                                            byte[] data =
                                                    docs.notifyDocsShareDialogResult(jsCallId, false);
                                            try {
                                                final ConfAppProtos.ShareError shareError =
                                                        ConfAppProtos.ShareError.parseFrom(data);
                                                final String errorMessage =
                                                        "notifyDocsShareDialogResult=> " +
                                                                "ShareError Type:"
                                                                + shareError.getErrorType()
                                                                + " Reason:"
                                                                + shareError.getErrorReason();
                                                Logger2.error(TAG, errorMessage);
                                            } catch (InvalidProtocolBufferException e) {
                                                ThrowUtils.wrapAndThrow(e);
                                            }
                                        }
                                    }
                                })
                        .create();
            } else {
                // Both buttons answer the same jsCallId. Cancel answers false and Continue answers
                // true.
                dlg = new ZmDialog.ZmAlertDialogBuilder(context)
                        .setTheme(R.style.ZMDialog_Material_RoundRect)
                        .setMessage(messageId)
                        .setNegativeButton(R.string.zm_btn_cancel_160917,
                                (dialog, which) -> {
                                    IConfZoomDocs docs = ZoomDocsService.getConfDocs();
                                    if (docs != null) {
                                        byte[] data =
                                                docs.notifyDocsShareDialogResult(jsCallId, false);
                                        try {
                                            final ConfAppProtos.ShareError shareError
                                                    = ConfAppProtos.ShareError.parseFrom(data);
                                            final String msg =
                                                    "notifyDocsShareDialogResult=> ShareError Type:" +
                                                            shareError.getErrorType() +
                                                            " Reason:" +
                                                            shareError.getErrorReason();

                                            Logger2.error(TAG, msg);
                                        } catch (InvalidProtocolBufferException e) {
                                            ThrowUtils.wrapAndThrow(e);
                                        }
                                    }
                                })
                        .setPositiveButton(R.string.zm_btn_continue,
                                (dialog, which) -> {
                                    IConfZoomDocs docs = ZoomDocsService.getConfDocs();
                                    if (docs != null) {
                                        // Continue first stops the current share, and the cloud
                                        // whiteboard when canStopCloudDocument allows it. Only
                                        // then does it report true for the request.
                                        SharePresenterMgrFacade.INSTANCE
                                                .getDi().getCommandUseCase().stopSharing();
                                        if (CommonMeetingWebWbUtils.canStopCloudDocument()) {
                                            CommonMeetingWebWbUtils.stopCloudWhiteboardAndUi(true);
                                        }
                                        byte[] data =
                                                docs.notifyDocsShareDialogResult(jsCallId, true);
                                        try {
                                            final ConfAppProtos.ShareError shareError =
                                                    ConfAppProtos.ShareError.parseFrom(data);
                                            final String msg =
                                                    "notifyDocsShareDialogResult=> ShareError Type:"
                                                            + shareError.getErrorType() +
                                                            " Reason:" +
                                                            shareError.getErrorReason();

                                            Logger2.error(TAG, msg);
                                        } catch (InvalidProtocolBufferException e) {
                                            ThrowUtils.wrapAndThrow(e);
                                        }
                                    }
                                })
                        .create();
                // Touches outside no longer dismiss the two-button dialog. The OK-only dialog can
                // still be dismissed that way, which runs no button handler and reports nothing.
                dlg.setCanceledOnTouchOutside(false);
            }
            dlg.show();
        }
    }
}
