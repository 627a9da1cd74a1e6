/*
 * Renders a system message about adding an app to a channel. The body is decoded by message type
 * into text. A clickable "more detail" link is appended when the messenger provides one. The
 * result becomes the item's body with viewType 87, and the method returns null when no body
 * results.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.msgbody.MsgBodyEncodeListKt;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ImHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public class MentionAppMessageModel extends SystemMessageBaseModel {

  @Override
  public MessageItem render(MessageItem msgItem,
                            MessengerInstance model,
                            NavigationComponent navComponent,
                            Context context,
                            @NonNull ZoomMessenger zoomMessenger,
                            @NonNull ZoomMessage imMessage,
                            MessageItemContext mcontext) {
    super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

    CharSequence body = imMessage.getBody();
    msgItem.viewType = 87;
    // The decoder result is cast to CharSequence. A null body is passed in as null.
    CharSequence message = (CharSequence) MsgBodyEncodeListKt.getDecoder().decode(imMessage.getMessageType(), body == null ? null : body.toString());
    if (message != null) {
      // A builder returned by the decoder is appended to directly. Any other CharSequence is first
      // copied into a new builder so the link can be added.
      SpannableStringBuilder spannableStringBuilder = message instanceof SpannableStringBuilder ? (SpannableStringBuilder)message : new SpannableStringBuilder(message);
      appendAppDetailLink(context, model, spannableStringBuilder);
      msgItem.messageBody = spannableStringBuilder;
    }

    // This tests msgItem.messageBody rather than the decoded value. When decoding gives null, the
    // outcome depends on whatever body the item already held.
    if (msgItem.messageBody == null) {
      return null;
    }
    return msgItem;
  }

  private void appendAppDetailLink(Context context, MessengerInstance model, SpannableStringBuilder message) {
    // Uses the model's messenger, not the zoomMessenger passed to render.
    ZoomMessenger zoomMessenger = model.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    String moreDetailLink = zoomMessenger.getManageAppInChannelMoreDetailLink();
    // A missing or empty link leaves the decoded text unchanged.
    if (StringUtils.isEmptyOrNull(moreDetailLink)) {
      return;
    }
    // A space separates the text from the link label.
    message.append(" ");
    message.append(ImHelper.createClickableLink(context.getString(R.string.zm_mm_mention_add_to_channel_add_app_more_detail_804604), moreDetailLink));
  }
}
