/*
 * Maps an integer message type to a newly obtained chat message view and applies the sender flag
 * to it. createMessageView switches on the MessageTypes constants. Some types are handed to
 * factory methods on the chat controller, reached through the NavigationComponent. Others
 * construct a concrete AbsMessageView subclass directly, passing the context plus whichever of the
 * messenger instance, navigation component or chat controller that view takes. After the switch, a
 * view created for the local user gets setIsMe(true) followed by a refresh, and types without a
 * case produce null.
 */
package us.zoom.zmsg.message.adapter;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.CallMessageView;
import us.zoom.zmsg.view.mm.message.CommentSplitView;
import us.zoom.zmsg.view.mm.message.DateMessageView;
import us.zoom.zmsg.view.mm.message.FileMessageView;
import us.zoom.zmsg.view.mm.message.ForwardMessageView;
import us.zoom.zmsg.view.mm.message.ImageMessageView;
import us.zoom.zmsg.view.mm.message.LinkMessageView;
import us.zoom.zmsg.view.mm.message.MessageBelowNewCommentView;
import us.zoom.zmsg.view.mm.message.MessageBelowNewMsgView;
import us.zoom.zmsg.view.mm.message.MessageBookmarkView;
import us.zoom.zmsg.view.mm.message.MessageBotView;
import us.zoom.zmsg.view.mm.message.MessageCallView;
import us.zoom.zmsg.view.mm.message.MessageCommentView;
import us.zoom.zmsg.view.mm.message.MessageContactView;
import us.zoom.zmsg.view.mm.message.MessageDeepLinkJoinRequestView;
import us.zoom.zmsg.view.mm.message.MessageEmojiView;
import us.zoom.zmsg.view.mm.message.MessageFailedView;
import us.zoom.zmsg.view.mm.message.MessageFileLoadingView;
import us.zoom.zmsg.view.mm.message.MessageForwardView;
import us.zoom.zmsg.view.mm.message.MessageGenericView;
import us.zoom.zmsg.view.mm.message.MessageGifPlaceholderView;
import us.zoom.zmsg.view.mm.message.MessageImagePlaceholderView;
import us.zoom.zmsg.view.mm.message.MessageImageView;
import us.zoom.zmsg.view.mm.message.MessageLoadingMoreView;
import us.zoom.zmsg.view.mm.message.MessageLocationView;
import us.zoom.zmsg.view.mm.message.MessageLodingView;
import us.zoom.zmsg.view.mm.message.MessageMeetEndView;
import us.zoom.zmsg.view.mm.message.MessagePinView;
import us.zoom.zmsg.view.mm.message.MessageQuoteView;
import us.zoom.zmsg.view.mm.message.MessageRemoveHistoryView;
import us.zoom.zmsg.view.mm.message.MessageReplyView;
import us.zoom.zmsg.view.mm.message.MessageRichTextView;
import us.zoom.zmsg.view.mm.message.MessageStickerView;
import us.zoom.zmsg.view.mm.message.MessageTagView;
import us.zoom.zmsg.view.mm.message.MessageThreadView;
import us.zoom.zmsg.view.mm.message.MessageTodoView;
import us.zoom.zmsg.view.mm.message.MessageVideoView;
import us.zoom.zmsg.view.mm.message.MessageVoiceView;
import us.zoom.zmsg.view.mm.message.PendingContactView;

/**
 * Holder for a single static factory method; the factory itself keeps no state between calls.
 */
public class MessageViewFactory {


