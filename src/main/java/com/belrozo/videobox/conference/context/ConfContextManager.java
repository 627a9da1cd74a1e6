/*
 * Tracks each ZMActivity of the meeting with its own pair of nodes and at most one ConfContext per
 * ZmUISessionType, made lazily by that activity's factory. Activities enter through onCreate,
 * onActivityCreated or getOrCreateContext, and leave through onDestroy, which tells their sessions
 * and clears the nodes. Native messages are mapped through ConfCommandMap to UI commands and go to
 * the handlers in every activity's UI node. Inner messages reach only the named activity's inner
 * node. Chat, user-event and status batches go to every session of every activity.
 */
package com.belrozo.videobox.conference.context;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.ConfEventListener;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.handler.MessageHandler;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Keeps the UI sessions (ConfContext) of each activity, forwards the activity lifecycle to them and
 * routes the conference events and inner messages to the sessions that registered for them.
 */
public class ConfContextManager implements ConfEventListener {
    private static final String TAG = "ZmConfContextManager";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ConfContextManager INSTANCE = new ConfContextManager();

    /** The sessions of one activity and the two nodes they register in. */
    private static class ActivityContexts {
        /**
         * Null when the activity came in through onActivityCreated or getOrCreateContext.
         * Lifecycle calls then pass CONF_NORMAL to the sessions, while the factory still receives
         * null.
         */
        @Nullable
        final ZmContextGroupSessionType group;
        @NonNull
        final ContextSessionInfoFactory factory;
        /**
         * Each activity gets its own nodes, and every session made for that activity is handed
         * these same two.
         */
        final ConfUIEventsNode uiEventsNode = new ConfUIEventsNode(null, null);
        final ConfInnerMsgNode innerMsgNode = new ConfInnerMsgNode(null, null);
        /**
         * Being keyed by enum, the map holds at most one session per type and iterates in the
         * order the types are declared.
         */
        final EnumMap<ZmUISessionType, ConfContext> contexts = new EnumMap<>(ZmUISessionType.class);

        ActivityContexts(@Nullable ZmContextGroupSessionType group, @NonNull ContextSessionInfoFactory factory) {
            this.group = group;
            this.factory = factory;
        }
    }

    /** Weak keys: an activity that never reports onDestroy here does not stay reachable. */
    private final WeakHashMap<ZMActivity, ActivityContexts> activities = new WeakHashMap<>();

    private ConfContextManager() {
    }

    public static ConfContextManager getInstance() {
        return INSTANCE;
    }

    /** Tracks an activity that opened during the meeting, so its sessions can be created on demand. */
    public void onActivityCreated(Activity activity) {
        // The containsKey guard keeps an entry already made by onCreate, so its group and factory
        // are not replaced with the defaults.
        if (activity instanceof ZMActivity && !activities.containsKey(activity)) {
            activities.put((ZMActivity) activity, new ActivityContexts(null, ContextSessionInfoFactory.create()));
        }
    }

    public void onCreate(@NonNull ZMActivity activity, @NonNull ZmContextGroupSessionType group,
            @NonNull ContextSessionInfoFactory factory) {
        // Replaces any entry already present, including one from onActivityCreated; the sessions
        // of the replaced entry are dropped without onActivityDestroy.
        activities.put(activity, new ActivityContexts(group, factory));
    }

    @Nullable
    public ConfContext getOrCreateContext(@NonNull ZMActivity activity, @NonNull ZmUISessionType type) {
        ActivityContexts holder = activities.get(activity);
        // An unknown activity gets a default entry here, so sessions can be made for an activity
        // that no lifecycle call registered.
        if (holder == null) {
            holder = new ActivityContexts(null, ContextSessionInfoFactory.create());
            activities.put(activity, holder);
        }
        ConfContext context = holder.contexts.get(type);
        if (context == null) {
            // The factory receives the raw group, null included; ContextSessionInfoFactory uses
            // that null to give the meeting's own activity a MainDialogSession.
            context = holder.factory.createContext(holder.group, type, holder.uiEventsNode, holder.innerMsgNode);
            holder.contexts.put(type, context);
            // The session is put in the map before onSessionStart runs. A getOrCreateContext call
            // for the same type made from within onSessionStart therefore returns this session and
            // does not build a second one.
            context.onSessionStart(activity, holder.group != null ? holder.group : ZmContextGroupSessionType.CONF_NORMAL);
        }
        return context;
    }

    public void onRestoreInstanceState(@NonNull ZMActivity activity, @Nullable Bundle savedInstanceState) {
        // Only logs; no session state is written to or read from the bundle.
        Logger2.d(TAG, "onRestoreInstanceState " + activity);
    }

    public void onSaveInstanceState(@NonNull ZMActivity activity, @NonNull Bundle outState) {
        Logger2.d(TAG, "onSaveInstanceState " + activity);
    }

    public void onStart(@NonNull ZMActivity activity) {
        ActivityContexts holder = activities.get(activity);
        if (holder == null) {
            return;
        }
        ZmContextGroupSessionType group = holder.group != null ? holder.group : ZmContextGroupSessionType.CONF_NORMAL;
        // Iterates over a snapshot, so a session created during one of these callbacks is not
        // started in this pass.
        for (ConfContext context : new ArrayList<>(holder.contexts.values())) {
            context.onActivityStart(activity, group);
        }
    }

    public void onResume(@NonNull ZMActivity activity) {
        ActivityContexts holder = activities.get(activity);
        if (holder == null) {
            return;
        }
        for (ConfContext context : new ArrayList<>(holder.contexts.values())) {
            context.onActivityResume(activity);
        }
    }

