/*
 * Keeps one node of a tree that routes conference UI commands. Each node maps a command type to
 * the set of handlers that want it. It mirrors that interest upward by registering its own handler
 * with its parent for the same commands, and it drops that registration when its own set for a
 * command empties. Every add, remove and clear first checks that it runs on the main thread, and
 * getSessions hands out copies.
 */
package com.belrozo.videobox.conference.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class ConfUIEventsNode implements ConfUiCmdObserver {
    private static final String TAG = "ZmConfUIEventsNode";
    /**
     * No key is left mapped to an empty set: removals delete the key once its set empties, which
     * lets hasConfUICommands test only whether the map is empty.
     */
    private HashMap<ZmConfUICmdType, HashSet<UiCommandHandler>> sessionsByCmd = new HashMap<>();

    @Nullable
    private UiCommandHandler handler;
    /**
     * A node propagates to its parent only when both the parent and its own handler are set; a
     * root or handler-less node keeps changes local.
     */
    @Nullable
    private ConfUIEventsNode parentNode;

    public ConfUIEventsNode(@Nullable ConfUIEventsNode parent, @Nullable UiCommandHandler uiCommandHandler) {
        this.parentNode = parent;
        this.handler = uiCommandHandler;
    }

    @Override
    public void addConfUICommands(@NonNull UiCommandHandler cmdHandler, @Nullable Set<ZmConfUICmdType> cmdSet) {
        Logger2.info(TAG, "addConfUICommands, session=" + cmdHandler, new Object[0]);
        // The map and sets are plain HashMap and HashSet with no locking, so each mutator checks
        // the thread before changing them.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("addConfUICommands is not called from main thread");
        }
        // An empty command set changes nothing and nothing is propagated.
        if (!CollectionUtils.isEmpty(cmdSet)) {
            Iterator iterator = cmdSet.iterator();
            HashSet set;
            while(iterator.hasNext()) {
                ZmConfUICmdType cmd = (ZmConfUICmdType)iterator.next();
                set = (HashSet)this.sessionsByCmd.get(cmd);
                if (set == null) {
                    set = new HashSet();
                    this.sessionsByCmd.put(cmd, set);
                }

                set.add(cmdHandler);
            }

            // Register this node's own handler with the parent for the same commands
            if (this.parentNode != null && this.handler != null) {
                // Runs on every add, even when this node's handler is already registered above;
                // the parent's HashSet ignores the duplicate. Example: adding h1 for X, then h2
                // for X, leaves this node with X to {h1, h2} and the parent with X to {this
                // handler}.
                this.parentNode.addConfUICommands(this.handler, cmdSet);
            }
        }
    }

    @Override
    public void removeConfUICommands(@NonNull UiCommandHandler cmdHandler, @Nullable Set<ZmConfUICmdType> cmdSet) {
        Logger2.info(TAG, "removeConfUICommands, session=" + cmdHandler, new Object[0]);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeConfUICommands is not called from main thread");
        }
        if (!CollectionUtils.isEmpty(cmdSet)) {
            // Collects only the commands whose handler set has just become empty.
            HashSet<ZmConfUICmdType> rlt = new HashSet<>();
            Iterator iterator = cmdSet.iterator();
            boolean isEmpty;

            HashSet handlers;
            while(iterator.hasNext()) {
                ZmConfUICmdType cmd = (ZmConfUICmdType)iterator.next();
                handlers = (HashSet)this.sessionsByCmd.get(cmd);
                if (handlers != null && !handlers.isEmpty()) {
                    // Removing a handler that is not in the set leaves it unchanged, so the
                    // command stays and is not passed up. Continuing the add example: removing h1
                    // leaves X to {h2} and the parent untouched, and removing h2 then drops X here
                    // and from the parent.
                    handlers.remove(cmdHandler);
                    isEmpty = handlers.isEmpty();
                    if (isEmpty) {
                        this.sessionsByCmd.remove(cmd);
                        rlt.add(cmd);
                    }
                }
            }

            // Only commands no longer handled by any session are removed from the parent
            isEmpty = rlt.isEmpty();
            if (!isEmpty && this.parentNode != null && this.handler != null) {
                this.parentNode.removeConfUICommands(this.handler, rlt);
            }
        }
    }

    @Override
    public void removeUiCmdListener(UiCommandHandler session, ZmConfUICmdType cmd) {
        Logger2.info(TAG, "removeConfUICommand, session=" + session, new Object[0]);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeConfUICommand is not called from main thread");
        }

        // Single-command form of removeConfUICommands, with the same rule that the parent is only
        // told when the set empties.
        HashSet<UiCommandHandler> handlers = (HashSet)this.sessionsByCmd.get(cmd);
        if (handlers != null && !handlers.isEmpty()) {
            handlers.remove(session);
            boolean isEmpty = handlers.isEmpty();
            if (isEmpty) {
                this.sessionsByCmd.remove(cmd);
                if (this.parentNode != null && this.handler != null) {
                    this.parentNode.removeUiCmdListener(this.handler, cmd);
                }
            }
        }
    }

    @Override
    public void addUiCmdListener(UiCommandHandler session, ZmConfUICmdType cmd) {
        Logger2.info(TAG, "addConfUICommand, session=" + session, new Object[0]);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("addConfUICommand is not called from main thread");
        }

        HashSet<UiCommandHandler> handlers = (HashSet)this.sessionsByCmd.get(cmd);
        if (handlers == null) {
            handlers = new HashSet<>();
            this.sessionsByCmd.put(cmd, handlers);
        }

        // As with addConfUICommands, the parent is told on every add, and duplicates are absorbed
        // by its set.
        handlers.add(session);
        if (this.parentNode != null && this.handler != null) {
            this.parentNode.addUiCmdListener(this.handler, cmd);
        }

    }

    @Nullable
    public HashSet<UiCommandHandler> getSessions(ZmConfUICmdType cmd) {
        HashSet<UiCommandHandler> handlers = (HashSet)this.sessionsByCmd.get(cmd);
        if (handlers != null && !handlers.isEmpty()) {
            // Returns a copy, so later changes to this node do not alter the caller's set; an
            // absent or empty entry gives null rather than an empty set.
            return new HashSet(handlers);
        } else {
            return null;
        }
    }

    public boolean hasConfUICommands() {
        return !this.sessionsByCmd.isEmpty();
    }

    public void clearConfUICommands() {
        Logger2.info(TAG, "clearConfUICommands, session=", new Object[0]);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("clearConfUICommands is not called from main thread");
        }
        // The parent is told before the clear because keySet is a live view: after clear() it
        // would be empty and nothing would be removed above.
        if (this.parentNode != null && this.handler != null && !this.sessionsByCmd.isEmpty()) {
            this.parentNode.removeConfUICommands(this.handler, this.sessionsByCmd.keySet());
        }
        this.sessionsByCmd.clear();
    }
}
