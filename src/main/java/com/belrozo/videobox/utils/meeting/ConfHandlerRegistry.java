/*
 * Resolves the fragment's conference context for the given UI session type, then adds or removes a
 * handler on one of that context's two nodes: UI command handlers go to the UI events node and
 * message handlers go to the inner message node. The Java overload chosen by the handler's static
 * type decides which node is used. When the fragment's activity is not a ZMActivity, no context is
 * found and the call does nothing. Each unregister takes the same arguments as its register, so
 * the same handler and type set are removed from the node they were added to.
 */
package com.belrozo.videobox.utils.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.context.ConfContext;
import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.MessageHandler;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Set;

import us.zoom.uicommon.activity.ZMActivity;

/** Adds and removes a fragment's conference handlers on the UI session of its activity. */
public class ConfHandlerRegistry {

    @Nullable
    private static ConfContext getContext(@NonNull Fragment fragment, @NonNull ZmUISessionType type) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has a null activity, which also fails this instanceof check, so it
        // ends up here rather than throwing.
        if (!(activity instanceof ZMActivity)) {
            return null;
        }
        // The context is looked up per activity and session type, so handlers registered from
        // different fragments of one activity share it.
        return ConfContextManager.getInstance().getOrCreateContext((ZMActivity) activity, type);
    }

    public static void register(@NonNull Fragment fragment, @NonNull ZmUISessionType type,
            @NonNull UiCommandHandler handler, @Nullable Set<ZmConfUICmdType> cmdTypes) {
        ConfContext context = getContext(fragment, type);
        if (context != null) {
            // The set of command types is passed through unchanged, null included.
            context.getUiEventsNode().addConfUICommands(handler, cmdTypes);
        }
    }

    public static void unregister(@NonNull Fragment fragment, @NonNull ZmUISessionType type,
            @NonNull UiCommandHandler handler, @Nullable Set<ZmConfUICmdType> cmdTypes) {
        ConfContext context = getContext(fragment, type);
        if (context != null) {
            context.getUiEventsNode().removeConfUICommands(handler, cmdTypes);
        }
    }

    public static void register(@NonNull Fragment fragment, @NonNull ZmUISessionType type,
            @NonNull MessageHandler handler, @Nullable Set<ZmConfInnerMsgType> msgTypes) {
        ConfContext context = getContext(fragment, type);
        if (context != null) {
            // Message handlers use the inner message node, which is separate from the UI events
            // node used for commands.
            context.getInnerMsgNode().addConfInnerMsgTypes(handler, msgTypes);
        }
    }

    public static void unregister(@NonNull Fragment fragment, @NonNull ZmUISessionType type,
            @NonNull MessageHandler handler, @Nullable Set<ZmConfInnerMsgType> msgTypes) {
        ConfContext context = getContext(fragment, type);
        if (context != null) {
            context.getInnerMsgNode().removeConfInnerMsgTypes(handler, msgTypes);
        }
    }
}
