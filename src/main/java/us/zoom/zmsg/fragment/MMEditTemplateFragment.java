package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmMmEditTemplateBinding;
import us.zoom.zimmsg.chats.IMEditTemplateFragment;
import us.zoom.zmeetingmsg.fragment.MeetingEditTemplateFragment;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The template edit page shared by the chat modules: shows its layout; a module's subclass supplies its
 * messenger, chat options and navigation.
 */
public abstract class MMEditTemplateFragment extends ZMFragment {

    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_MESSAGE_ID = "messageId";
    public static final String ARG_TEMPLATE_ID = "templateId";
    public static final String ARG_EVENT_ID = "eventId";
    public static final String ARG_ACTION_VALUE = "actionValue";
    public static final String ARG_EDIT_VALUE = "editValue";
    public static final String ARG_PAGE_INDEX = "pageIndex";

    /**
     * Opens the editor of a template field of a message, for a result with requestCode: the meeting chat's page when
     * the calling chat's messenger is the meeting instance (type 2), else the team chat's page.
     */
    public static void show(@Nullable Fragment fragment, String sessionId, String messageId, String templateId,
            String eventId, String actionValue, String editValue, int pageIndex, int requestCode) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_MESSAGE_ID, messageId);
        args.putString(ARG_TEMPLATE_ID, templateId);
        args.putString(ARG_EVENT_ID, eventId);
        args.putString(ARG_ACTION_VALUE, actionValue);
        args.putString(ARG_EDIT_VALUE, editValue);
        args.putInt(ARG_PAGE_INDEX, pageIndex);
        boolean isMeeting = fragment instanceof ChatContext
                && ((ChatContext) fragment).getMessengerInst().getZmMessageInstType() == 2;
        String page = isMeeting ? MeetingEditTemplateFragment.class.getName() : IMEditTemplateFragment.class.getName();
        SimpleActivity.show(fragment, page, args, requestCode, true);
    }

    public abstract NavigationComponent getNavContext();

    public abstract MessengerInstance getMessengerInst();

    public abstract ChatOption getChatOption();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ZmMmEditTemplateBinding.inflate(inflater, container, false).getRoot();
    }
}
