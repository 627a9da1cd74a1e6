package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.webwb.utils.WebWbUtils;

/**
 * Tells the conference screen that the web whiteboard (cloud document) UI changed, through the
 * cloud-document UI commands of the current conference instance.
 */
public class ConfWbUiHelper {

    private ConfWbUiHelper() {
    }

    /** The document UI follows the canvas: shown while the canvas is started. */
    public static void refreshCloudDocumentUi() {
        send(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, WebWbUtils.isCanvasShown());
    }

    /** A whiteboard page was opened, so the document UI is shown. */
    public static void refreshUiOnPageOpen() {
        send(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, true);
    }

    public static void hideWbUi() {
        send(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, false);
    }

    /** Reports the document as closed; true when the conference screen handled it. */
    public static boolean stopWbUi() {
        return send(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, null);
    }

    /** Puts the conference controls back (the share icon) after the whiteboard closed. */
    public static void restoreConfUi() {
        send(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, true);
    }

    private static boolean send(ZmConfUICmdType type, Object data) {
        return ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand<>(new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), type), data));
    }
}
