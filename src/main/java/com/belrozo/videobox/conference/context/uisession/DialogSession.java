/*
 * Base for conference sessions that own dialogs. It holds the message-type sets that a subclass
 * subscribes with, and the maps that keep each shown dialog by its type. The constructor seeds the
 * inner message set with the two show-dialog types. Subclass constructors then add their own types
 * to the same sets before the session starts.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.ConfContext;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import java.util.HashMap;
import java.util.HashSet;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * 对话框的管理session父类
 */
public class DialogSession extends ConfContext {
    /**
     * Filled only in constructors. Subclasses pass these same set objects to the event nodes both
     * on start and on destroy, so adding to them after start would make the removal set differ
     * from the registered one.
     */
    protected final HashSet<ZmConfUICmdType> uiCommandTypes = new HashSet<>();
    protected final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();

    /**
     * Keyed by type, so only one dialog per type is tracked. MainDialogSession removes and
     * dismisses the old entry before it stores a new one.
     */
    protected HashMap<ZmAlertDialogType, ZmDialog> alertDialogs = new HashMap<>();
    protected HashMap<ZmDialogFragmentType, ZMDialogFragment> dialogFragments =
            new HashMap<>();

    public DialogSession(@NonNull ConfUIEventsNode uiEventsNode,
            @NonNull ConfInnerMsgNode innerMsgNode) {
        super(uiEventsNode, innerMsgNode);
        innerMsgTypes.add(ZmConfInnerMsgType.SHOW_ALERT_DIALOG);
        innerMsgTypes.add(ZmConfInnerMsgType.SHOW_DIALOG_FRAGMENT);
    }
}
