/*
 * Builds a tree of message-type subscriptions. Each node maps ZmConfInnerMsgType values to the
 * MessageHandler set subscribed at that node. A node that has both a parent and its own handler
 * registers that handler with the parent for the types it gains, and unregisters it once a type's
 * last local handler leaves. This lets each ancestor know which types some descendant still needs.
 * Every mutator checks that it runs on the main thread, and lookups hand out copies.
 */
package com.belrozo.videobox.conference.model.uievent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.handler.MessageHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class ConfInnerMsgNode implements ConfInnerMsgObserver {
    private static final String LOG_TAG = "ZmConfInnerMsgNode";
    @NonNull
    private HashMap<ZmConfInnerMsgType, HashSet<MessageHandler>> handlersByType = new HashMap<>();
    @Nullable
    private MessageHandler handler;
    @Nullable
    private ConfInnerMsgNode parentNode;

    public ConfInnerMsgNode(@Nullable ConfInnerMsgNode parentNode, @Nullable MessageHandler handler) {
        this.parentNode = parentNode;
        this.handler = handler;
    }

    /**
     * Collects only the types whose set became empty and passes just those up. Example: H is under
     * A and B, and K is also under A. Removing H for {A,B} leaves K under A, drops B, and asks the
     * parent to remove this node's handler for {B} only.
     */
    public void removeConfInnerMsgTypes(@NonNull MessageHandler handler, Set<ZmConfInnerMsgType> types) {
        Logger2.e(LOG_TAG, "removeConfInnerMsgTypes, handler=" + handler);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeConfInnerMsgTypes is not called from main thread");
        }
        if (!CollectionUtils.isEmpty(types)) {
            HashSet<ZmConfInnerMsgType> removedTypes = new HashSet<>();

            for (ZmConfInnerMsgType type : types) {
                HashSet<MessageHandler> list = this.handlersByType.get(type);
                if (list != null && !list.isEmpty()) {
                    list.remove(handler);
                    if (list.isEmpty()) {
                        this.handlersByType.remove(type);
                        removedTypes.add(type);
                    }
                }
            }

            // Skips the parent call when every listed type still has a local handler, so the
            // parent keeps routing those types here.
            if (!removedTypes.isEmpty() && this.parentNode != null && this.handler != null) {
                this.parentNode.removeConfInnerMsgTypes(this.handler, removedTypes);
            }

        }
    }

    /**
     * When CollectionUtils.isEmpty(types) holds, nothing changes and nothing reaches the parent.
     * Otherwise the whole types set is forwarded even if some types were already present, and the
     * parent's HashSet ignores the repeats.
     */
    public void addConfInnerMsgTypes(@NonNull MessageHandler handler, @Nullable Set<ZmConfInnerMsgType> types) {
        Logger2.e(LOG_TAG, "addConfInnerMsgTypes, handler=" + handler);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("addConfInnerMsgTypes is not called from main thread");
        }

        if (!CollectionUtils.isEmpty(types)) {
            for (ZmConfInnerMsgType type : types) {
                HashSet<MessageHandler> list = this.handlersByType.get(type);
                if (list == null) {
                    list = new HashSet<>();
                    this.handlersByType.put(type, list);
                }

                list.add(handler);
            }

            if (this.parentNode != null && this.handler != null) {
                this.parentNode.addConfInnerMsgTypes(this.handler, types);
            }

        }
    }

    /**
     * Single-type form of addConfInnerMsgTypes. HashMap accepts a null key, so a null type is
     * stored and forwarded like any other value.
     */
    public void addConfInnerMsgType(@NonNull MessageHandler handler, @Nullable ZmConfInnerMsgType type) {
        Logger2.e(LOG_TAG, "addConfInnerMsgType, handler=" + handler);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("addConfInnerMsgType is not called from main thread");
        }

        HashSet<MessageHandler> list = this.handlersByType.get(type);
        if (list == null) {
            list = new HashSet<>();
            this.handlersByType.put(type, list);
        }

        list.add(handler);
        if (this.parentNode != null && this.handler != null) {
            this.parentNode.addConfInnerMsgType(this.handler, type);
        }

    }

    /**
     * The parent loses this node's handler for the type only when the type's last local handler is
     * removed.
     */
    public void removeConfInnerMsgType(@NonNull MessageHandler handler, @Nullable ZmConfInnerMsgType type) {
        Logger2.e(LOG_TAG, "removeConfInnerMsgType, handler=" + handler);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeConfInnerMsgType is not called from main thread");
        }

        HashSet<MessageHandler> handlers = this.handlersByType.get(type);
        if (handlers != null && !handlers.isEmpty()) {
            handlers.remove(handler);
            if (handlers.isEmpty()) {
                this.handlersByType.remove(type);
                if (this.parentNode != null && this.handler != null) {
                    this.parentNode.removeConfInnerMsgType(this.handler, type);
                }
            }
        }

    }

    @Nullable
    public HashSet<MessageHandler> getConfInnerEventHandlers(@Nullable ZmConfInnerMsgType type) {
        HashSet<MessageHandler> handlers = this.handlersByType.get(type);
        // Returns null rather than an empty set when no handler listens, so callers must check for
        // null.
        if (handlers == null || handlers.isEmpty()) return null;
        Logger2.e(LOG_TAG, "getConfInnerEventHandlers, type=%s handlers size=%d", type != null ? type.name() : null, handlers.size());

        // Gives a copy, so handlers can subscribe or unsubscribe during dispatch without
        // disturbing the caller's iteration.
        return new HashSet<>(handlers);
    }

    public void clearConfInnerMsgTypes() {
        Logger2.e(LOG_TAG, "clearConfInnerMsgTypes, handler");
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("clearConfInnerMsgTypes is not called from main thread");
        }

        // The parent is told before clearing, because keySet is a live view of the map; clearing
        // first would pass up an empty set.
        if (this.parentNode != null && this.handler != null && !this.handlersByType.isEmpty()) {
            this.parentNode.removeConfInnerMsgTypes(this.handler, this.handlersByType.keySet());
        }

        this.handlersByType.clear();
    }
}
