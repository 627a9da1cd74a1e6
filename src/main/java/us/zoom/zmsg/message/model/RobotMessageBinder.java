package us.zoom.zmsg.message.model;

import android.content.Context;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.BaseBlock;
import us.zoom.zmsg.tempbean.ContainerTempBean;
import us.zoom.zmsg.tempbean.MessageAssetsBean;
import us.zoom.zmsg.tempbean.parse.MessageTemplateParser;
import us.zoom.zmsg.view.mm.MessageItem;

public class RobotMessageBinder implements MessageRenderer {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        ZoomMessageTemplate zoomMessageTemplate = instance.getMessageTemplate();
        // When there is no template object, nothing is changed and the item is returned as passed
        // in.
        if (zoomMessageTemplate != null) {
            IMProtos.RobotMsg robotMsg = zoomMessageTemplate.robotDecode(messageItemContext.getLocaleId(), message.getMessageXMPPGuid());
            if (robotMsg != null) {
                // Unsupported robot messages get view type 30 for own and 31 for others, and no
                // template is parsed.
                if (robotMsg.getIsUnSupportRobotMessage()) {
                    if (messageItemContext.isMine()) {
                        item.viewType = 30;
                    } else {
                        item.viewType = 31;
                    }
                } else {
                    item.viewType = 41;
                    // The template is parsed and stored before applyMessage runs. ownerJid,
                    // ownerSessionId and buddyJid are read only after applyMessage, so any values
                    // it puts in them are the ones used below.
                    item.messageTemplate = MessageTemplateParser.parseTemplate(robotMsg.getJsonMsg(), instance);
                    item.applyMessage(context, message, messageItemContext.getLocaleId());
                    boolean isOnlyVisible = zoomMessageTemplate.isOnlyVisibleToYou(item.ownerJid, item.ownerSessionId);
                    final ZoomBuddy jidBuddy = zoomMessenger.getBuddyWithJID(item.buddyJid);
                    // Both flags are set together. They are true only when the buddy is found, is
                    // a robot, and the message is not visible only to this user; otherwise both
                    // are reset to false, clearing any earlier true.
                    if(jidBuddy != null && jidBuddy.isRobot() && !isOnlyVisible) {
                        item.isRobotBuddy = true;
                        item.isRobot = true;
                    } else {
                        item.isRobotBuddy = false;
                        item.isRobot = false;
                    }
                }
            } else {
                item.viewType = 18;
                item.body = message.getBody();
            }
        }
        return item;
    }
    /**
     * Depth-first search that returns true at the first MessageAssetsBean reporting a meeting
     * asset, at any nesting depth inside ContainerTempBean blocks. Other block types are skipped,
     * and a null layout or one with no match gives false.
     */
    private boolean hasRobotTempBean(List<BaseBlock> layout) {
        if(layout == null) {
            return false;
        }
        for (BaseBlock block : layout) {
            if(block instanceof MessageAssetsBean) {
                if(((MessageAssetsBean) block).isMeetingAsset()) {
                    return true;
                }
            } else if(block instanceof ContainerTempBean) {
                if(hasRobotTempBean(((ContainerTempBean) block).getBlocks())) {
                    return true;
                }
            }
        }
        return false;
    }
}