    public void onPause(@NonNull ZMActivity activity) {
        // Only logs; the sessions receive no pause or stop call.
        Logger2.d(TAG, "onPause " + activity);
    }

    public void onStop(@NonNull ZMActivity activity) {
        Logger2.d(TAG, "onStop " + activity);
    }

    public void onDestroy(@NonNull ZMActivity activity) {
        // The entry is removed before the sessions are told. Lifecycle calls made from their
        // onActivityDestroy therefore find no entry and return early, though a getOrCreateContext
        // call from there would make a fresh one.
        ActivityContexts holder = activities.remove(activity);
        if (holder == null) {
            return;
        }
        for (ConfContext context : new ArrayList<>(holder.contexts.values())) {
            context.onActivityDestroy(activity);
        }
        holder.contexts.clear();
        // The nodes are cleared as well, because each session keeps its own reference to them
        // after the entry is gone.
        holder.uiEventsNode.clearConfUICommands();
        holder.innerMsgNode.clearConfInnerMsgTypes();
    }

    /** Returns true when a session of the activity consumed the result. */
    public boolean onActivityResult(@NonNull ZMActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
        ActivityContexts holder = activities.get(activity);
        if (holder == null) {
            return false;
        }
        for (ConfContext context : new ArrayList<>(holder.contexts.values())) {
            // The first session that returns true stops the loop, so later sessions in declaration
            // order never see this result.
            if (context.onActivityResult(activity, requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /** Hands an inner message to the handlers the activity registered for its type. */
    public <T> boolean sendInnerMsg(@NonNull ZMActivity activity, @NonNull ConfInnerMessage<T> msg) {
        ActivityContexts holder = activities.get(activity);
        if (holder == null) {
            return false;
        }
        // Looked up only in this activity's inner node; other activities' registrations are not
        // consulted.
        HashSet<MessageHandler> handlers = holder.innerMsgNode.getConfInnerEventHandlers(msg.getType());
        if (handlers == null || handlers.isEmpty()) {
            return false;
        }
        boolean handled = false;
        for (MessageHandler handler : new ArrayList<>(handlers)) {
            // The call comes before the || operator, so every handler runs even after one has
            // returned true. For example, handlers returning false, true and false are all called,
            // and the result is true.
            handled = handler.handleMessage(msg) || handled;
        }
        return handled;
    }

    @Override
    public boolean hasConfUINativeEvents() {
        for (ActivityContexts holder : activities.values()) {
            if (holder.uiEventsNode.hasConfUICommands()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> boolean onConfNativeMsg(ConfNativeMessage<T> confNativeMessage) {
        // A native type with no UI command of the same name has no entry, so it is dropped here
        // and false is returned.
        ZmConfUICmdType type = ConfCommandMap.commands.get(confNativeMessage.getMessageData().getCmd());
        if (type == null) {
            return false;
        }
        // The new command carries the native message's instance type, the mapped UI type and the
        // unchanged payload.
        return sendUICommand(new ConfUICommand<>(
                new ConfUICmdData(confNativeMessage.getMessageData().getInstType(), type), confNativeMessage.getPayload()));
    }

    @Override
    public <T> boolean sendUICommand(ConfUICommand<T> confUICommand) {
        boolean handled = false;
        // Unlike sendInnerMsg, this goes through every tracked activity, each over a copy, so
        // handlers may register or unregister while it runs.
        for (ActivityContexts holder : new ArrayList<>(activities.values())) {
            HashSet<UiCommandHandler> handlers = holder.uiEventsNode.getSessions(confUICommand.getCmdInfo().getType());
            // An activity with no handlers for this type is skipped; an empty set also results in
            // no calls.
            if (handlers == null) {
                continue;
            }
            for (UiCommandHandler handler : new ArrayList<>(handlers)) {
                // As in sendInnerMsg, every handler runs and the result is true if any of them
                // returned true.
                handled = handler.handleUICommand(confUICommand) || handled;
            }
        }
        return handled;
    }

    /**
     * Flattens every activity's sessions into a fresh list; activities come in WeakHashMap order,
     * and each activity's sessions in declaration order.
     */
    private List<ConfContext> allContexts() {
        List<ConfContext> list = new ArrayList<>();
        for (ActivityContexts holder : activities.values()) {
            list.addAll(holder.contexts.values());
        }
        return list;
    }

    @Override
    public boolean onChatMessagesReceived(int instType, boolean isLargeGroup, List<ChatMessage> messages) {
        boolean handled = false;
        for (ConfContext context : allContexts()) {
            // The same message list goes to every session, and each one is called whatever the
            // earlier ones returned.
            handled = context.onChatMessagesReceived(instType, isLargeGroup, messages) || handled;
        }
        return handled;
    }

    @Override
    public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, List<ZmConfUserEventInfo> events) {
        boolean handled = false;
        for (ConfContext context : allContexts()) {
            handled = context.onUserEvents(instType, isLargeGroup, eventType, events) || handled;
        }
        return handled;
    }

    @Override
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        boolean handled = false;
        for (ConfContext context : allContexts()) {
            handled = context.onUserStatusChanged(instType, cmd, userId, userAction) || handled;
        }
        return handled;
    }

    @Override
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds) {
        boolean handled = false;
        for (ConfContext context : allContexts()) {
            handled = context.onUsersStatusChanged(instType, isLargeGroup, cmd, userIds) || handled;
        }
        return handled;
    }
}
