package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Webinar chat recipients, answered by the default conference instance and its Q&A component. */
public class ConfChatHelper {

    private ConfChatHelper() {
    }

    /** Myself is host or co-host; false before myself is known. */
    public static boolean isMyselfHostOrCoHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHostCoHost();
    }

    /** The Q&A buddy with this node id; null without a Q&A component or such a buddy. */
    @Nullable
    public static ZoomQABuddy getQABuddyByNodeId(long nodeId) {
        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        return qaComponent == null ? null : qaComponent.getBuddyByNodeID(nodeId);
    }

    /** The Q&A buddy with this jid; null without a Q&A component or such a buddy. */
    @Nullable
    public static ZoomQABuddy getQABuddyByJid(String jid) {
        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        return qaComponent == null ? null : qaComponent.getBuddyByJID(jid);
    }

    /** The meeting hides the chat's "to" recipient picker (messages go to the default recipient); false without a context. */
    public static boolean isChatToSelectorHidden() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isChatToSelectorHidden();
    }
}
