/*
 * Declares subscribing and unsubscribing a MessageHandler to inner message types, one type or a
 * set at a time. ConfInnerMsgNode implements it and forwards changes to its parent node.
 */
package com.belrozo.videobox.conference.model.uievent;

import com.belrozo.videobox.conference.model.handler.MessageHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;

import java.util.Set;

public interface ConfInnerMsgObserver {
    void removeConfInnerMsgTypes(MessageHandler handler, Set<ZmConfInnerMsgType> types);

    void addConfInnerMsgTypes(MessageHandler handler, Set<ZmConfInnerMsgType> types);

    void addConfInnerMsgType(MessageHandler handler, ZmConfInnerMsgType type);

    void removeConfInnerMsgType(MessageHandler handler, ZmConfInnerMsgType type);
}
