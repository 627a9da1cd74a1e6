/*
 * Single-method contract in which a handler receives a typed inner message and returns a boolean
 * from handleMessage.
 */
package com.belrozo.videobox.conference.model.handler;

import com.belrozo.videobox.conference.model.message.ConfInnerMessage;

public interface MessageHandler  {
    <T> boolean handleMessage(ConfInnerMessage<T> msg);
}
