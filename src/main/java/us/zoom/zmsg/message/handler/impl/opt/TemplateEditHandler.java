/*
 * Routes template edit actions. Edit opens MMEditTemplateFragment for the session returned by
 * getSessionId3, while select and page change are passed to subclass hooks; handleAction returns
 * false in every case.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.fragment.MMEditTemplateFragment;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.TaskHandler;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.TemplateEditParams;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class TemplateEditHandler extends MessageModule implements TaskHandler {
    public TemplateEditHandler(@NonNull MessageHost messageHost) {
        super(messageHost);
    }

    private void openEditTemplate(String messageId, String templateId, String eventId, String actionValue, String editValue, int pageIndex) {
        // 4001 is passed as the last argument along with the session id and the template values.
        MMEditTemplateFragment.show(this.fragment, getSessionId3(), messageId, templateId, eventId, actionValue, editValue, pageIndex, 4001);
    }

    @Override
    public List<MessageItemAction> getActions() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(MessageItemAction.MessageItemEditTemplateAction);
        arrayList.add(MessageItemAction.MessageItemSelectTemplateAction);
        arrayList.add(MessageItemAction.MessageItemTemplateChangePageAction);
        return arrayList;
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction messageItemAction, @NonNull TemplateEditParams templateEditParams) {
        if (messageItemAction == MessageItemAction.MessageItemEditTemplateAction) {
            openEditTemplate(templateEditParams.getMessageId(), templateEditParams.getTemplateId(), templateEditParams.getEventId(), templateEditParams.getActionValue(), templateEditParams.getEditValue(), templateEditParams.getPageIndex());
        } else if (messageItemAction == MessageItemAction.MessageItemSelectTemplateAction) {
            // The edit value is not passed on for a selection, only for an edit.
            onSelectTemplate(templateEditParams.getMessageId(), templateEditParams.getTemplateId(), templateEditParams.getEventId(), templateEditParams.getActionValue(), templateEditParams.getPageIndex());
        } else if (messageItemAction == MessageItemAction.MessageItemTemplateChangePageAction) {
            onTemplatePageChanged(templateEditParams.getMessageId(), templateEditParams.getTemplateId(), templateEditParams.getEventId(), templateEditParams.getPageIndex());
        }
        return false;
    }

    /**
     * Subclass supplies the session id used for the edit screen.
     */
    protected abstract String getSessionId3();

    protected abstract void onSelectTemplate(String messageId, String templateId, String eventId, String actionValue, int pageIndex);

    /**
     * Default does nothing, so only subclasses that care about page changes override it.
     */
    protected void onTemplatePageChanged(String messageId, String templateId, String eventId, int pageIndex) {
    }
}
