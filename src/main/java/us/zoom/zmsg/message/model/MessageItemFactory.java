/*
 * Maps each ZoomMessage type code to a MessageRenderer and drives that renderer over a MessageItem
 * supplied by the caller. A new renderer is built on every call, so no renderer state carries over
 * between messages. create picks a renderer in the switch, then two context checks may replace
 * that choice. render then fills the item, and only if it returns non-null does
 * renderWithDecryption run on the same renderer.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class MessageItemFactory {
    private static final String TAG = "MessageItemFactory";


    /**
     * Chooses a renderer from the message type and renders into the given item. Returns null when
     * the renderer returns null; otherwise runs renderWithDecryption and returns the same item that was
     * passed in.
     */
    public static MessageItem create(MessageItem messageItem, MessengerInstance messengerInstance,
                                     NavigationComponent navigationComponent,
                                     Context context, ZoomMessenger zoomMessenger,
                                     ZoomMessage zoomMessage,
                                     MessageItem.MessageItemContext messageItemContext) {
        int msgType = zoomMessage.getMessageType();
        MessageRenderer messageModel;
        // Several codes share one renderer; for example 1, 5 and 6 all go to TextStyleMessageItem,
        // which tells 6 apart itself when picking the item type. Code 89 is listed on its own but
        // gets the same DefaultTypeBinder as the default branch.
        switch (msgType) {
            case 21:
            case 25:
            case 26:
            case 22:
            case 27:
            case 40:
            case 24:
            case 23:
            case 28:
            case 20:
                messageModel = new GroupMessageBinder();
                break;
            case 11:
                messageModel = new AddonMessageBinder();
                break;
            case 89:
                messageModel = new DefaultTypeBinder();
                break;
            case 12:
                messageModel = new BodyTypeBinder();
                break;
            case 3:
            case 4:
            case 16:
            case 100:
                // Types 3, 4, 16 and 100 are logged and given EmptyMessageItem, whose null render
                // makes create return null. Type 16 can still be handled by the forwarding check
                // below.
                Logger2.logFormat(TAG, "fetchFieldsInfo, message type:%d not need to handle", msgType);
                messageModel = new EmptyMessageItem();
                break;
            case 83:
            case 87:
                messageModel = new TextBodyMessageItem();
                break;
            case 82:
                messageModel = new PinMessageModel();
                break;
            case 35:
            case 36:
                messageModel = new MentionAppMessageModel();
                break;
            case 1:
            case 5:
            case 6:
                messageModel = new TextStyleMessageItem();
                break;
            case 7:
            case 2:
                messageModel = new AudioMessageBinder();
                break;
            case 18:
                messageModel = new ZappMessageBinder();
                break;
            case 86:
                messageModel = new MentionGroupMessageItem();
                break;
            case 33:
            case 34:
                messageModel = new TextMessageBinder();
                break;
            case 0:
            case 17:
                messageModel = new TextMessageProcessor();
                break;
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
                messageModel = new ActionTypeMapper();
                break;
            case 88:
                messageModel =  new PlainMessageItem();
                break;
            case 13:
                messageModel =  new FileMessageBinder();
                break;
            case 10:
                messageModel = new FileTransferMessageModel();
                break;
            case 85:
            case 15:
                messageModel =  new FileIntegrationBinder();
                break;
            case 14:
                messageModel =  new RobotMessageBinder();
                break;
            case 101:
            case 102:
            case 103:
            case 104:
                messageModel = new PhoneCallMessageModel();
                break;
            case 62:
                messageModel = new ScheduleMeetingMessageModel();
                break;
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
                messageModel = new SystemTextMessageModel();
                break;
            case 80:
                messageModel = new RevokeMessageBinder();
                break;
            case 70:
                messageModel = new E2eInviteBinder();
                break;
            case 71:
                messageModel = new E2eInviteAcceptedBinder();
                break;
            case 37:
            case 38:
            case 39:
                messageModel = new EncodeListBinder();
                break;
            case 60:
                messageModel = new ScheduleMeetingBinder();
                break;
            case 61:
                messageModel = new SummaryMessageItem();
                break;
            case 30:
            case 31:
            case 32:
            case 29:
                messageModel = new ContentTypeMapper();
                break;
            case 99:
                messageModel = new SimpleTypeBinder();
                break;
            // Unlisted types are not dropped; they go to DefaultTypeBinder.
            default:
                messageModel = new DefaultTypeBinder();
                break;
        }
        // A forwarded message in a context that forbids forwarding is dropped whatever its type:
        // the switch choice is replaced by EmptyMessageItem, so create returns null.
        if (!messageItemContext.isForwardAllowed() && zoomMessage.isForwardedMessage()) {
            messageModel = new EmptyMessageItem();
        }
        // Only when forwarding is allowed does type 16 go to RobotMessageBinder instead of being
        // dropped. The two checks test opposite values of isForwardAllowed, so at most one of them
        // overrides the switch.
        if (messageItemContext.isForwardAllowed()) {
            if (msgType == 16) {
                messageModel = new RobotMessageBinder();
            }
        }
        // Only whether the result is null matters; the returned object is not used. Renderers
        // write into messageItem directly, so fields set before a null return (for example
        // itemType 75 from MentionGroupMessageItem) stay on the caller's item even though create
        // returns null.
        if (messageModel.render(messageItem, messengerInstance, navigationComponent, context, zoomMessenger, zoomMessage, messageItemContext) == null) {
            return null;
        }
        // Runs on the same renderer instance after render, so it sees the fields render just
        // filled in. Its result is ignored and the caller's own item is returned.
        messageModel.renderWithDecryption(messageItem, messengerInstance, navigationComponent, context, zoomMessenger, zoomMessage, messageItemContext);
        return messageItem;
    }


}
