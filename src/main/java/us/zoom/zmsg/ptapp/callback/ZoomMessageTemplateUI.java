/*
 * Relays message-template and robot-message notifications to registered listeners. Most events
 * carry only strings and flags and are passed through unchanged. Only the select-command response
 * arrives as bytes, which parse() decodes into a SelectParam. The constructor registers the object
 * with its MessengerInstance before creating the native peer. release() frees the peer and resets
 * the handle to 0, so initialized() then reports false.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;
import androidx.annotation.Nullable;
import us.google.protobuf.Parser;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Native callbacks about message templates, passed on to the listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class ZoomMessageTemplateUI implements IClearable {
  private static final String TAG = "ZoomMessageTemplateUI";
  /**
   * Filled only by addListener, so each entry can be cast to IZoomMessageTemplateUIListener during
   * dispatch.
   */
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * 0 means there is no native peer: nativeInit() threw or returned 0, or release() already ran.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface IZoomMessageTemplateUIListener extends ZmMarker {
    default void notifySubChannelUnreadMsg(String sessionID, String messageID) {
    }

    default void notifyDatepickerCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    }

    default void notifyTimepickerCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    }

    default void notifyRadioButtonCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    }

    default void notifyCheckBoxsCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    }

    default void notifyTextAreaCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    }

    default void Notify_EditRobotMessage(String sessionId, String messageId) {
    }

    default void Notify_RevokeRobotMessage(String sessionId, String messageId, String replyId, String cmdMessageId) {
    }

    default void Notify_SelectCommandResponse(boolean success, IMProtos.SelectParam selectParam) {
    }

    default void notify_RevokeLinkUnfuringMessage(String sessionId, String linkId) {
    }

    default void notify_EditLinkUnfuringMessage(String sessionId, String linkId) {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleZoomMessageTemplateUIListener implements IZoomMessageTemplateUIListener {
  }

  /**
   * The object is registered even if init() fails afterwards, because registration comes first.
   */
  public ZoomMessageTemplateUI(MessengerInstance instance) {
    instance.registerClearable(this);
    init();
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  /**
   * A throw from nativeInit() is logged and not rethrown, so construction still completes, with
   * handle 0.
   */
  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ZoomMessageTemplateUI failed");
    }
  }

  protected boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  public void release() {
    // The handle is read once and zeroed after nativeUninit, so a second release() does nothing.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
      this.mNativeHandle = 0;
    }
  }

  /**
   * Turns a null array or any parse exception into null without logging; callers pass the result
   * on as is.
   */
  @Nullable
  private static <T> T parse(@Nullable byte[] data, Parser<T> parser) {
    if (data == null) {
      return null;
    }
    try {
      return parser.parseFrom(data);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Like the other string-only callbacks below, this forwards its arguments unchanged to each
   * registered listener.
   */
  protected void notifySubChannelUnreadMsg(String sessionID, String messageID) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notifySubChannelUnreadMsg(sessionID, messageID);
    }
  }

  /**
   * The five picker and input responses share one shape (sessionID, msgGuid, actionId, responseId
   * and the success flag), and all of it is passed through.
   */
  protected void notifyDatepickerCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notifyDatepickerCommandResponse(sessionID, msgGuid, actionId, responseId, isSuccess);
    }
  }

  protected void notifyTimepickerCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notifyTimepickerCommandResponse(sessionID, msgGuid, actionId, responseId, isSuccess);
    }
  }

  protected void notifyRadioButtonCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notifyRadioButtonCommandResponse(sessionID, msgGuid, actionId, responseId, isSuccess);
    }
  }

  protected void notifyCheckBoxsCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notifyCheckBoxsCommandResponse(sessionID, msgGuid, actionId, responseId, isSuccess);
    }
  }

  protected void notifyTextAreaCommandResponse(String sessionID, String msgGuid, String actionId, String responseId, boolean isSuccess) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notifyTextAreaCommandResponse(sessionID, msgGuid, actionId, responseId, isSuccess);
    }
  }

  protected void Notify_EditRobotMessage(String sessionId, String messageId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).Notify_EditRobotMessage(sessionId, messageId);
    }
  }

  /**
   * All four ids are forwarded without checks, so listeners may receive null or empty values.
   */
  protected void Notify_RevokeRobotMessage(String sessionId, String messageId, String replyId, String cmdMessageId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).Notify_RevokeRobotMessage(sessionId, messageId, replyId, cmdMessageId);
    }
  }

  protected void Notify_SelectCommandResponse(boolean success, byte[] selectParamData) {
    // Decoded once before the loop; a missing or undecodable payload gives every listener a null
    // selectParam next to the success flag. Example: Notify_SelectCommandResponse(true, null)
    // calls each listener with (true, null).
    IMProtos.SelectParam selectParam = parse(selectParamData, IMProtos.SelectParam.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).Notify_SelectCommandResponse(success, selectParam);
    }
  }

  /**
   * notify_RevokeLinkUnfuringMessage and notify_EditLinkUnfuringMessage each take a session id and
   * a link id and forward both unchanged.
   */
  protected void notify_RevokeLinkUnfuringMessage(String sessionId, String linkId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notify_RevokeLinkUnfuringMessage(sessionId, linkId);
    }
  }

  protected void notify_EditLinkUnfuringMessage(String sessionId, String linkId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomMessageTemplateUIListener) entry).notify_EditLinkUnfuringMessage(sessionId, linkId);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(IZoomMessageTemplateUIListener listener) {
    if (listener == null) {
      return;
    }
    // Removing first means a second addListener call with the same listener still leaves one
    // entry.
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(IZoomMessageTemplateUIListener listener) {
    mListenerList.remove(listener);
  }
}