    /**
     * Returns a view for message_type, or null when the type has no case (for example 6, 51 or a
     * negative value). navigationComponent is dereferenced in most branches, so it must be
     * non-null except for types whose view is built from only the context or the messenger
     * instance (36, 39, 42, 47, 49, 53, 61, 65, 78, 95). mm is only handed on to the views that
     * take it.
     */
    public static AbsMessageView createMessageView(
            Context context,
            int message_type,
            boolean isMe,
            MessengerInstance mm,
            NavigationComponent navigationComponent) {

        // Stays null for any type that reaches the default branch; the null check after the switch
        // relies on that.
        AbsMessageView messageView = null;

        // Grouped labels fall through to one shared assignment, so several types render with the
        // same view class.
        switch (message_type) {
            // These ten types are the only ones whose creation receives isMe directly, as an
            // argument to the chat controller's createMessageView, with null passed as its second
            // argument. The isMe step after the switch still runs for them as well.
            case MessageTypes.MESSAGE_TYPE_0:
            case MessageTypes.MESSAGE_TYPE_1:
            case MessageTypes.MESSAGE_TYPE_10:
            case MessageTypes.MESSAGE_TYPE_11:
            case MessageTypes.MESSAGE_TYPE_30:
            case MessageTypes.MESSAGE_TYPE_31:
            case MessageTypes.MESSAGE_TYPE_41:
            case MessageTypes.MESSAGE_TYPE_80:
            case MessageTypes.MESSAGE_TYPE_81:
            case MessageTypes.MESSAGE_TYPE_86:
                messageView = navigationComponent.getChatController().createMessageView(context, null, message_type, isMe);
                break;

            // Types 2 and 57 share the link view, and 3 and 56 below share the rich text view.
            // Both of those constructors take the whole NavigationComponent rather than only the
            // chat controller.
            case MessageTypes.MESSAGE_TYPE_2:
            case MessageTypes.MESSAGE_TYPE_57:
                messageView = new LinkMessageView(context, navigationComponent);
                break;

            case MessageTypes.MESSAGE_TYPE_3:
            case MessageTypes.MESSAGE_TYPE_56:
                messageView = new MessageRichTextView(context, navigationComponent);
                break;

            // File and image types are built by the chat controller, which is also passed into its
            // own factory method as an argument, so getChatController is called twice in each of
            // these branches.
            case MessageTypes.MESSAGE_TYPE_4:
            case MessageTypes.MESSAGE_TYPE_27:
                messageView = navigationComponent.getChatController().createFileView(context, navigationComponent.getChatController());
                break;

            case MessageTypes.MESSAGE_TYPE_5:
            case MessageTypes.MESSAGE_TYPE_28:
                messageView = navigationComponent.getChatController().createImageView(context, navigationComponent.getChatController());
                break;

            // Eighteen types without a dedicated view fall back to MessageGenericView, which takes
            // only the chat controller.
            case MessageTypes.MESSAGE_TYPE_12:
            case MessageTypes.MESSAGE_TYPE_13:
            case MessageTypes.MESSAGE_TYPE_14:
            case MessageTypes.MESSAGE_TYPE_15:
            case MessageTypes.MESSAGE_TYPE_16:
            case MessageTypes.MESSAGE_TYPE_18:
            case MessageTypes.MESSAGE_TYPE_24:
            case MessageTypes.MESSAGE_TYPE_25:
            case MessageTypes.MESSAGE_TYPE_26:
            case MessageTypes.MESSAGE_TYPE_54:
            case MessageTypes.MESSAGE_TYPE_55:
            case MessageTypes.MESSAGE_TYPE_58:
            case MessageTypes.MESSAGE_TYPE_75:
            case MessageTypes.MESSAGE_TYPE_79:
            case MessageTypes.MESSAGE_TYPE_82:
            case MessageTypes.MESSAGE_TYPE_87:
            case MessageTypes.MESSAGE_TYPE_88:
            case MessageTypes.MESSAGE_TYPE_90:
                messageView = new MessageGenericView(context, navigationComponent.getChatController());
                break;

            case MessageTypes.MESSAGE_TYPE_19:
                messageView = new MessageVideoView(context, navigationComponent.getChatController());
                break;

            // Types 21, 22, 23, 40 and 43 render with MessageImageView. This differs from the
            // controller-built image view used for 5 and 28 and from ImageMessageView, used for
            // 66.
            case MessageTypes.MESSAGE_TYPE_21:
            case MessageTypes.MESSAGE_TYPE_22:
            case MessageTypes.MESSAGE_TYPE_23:
            case MessageTypes.MESSAGE_TYPE_40:
            case MessageTypes.MESSAGE_TYPE_43:
                messageView = new MessageImageView(context, navigationComponent);
                break;

            case MessageTypes.MESSAGE_TYPE_29:
                messageView = new MessageReplyView(context, navigationComponent);
                break;

            case MessageTypes.MESSAGE_TYPE_32: {
                messageView = new MessageCallView(context, navigationComponent.getChatController());
                break;
            }
            case MessageTypes.MESSAGE_TYPE_33: {
                messageView = new MessageTodoView(context, navigationComponent.getChatController());
                break;
            }
            // Types 34 and 35 take the messenger instance mm plus the whole NavigationComponent.
            // Types 37, 38 and 89 take mm plus the chat controller, and 36 and 47 take mm alone.
            case MessageTypes.MESSAGE_TYPE_34:
                messageView = new MessageCommentView(context, mm, navigationComponent);

                break;

            case MessageTypes.MESSAGE_TYPE_35:
                messageView = new MessageQuoteView(context, mm, navigationComponent);
                break;

            case MessageTypes.MESSAGE_TYPE_36:
                messageView = new MessageBelowNewMsgView(context, mm);
                break;

            case MessageTypes.MESSAGE_TYPE_37:
                messageView = new CallMessageView(context, mm, navigationComponent.getChatController());
                break;

            case MessageTypes.MESSAGE_TYPE_38:
                messageView = new MessageFailedView(context, mm, navigationComponent.getChatController());
                break;

            // Types 39, 42, 49, 53, 61, 65, 78 and 95 build views from the context alone, so these
            // branches never touch navigationComponent.
            case MessageTypes.MESSAGE_TYPE_39:
                messageView = new MessageRemoveHistoryView(context);
                break;

            case MessageTypes.MESSAGE_TYPE_42:
                messageView = new MessageLodingView(context);
                break;

            case MessageTypes.MESSAGE_TYPE_44: {
                messageView = new MessageVoiceView(context, navigationComponent);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_45:
                messageView = new MessageImagePlaceholderView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_46:
                messageView = new MessageGifPlaceholderView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_47: {
                messageView = new CommentSplitView(context, mm);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_48:
                messageView = new MessageStickerView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_49:
                messageView = new MessageBelowNewCommentView(context);
                break;
            case MessageTypes.MESSAGE_TYPE_50: {
                messageView = new MessageLocationView(context, navigationComponent.getChatController());
                break;
            }
            case MessageTypes.MESSAGE_TYPE_52:
                messageView = new FileMessageView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_53: {
                messageView = new MessageLoadingMoreView(context);
                break;
            }
            // Types 59 and 60 are delegated to two more chat controller factory methods, so the
            // concrete class returned depends on that controller.
            case MessageTypes.MESSAGE_TYPE_59:
                messageView = navigationComponent.getChatController().createMeetingPlaceholderView(context);
                break;
            case MessageTypes.MESSAGE_TYPE_60:
                messageView = navigationComponent.getChatController().createMeetingView(context);
                break;
            case MessageTypes.MESSAGE_TYPE_61:
                messageView = new PendingContactView(context);
                break;
            case MessageTypes.MESSAGE_TYPE_65:
                messageView = new MessageMeetEndView(context);
                break;
            case MessageTypes.MESSAGE_TYPE_66:
                messageView = new ImageMessageView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_67:
                messageView = new MessageForwardView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_68: {
                messageView = new MessagePinView(context, navigationComponent.getChatController());
                break;
            }
            // Types 69 and 70 share one view class, as 76 and 77 do further down.
            case MessageTypes.MESSAGE_TYPE_69:
            case MessageTypes.MESSAGE_TYPE_70: {
                messageView = new MessageEmojiView(context, navigationComponent.getChatController());
                break;
            }
            // Types 71 to 74 all build MessageDeepLinkJoinRequestView and differ only in the
            // DeepLinkRequestType passed: REQUEST for 71, APPROVED for 72, DECLINED for 73 and
            // ADDED for 74.
            case MessageTypes.MESSAGE_TYPE_71: {
                messageView = new MessageDeepLinkJoinRequestView(context, navigationComponent.getChatController(), MessageDeepLinkJoinRequestView.DeepLinkRequestType.REQUEST);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_72: {
                messageView = new MessageDeepLinkJoinRequestView(context, navigationComponent.getChatController(), MessageDeepLinkJoinRequestView.DeepLinkRequestType.APPROVED);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_73: {
                messageView = new MessageDeepLinkJoinRequestView(context, navigationComponent.getChatController(), MessageDeepLinkJoinRequestView.DeepLinkRequestType.DECLINED);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_74: {
                messageView = new MessageDeepLinkJoinRequestView(context, navigationComponent.getChatController(), MessageDeepLinkJoinRequestView.DeepLinkRequestType.ADDED);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_76:
            case MessageTypes.MESSAGE_TYPE_77:
                messageView = new MessageThreadView(context, navigationComponent.getChatController());
                break;
            case MessageTypes.MESSAGE_TYPE_78:
                messageView = new MessageFileLoadingView(context);
                break;
            case MessageTypes.MESSAGE_TYPE_83: {
                messageView = new MessageBookmarkView(context, navigationComponent.getChatController());
                break;
            }
            case MessageTypes.MESSAGE_TYPE_84: {
                messageView = new MessageContactView(context, navigationComponent.getChatController());
                break;
            }
            case MessageTypes.MESSAGE_TYPE_85: {
                messageView = new MessageTagView(context, navigationComponent.getChatController());
                break;
            }
            case MessageTypes.MESSAGE_TYPE_89: {
                messageView = new MessageBotView(context, mm, navigationComponent.getChatController());
                break;
            }
            // Types 91 through 94 share ForwardMessageView, built with mm and the whole
            // NavigationComponent. Type 67 above uses the separate MessageForwardView, built with
            // only the chat controller.
            case MessageTypes.MESSAGE_TYPE_91:
            case MessageTypes.MESSAGE_TYPE_92:
            case MessageTypes.MESSAGE_TYPE_93:
            case MessageTypes.MESSAGE_TYPE_94: {
                messageView = new ForwardMessageView(context, mm, navigationComponent);
                break;
            }
            case MessageTypes.MESSAGE_TYPE_95:
                messageView = new DateMessageView(context);
                break;
            // Reached for 6, 7, 8, 9 and 51, and for any int outside MessageTypes such as 17 or
            // 100; messageView stays null.
            default:
                break;
        }

        // The null check keeps unmatched types from throwing here. When isMe is false nothing is
        // called and there is no setIsMe(false), so the view keeps whatever sender state its
        // constructor or the controller gave it.
        if (messageView != null && isMe) {
            messageView.setIsMe(true);
            // refresh is called after setIsMe, so whatever it recomputes sees the flag already
            // set. For example, with isMe true a type-60 view gets both calls right after the
            // controller returns it.
            messageView.refresh();
        }
        // Callers receive null for unmatched types and must check before using the result.
        return messageView;
    }
}
