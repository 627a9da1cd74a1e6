/*
 * Extends ConfEventListener with one generic method that takes a typed UI command and returns a
 * boolean.
 */
package com.belrozo.videobox.conference.model.handler;

import com.belrozo.videobox.conference.model.ConfEventListener;
import com.belrozo.videobox.conference.model.message.ConfUICommand;

public interface UiCommandHandler extends ConfEventListener {
    <T> boolean handleUICommand(ConfUICommand<T> cmd);
}
