/*
 * Turns native meeting data about documents, speakers, downloads and CTA items into messages for
 * the internal Zapp module, sent over ServiceBridge, and posts CTA list and URL results to
 * ConfStateManager as native messages. Each nested class groups static senders for one kind of
 * resource, and none keeps state. Protobuf byte arrays are parsed into id lists. Most senders pass
 * exceptions to the thread's default uncaught-exception handler instead of throwing, so a failed
 * send leaves the caller running.
 */
package com.belrozo.videobox.conference.multiinst.resources;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos.CTAItemInfo;
import com.belrozo.videobox.confapp.ConfAppProtos.CTAItemInfoList;
import com.belrozo.videobox.confapp.ConfAppProtos.DocumentItemInfo;
import com.belrozo.videobox.confapp.ConfAppProtos.DocumentItemInfoList;
import com.belrozo.videobox.confapp.ConfAppProtos.SpeakerItemInfo;
import com.belrozo.videobox.confapp.ConfAppProtos.SpeakerItemInfoList;
import com.belrozo.videobox.conference.model.data.ListChangeModels;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.data.model.ZappMsgModels;
import us.zoom.module.data.types.ZmZappMsgType;

public final class ZappResourceMsgSender {

    public static class DocumentMsgSender {

        /**
         * Always sends ON_DOCUMENTS_UPDATE, even for null, empty or unparsable input, in which
         * case the list is empty; a proto with two items yields their two doc ids in proto order.
         */
        public static void sendDocumentList(@Nullable byte[] protoData) {
            List<String> documentIds = new ArrayList<>();
            //如果 proto 有数据, 要解析 docIds 列表; 否则, 直接回调列表为空的情况
            if (protoData != null && protoData.length != 0) {
                DocumentItemInfoList documentItemInfoList = null;
                try {
                    DocumentItemInfoList proto = DocumentItemInfoList.parseFrom(protoData);
                    documentItemInfoList = proto;
                } catch (InvalidProtocolBufferException e) {
                    // A parse failure goes to the default handler rather than being thrown;
                    // documentItemInfoList stays null, so the empty list is still sent below.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

                if (documentItemInfoList != null) {
                    for (DocumentItemInfo item : documentItemInfoList.getDocItemInfosList()) {
                        documentIds.add(item.getDocId());
                    }
                }
            }

            // Module and message type are sent as enum ordinals, so reordering either enum changes
            // the numbers that go over the bridge.
            BridgeMessage<List<String>> message = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.ON_DOCUMENTS_UPDATE.ordinal(), documentIds);
            ServiceBridge.getInstance().sendMessage(message);
        }

        /**
         * Sends one document's id and flag as ON_DOCUMENTS_CHANGE; any exception while building or
         * sending goes to the default handler and nothing is retried.
         */
        public static void sendDocumentChange(String docId, int docFlag) {
            try {
                ZappMsgModels.DocumentChange message = new ZappMsgModels.DocumentChange();
                message.setDocId(docId);
                message.setFlag(docFlag);
                BridgeMessage<ZappMsgModels.DocumentChange> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.ON_DOCUMENTS_CHANGE.ordinal(), message);
                ServiceBridge.getInstance().sendMessage(bridgeMessage);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    public static class DownloadStatusSender {

        /**
         * Reports the end of a download: status is "downloaded" when isDownloaded is true and
         * "failed" otherwise, with the id and message text, and no sizes. Unlike the document and
         * speaker senders, exceptions here reach the caller.
         */
        public static void sendDownloadedStatus(boolean isDownloaded, String id, String message) {
            ZappMsgModels.DocDownloadStatus info = new ZappMsgModels.DocDownloadStatus();
            info.setStatus(isDownloaded ? "downloaded" : "failed");
            info.setId(id);
            info.setMessage(message);
            BridgeMessage<ZappMsgModels.DocDownloadStatus> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.ON_DOCUMENTS_DOWNLOADING_STATUS_UPDATE.ordinal(), info);
            ServiceBridge.getInstance().sendMessage(bridgeMessage);
        }

        /**
         * Progress uses the same message type as the final status, so receivers tell them apart by
         * the "downloading" status string.
         */
        public static void sendDownloadingProgress(String id, double history, double allSize) {
            ZappMsgModels.DocDownloadStatus info = new ZappMsgModels.DocDownloadStatus();
            info.setStatus("downloading");
            info.setId(id);
            // Casting to int drops the fraction, so 1536.9 becomes 1536, and values past the int
            // range saturate at Integer.MAX_VALUE or Integer.MIN_VALUE.
            info.setDownloadedSize((int) history);
            info.setTotalSize((int) allSize);
            BridgeMessage<ZappMsgModels.DocDownloadStatus> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.ON_DOCUMENTS_DOWNLOADING_STATUS_UPDATE.ordinal(), info);
            ServiceBridge.getInstance().sendMessage(bridgeMessage);
        }
    }

    public static class SpeakerMsgSender {

