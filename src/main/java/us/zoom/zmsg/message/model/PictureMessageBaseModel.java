/*
 * Adds the picture preview path of file index 0 to the local path and download flag that
 * FileMessageBaseModel.render fills. FileAttachmentBaseModel builds on this class.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public abstract class PictureMessageBaseModel extends FileMessageBaseModel {

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        // Neither this step nor its parent sets viewType.
        super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);
        msgItem.picturePreviewPath = imMessage.getPicturePreviewPath(0);
        return msgItem;
    }
}
