/*
 * A screen that shows one contact before it is added. onCreateView inflates the layout, keeps
 * references to its views and wires the back and add buttons. onActivityCreated runs later and
 * reads a jid and a serialized contact from the arguments. It resolves the contact and fills the
 * avatar, the name and a label that depends on presence sharing. Tapping add finishes with
 * RESULT_OK and passes a copy of the arguments on as the tablet result. Tapping back just
 * finishes.
 */
package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;

@Deprecated(since = "6.4.5")
public class AddContactFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Argument keys: JID_KEY holds the contact jid string, and CONTACT_KEY holds a serialized
     * ZmBuddyMetaInfo.
     */
    public final static String JID_KEY = "jid";
    public final static String CONTACT_KEY = "contact";

    private View backButton;

    private AvatarView avatarView;
    private TextView nameView;
    private TextView labelView;
    private Button addButton;

    private String jid;
    private ZmBuddyMetaInfo contactInfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requests a light status bar style unless the system is in night mode, with white as the
        // color. The lock state is passed through from StatusBarColorHelper.
        StatusBarUtils.applyStatusBarStyle(getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(getActivity()));

        if (getArguments() != null) {
            jid = getArguments().getString(JID_KEY);
            // A Serializable of another type stored under CONTACT_KEY would fail this cast with
            // ClassCastException. A missing entry leaves contactInfo null.
            contactInfo = (ZmBuddyMetaInfo) getArguments().getSerializable(CONTACT_KEY);

            // With an empty jid, or no messenger, the views keep whatever the layout defines.
            if (!TextUtils.isEmpty(jid)) {
                ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                if (messenger != null) {

                    ZmBuddyMetaInfo item = null;
                    // An external jid uses only the contact passed in the arguments, which may be
                    // null. Other jids are looked up in the messenger, and the fill is skipped if
                    // that lookup finds no buddy.
                    if (BuddyNameUtils.isExternal(jid)) {
                        item = contactInfo;
                    } else {
                        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
                        if (buddy != null) {
                            item = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                        }
                    }
                    if (item != null) {
                        if (item.ismIsExtendEmailContact()) {
                            avatarView.setAvatar(ChatAppHelper.getAvatarInfo(item));
                        } else {
                            avatarView.setAvatar(ChatAppHelper.getAvatarInfo(item));
                        }
                        avatarView.setContentDescription(getString(R.string.zm_accessibility_contact_avatar_75690, item.getScreenName()));
                        nameView.setText(item.getScreenName());
                        // The label inserts one of two status phrases into the add-contact text,
                        // chosen by whether presence is shown to external contacts.
                        boolean isSharePresence = messenger.isShowPresenceToExternalContacts();
                        String includeStatus = isSharePresence ? getString(R.string.zm_mm_lbl_add_contact_include_status_168698) : getString(R.string.zm_mm_lbl_add_contact_exclude_status_168698);
                        String labelStr = getString(R.string.zm_mm_lbl_add_contact_221346, includeStatus);
                        labelView.setText(labelStr);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zm_add_contact_btn) {
            // The Activity result is set first, then the tablet result. The tablet result is a new
            // Bundle built from the arguments, so the receiver gets the same jid and contact keys.
            finishFragment(Activity.RESULT_OK);
            setTabletFragmentResult(new Bundle(getArguments()));
        } else if (id == R.id.btnBack) {
            // Back finishes without setting any result.
            finishFragment(true);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // These view fields are read in onActivityCreated, which runs after onCreateView, so they
        // are assigned before the contact is shown.
        View view = inflater.inflate(R.layout.fragment_add_contact, container, false);
        backButton = view.findViewById(R.id.btnBack);
        avatarView = view.findViewById(R.id.zm_add_contact_avatarView);
        nameView = view.findViewById(R.id.zm_add_contact_name);
        labelView = view.findViewById(R.id.zm_add_contact_label);
        addButton = view.findViewById(R.id.zm_add_contact_btn);

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        return view;
    }
}