        /**
         * Same contract as sendDocumentList: ON_SPEAKER_UPDATE is always sent, with an empty id
         * list when the data is null, empty or fails to parse.
         */
        public static void sendSpeakerList(@Nullable byte[] protoData) {
            List<String> speakerIds = new ArrayList<>();
            if (protoData != null && protoData.length != 0) {
                SpeakerItemInfoList speakerItemInfoList;
                try {
                    SpeakerItemInfoList proto = SpeakerItemInfoList.parseFrom(protoData);
                    speakerItemInfoList = proto;
                    // Parsing and copying share one try block, so a parse failure skips the loop
                    // and leaves speakerIds empty.
                    if (proto != null) {
                        for (SpeakerItemInfo item : speakerItemInfoList.getSpeakerInfoList()) {
                            speakerIds.add(item.getId());
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

            BridgeMessage<List<String>> message = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.ON_SPEAKER_UPDATE.ordinal(), speakerIds);
            ServiceBridge.getInstance().sendMessage(message);
        }

        /**
         * Sends one speaker's instance id and flag as ON_SPEAKER_CHANGE, passing any failure to
         * the default handler.
         */
        public static void sendSpeakerChange(@NotNull String instId, int speakerFlag) {
            try {
                ZappMsgModels.SpeakerChange message = new ZappMsgModels.SpeakerChange();
                message.setId(instId);
                message.setFlag(speakerFlag);
                BridgeMessage<ZappMsgModels.SpeakerChange> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.ON_SPEAKER_CHANGE.ordinal(), message);
                ServiceBridge.getInstance().sendMessage(bridgeMessage);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    public static class CtaMsgSender {

        /**
         * Splits the CTA data into enabled and disabled items through CTAItemInfoListHolder, sends
         * the ids of each group as activate and deactivate messages, then posts the holder itself
         * to ConfStateManager as SIDECAR_CTA_LIST_CHANGED for the given instance type.
         */
        public static void sendCtaList(int instType, @Nullable byte[] allCtaItemInfoListData, @Nullable byte[] addedCtaItemInfoListData) {
            try {
                ListChangeModels.CTAItemInfoListHolder ctaListHolder = new ListChangeModels.CTAItemInfoListHolder();
                ctaListHolder.setAllCtaItemInfoListData(allCtaItemInfoListData);
                ctaListHolder.setAddedCtaItemInfoListData(addedCtaItemInfoListData);
                CTAItemInfoList enabledCTAList = ctaListHolder.getEnabledCtaList();
                if (enabledCTAList != null) {
                    List<String> activeCTAId = new ArrayList<>();
                    for (CTAItemInfo item : enabledCTAList.getCtaItemInfosList()) {
                        activeCTAId.add(item.getCtaId());
                    }

                    // An empty enabled list sends no activate message; the same rule applies to
                    // the disabled list below.
                    if (!activeCTAId.isEmpty()) {
                        BridgeMessage<List<String>> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.UPDATE_CTA_STATUS_ACTIVATE.ordinal(), activeCTAId);
                        ServiceBridge.getInstance().sendMessage(bridgeMessage);
                    }
                }

                CTAItemInfoList disabledCTAList = ctaListHolder.getDisabledCtaList();
                if (disabledCTAList != null) {
                    List<String> disableCTAId = new ArrayList<>();
                    for (CTAItemInfo item : disabledCTAList.getCtaItemInfosList()) {
                        disableCTAId.add(item.getCtaId());
                    }

                    if (!disableCTAId.isEmpty()) {
                        BridgeMessage<List<String>> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE.ordinal(), disableCTAId);
                        ServiceBridge.getInstance().sendMessage(bridgeMessage);
                    }
                }

                // The native message is posted on every pass that gets this far, even when neither
                // bridge message went out; because it comes after them, an exception in the bridge
                // steps skips it.
                ConfNativeMessageData cmdData = new ConfNativeMessageData(instType, ZmConfNativeMsgType.SIDECAR_CTA_LIST_CHANGED);
                // ConfStateManager.onConfNativeMsg checks whether it runs on the main thread, so
                // this method is meant to be called there; anything it throws lands in the catch
                // below.
                ConfStateManager.getInstance().onConfNativeMsg(new ConfNativeMessage(cmdData, ctaListHolder));
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

        /**
         * Wraps the success flag and URL in a StringFlagHolder and posts it to ConfStateManager as
         * SIDECAR_CTA_REQUEST_URL_RESULT; nothing goes over ServiceBridge.
         */
        public static void sendCtaUrlResult(int instType, boolean isOK, String url) {
            try {
                ListChangeModels.StringFlagHolder messageData = new ListChangeModels.StringFlagHolder();
                messageData.setFlag(isOK);
                messageData.setValue(url);
                ConfNativeMessageData cmdData = new ConfNativeMessageData(instType, ZmConfNativeMsgType.SIDECAR_CTA_REQUEST_URL_RESULT);
                ConfStateManager.getInstance().onConfNativeMsg(new ConfNativeMessage(cmdData, messageData));
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

        /**
         * Identical to sendCtaUrlResult except for the command type,
         * SIDECAR_CTA_REQUEST_RESOURCE_URL_RESULT, so handlers tell the two results apart by that
         * type alone.
         */
        public static void sendCtaResourceUrlResult(int instType, boolean isOK, String url) {
            try {
                ListChangeModels.StringFlagHolder messageData = new ListChangeModels.StringFlagHolder();
                messageData.setFlag(isOK);
                messageData.setValue(url);
                ConfNativeMessageData cmdData = new ConfNativeMessageData(instType, ZmConfNativeMsgType.SIDECAR_CTA_REQUEST_RESOURCE_URL_RESULT);
                ConfStateManager.getInstance().onConfNativeMsg(new ConfNativeMessage(cmdData, messageData));
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

        /**
         * Sends a CTA item id together with an action code to the Zapp module as
         * UPDATE_CTA_STATUS_MORE_ACTION.
         */
        public static void sendCtaMoreAction(@NotNull String id, int action) {
            try {
                ZappMsgModels.CtaMoreAction data = new ZappMsgModels.CtaMoreAction();
                data.setId(id);
                data.setAction(action);
                BridgeMessage<ZappMsgModels.CtaMoreAction> bridgeMessage = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.UPDATE_CTA_STATUS_MORE_ACTION.ordinal(), data);
                ServiceBridge.getInstance().sendMessage(bridgeMessage);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
