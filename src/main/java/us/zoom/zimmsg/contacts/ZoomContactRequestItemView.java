/*
 * Renders one contact-request row and reacts to taps on it. A host creates the view, gives it a
 * fragment manager and dismiss route through the setters, then calls setContactRequestItem. That
 * call fills the avatar, name, email, note and status badges from the item, and the badges also
 * decide whether the trailing arrow is shown. A tap acts only while that arrow is visible. If the
 * request is accepted and the user can chat, the tap posts an OpenChatEvent; otherwise it opens
 * ContactRequestDetailFragment with the item and dismiss route in a Bundle. A long press on a
 * bound, non-pending request shows a one-entry Delete menu, which asks the messenger's external
 * buddy group to delete the request.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.AvatarView.AvatarInfo;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.OpenChatEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.eventbus.OpenBuddyChatEvent;
import us.zoom.zmsg.eventbus.OpenChatTabEvent;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Row view for a contact request. Every constructor runs initViews, which inflates the layout
 * through the overridable inflateLayout and then looks up children by id, so a subclass layout
 * must reuse the same ids.
 */
public class ZoomContactRequestItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "ZoomContactRequestItemView";

    protected AvatarView avatarView;

    protected TextView screenNameView;

    protected TextView statusView;

    protected TextView externalUserView;

    protected TextView emailView;

    protected TextView requestMessageView;

    protected View pendingView;

    protected TextView acceptView;

    protected TextView declinedView;

    protected ImageView nextView;

    protected View systemNotificationBar;

    /**
     * Item last passed to setContactRequestItem; onClick and onLongClick read it, and long press
     * does nothing while it is null.
     */
    protected ZoomContactRequestItem contactRequestItem;

    private boolean imDisabled;

    /**
     * Both the detail fragment and the delete dialog are shown through this, so it must be set
     * before the user can tap or long-press.
     */
    private FragmentManager fragmentManager;

    /**
     * Kept only to be forwarded to the detail screen under MMExternalRequestsFragment's
     * dismiss-route key.
     */
    private String dismissRoute;

    public ZoomContactRequestItemView(Context context) {
        super(context);
        initViews();
    }

    public ZoomContactRequestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZoomContactRequestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ZoomContactRequestItemView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Skipped in the layout-editor preview, where isInEditMode is true, and when no avatar view
     * was found.
     */
    private void bindAvatar(ZmBuddyMetaInfo buddy, AvatarView avatarView, boolean isCanChat) {
        if (avatarView != null && !avatarView.isInEditMode()) {
            AvatarInfo avatarInfo;
            if (buddy.ismIsExtendEmailContact()) {
                avatarInfo = ChatAppHelper.getAvatarInfo(buddy);
            } else {
                avatarInfo = ChatAppHelper.getAvatarInfo(buddy);
            }
            // When the user can't chat with the buddy, the avatar is shown without a name.
            if (!isCanChat) {
                avatarInfo.setName("");
            }
            avatarView.show(avatarInfo);
        }
    }

    private void initViews() {
        // Inflation must come first, because every findViewById below searches the just-inflated
        // children. An id missing from the layout leaves its field null, which is why the binding
        // code checks each view before using it.
        inflateLayout();
        avatarView = (AvatarView) this.findViewById(R.id.avatarView);
        screenNameView = (TextView) this.findViewById(R.id.txtScreenName);
        statusView = (TextView) this.findViewById(R.id.txtStatus);
        externalUserView = (TextView) this.findViewById(R.id.txtExternalUser);
        emailView = (TextView) this.findViewById(R.id.txtEmail);
        declinedView = (TextView) findViewById(R.id.txtDeclined);
        pendingView = findViewById(R.id.txtpending);
        acceptView = (TextView) findViewById(R.id.txtAccept);
        nextView = (ImageView) findViewById(R.id.txtNext);
        requestMessageView = (TextView) findViewById(R.id.txtRequestMessage);
        systemNotificationBar = findViewById(R.id.systemNotificationBottomBar);

        imDisabled = MessengerModule.getInstance().isIMDisabled();
        // The whole row is the click and long-click target; the child views get no listeners here.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        v.getId();

        // The trailing arrow works as the enable flag. setContactRequestItem shows it for pending
        // requests and for accepted ones the user can chat with, and hides it for declined ones,
        // so a declined row ignores taps. An item that is none of these leaves the arrow as it was
        // before.
        if (nextView != null && nextView.getVisibility() == VISIBLE) {
            if (contactRequestItem != null
                    && contactRequestItem.isCanChat()
                    && contactRequestItem.isAcceptedRequest()) {
                // open a chat with the accepted contact
                EventBus.getInstance().post(new OpenChatEvent(contactRequestItem.getIMAddrBookItem()));
            } else {
                // The item goes into the Bundle as a Serializable keyed by
                // ZoomContactRequestItem's class name, with the dismiss route beside it.
                Bundle bundle = new Bundle();
                bundle.putSerializable(ZoomContactRequestItem.class.getName(), contactRequestItem);
                bundle.putString(
                        MMExternalRequestsFragment.Companion.getDismissRouteKey(),
                        dismissRoute);
                ContactRequestDetailFragment.openDetail(fragmentManager, bundle);
            }

        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Pending or unbound rows get no menu, and returning false leaves the long press
        // unconsumed.
        if (contactRequestItem == null || contactRequestItem.isPendingRequest()) {
            return false;
        }

        Context currentContext = getContext();
        if (currentContext == null) {
            return false;
        }
        // Labels are resolved through ChatAppHelper with the messenger module rather than by the
        // adapter's default text lookup.
        ContextMenuAdapter<MenuItem2> adapter =
                new ContextMenuAdapter<MenuItem2>(currentContext) {
                    @Override
                    protected String getItemText(Object item) {
                        return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
                    }
                };
        MenuItem2 menuItem;

        // Delete is the only entry, which is why onItemClick below never looks at the action
        // value.
        menuItem = new MenuItem2();
        menuItem.setLabel(currentContext.getString(R.string.zm_lbl_delete));
        adapter.add(menuItem);

        SimpleContextMenuDialog dialog = SimpleContextMenuDialog
                .builder(currentContext)
                .setAdapter(
                        adapter,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(View widget, int action) {
                                // Each check bails out quietly. A missing messenger or external
                                // buddy group does nothing at all, while a bad connection or no
                                // network shows a disconnected toast instead of sending the
                                // delete.
                                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                                if (zoomMessenger == null) {
                                    return;
                                }
                                ZoomMessengerExternalBuddyGroup externalBuddyGroup =
                                        zoomMessenger.getZoomMessengerExternalBuddyGroup();
                                if (externalBuddyGroup == null) {
                                    return;
                                }

                                if (!zoomMessenger.isConnectionGood() || !NetworkUtils.isNetworkAvailable(getContext())) {
                                    ZmToast
                                            .show(
                                                    R.string.zm_msg_disconnected_try_again,
                                                    1);
                                    return;
                                }
                                // The request is sent in its proto form; this handler does not
                                // remove the row or touch any adapter.
                                externalBuddyGroup.deleteContactRequest(
                                        contactRequestItem.asProto());
                            }
                        })
                .build();
        // Returning true consumes the long press, so no click is performed after it.
        dialog.showDialog(fragmentManager);
        return true;
    }

    /**
     * Binds the item to every child view. Passing null stores null and returns before any view is
     * touched, so the row keeps showing the previous item's content. The three badge blocks run in
     * the order declined, accepted, pending, and each may set the arrow's visibility, so a later
     * matching block wins.
     */
    public void setContactRequestItem(ZoomContactRequestItem contactRequestItem) {
        this.contactRequestItem = contactRequestItem;
        if (this.contactRequestItem == null) {
            return;
        }

        if (declinedView != null) {
            this.declinedView.setVisibility(
                    contactRequestItem.isDeclinedRequest() ? View.VISIBLE : View.GONE);
            if (nextView != null && declinedView.getVisibility() == View.VISIBLE) {
                nextView.setVisibility(View.GONE);

                // Two status codes, 9 and 10, get their own declined texts; every other declined
                // status uses the general declined string.
                if (contactRequestItem.getStatus() == 9) {
                    this.declinedView.setText(
                            R.string
                                    .zm_description_contact_request_declined_by_your_account_admin_867545);
                } else if (contactRequestItem.getStatus() == 10) {
                    this.declinedView.setText(
                            R.string
                                    .zm_description_contact_request_declined_by_their_account_admin_867545);
                } else {
                    this.declinedView.setText(R.string.zm_description_contact_request_decline);
                }
            }
        }

        if (this.acceptView != null) {
            this.acceptView.setVisibility(
                    contactRequestItem.isAcceptedRequest() ? View.VISIBLE : View.GONE);
            if (nextView != null && acceptView.getVisibility() == View.VISIBLE) {
                // An accepted request shows the arrow only if the user can chat with the buddy,
                // since tapping it opens that chat.
                nextView.setVisibility(contactRequestItem.isCanChat() ? View.VISIBLE : View.GONE);
            }
        }
        // Received invitations hide the bottom notification bar; other items leave it as it was.
        if (this.contactRequestItem.isReceivedInvitation()) {
            if (this.systemNotificationBar != null) {
                this.systemNotificationBar.setVisibility(View.GONE);
            }
        }

        if (this.pendingView != null) {
            this.pendingView.setVisibility(
                    contactRequestItem.isPendingRequest() ? View.VISIBLE : View.GONE);
            if (nextView != null && pendingView.getVisibility() == View.VISIBLE) {
                nextView.setVisibility(View.VISIBLE);
            }
        }

        if (this.statusView != null) {
            // Badge text, accessibility description and colour depend only on direction: a
            // received invitation gets the receive label on blue, and anything else gets the send
            // label on purple.
            if (this.contactRequestItem.isReceivedInvitation()) {
                this.statusView.setText(R.string.zm_mm_lbl_contact_request_receive_781428);
                if (getContext() != null) {
                    statusView.setContentDescription(
                            getContext().getString(R.string.zm_mm_lbl_contact_request_receive_781428));
                }
                statusView.setBackgroundResource(R.drawable.badge_blue_rounded_bg);
            } else {
                this.statusView.setText(R.string.zm_mm_lbl_contact_request_send_781428);
                if (getContext() != null) {
                    statusView.setContentDescription(
                            getContext().getString(R.string.zm_mm_lbl_contact_request_send_781428));
                }
                statusView.setBackgroundResource(R.drawable.badge_purple_rounded_bg);
            }
        }

        if (this.requestMessageView != null) {
            // A note that is null, empty or only whitespace hides the message line. Otherwise a
            // sent invitation is prefixed with the "you" label and a received one with the buddy's
            // screen name. For example, a received note "  hi " becomes "<screen name>: hi", and
            // with no buddy info the untrimmed note is shown alone.
            if (StringUtils.isEmptyOrNull(contactRequestItem.getNote())
                    || StringUtils.isEmptyOrNull(contactRequestItem.getNote().trim())) {
                this.requestMessageView.setVisibility(View.GONE);
            } else {
                if (contactRequestItem.isSendInvitation()) {
                    this.requestMessageView.setText(
                            getContext().getString(R.string.zm_lbl_content_you)
                                    + ": "
                                    + contactRequestItem.getNote().trim());
                } else {
                    if (contactRequestItem.getIMAddrBookItem() != null) {
                        this.requestMessageView.setText(
                                contactRequestItem.getIMAddrBookItem().getScreenName()
                                        + ": "
                                        + contactRequestItem.getNote().trim());
                    } else {
                        this.requestMessageView.setText(contactRequestItem.getNote());
                    }
                }
                this.requestMessageView.setVisibility(View.VISIBLE);
            }
        }

        // Avatar, name, external badge and email come only from the buddy meta info, so without it
        // those views keep their previous content.
        ZmBuddyMetaInfo buddyMetaInfo = contactRequestItem.getIMAddrBookItem();
        if (buddyMetaInfo != null) {
            bindAvatar(buddyMetaInfo, this.avatarView, contactRequestItem.isCanChat());
            String tmp;
            // For a sent request to a pending buddy, the account email is shown as the name. If
            // that email is empty, the screen name is used instead.
            if (buddyMetaInfo.isPending() && contactRequestItem.isSendInvitation()) {
                tmp = buddyMetaInfo.getAccountEmail();
            } else {
                tmp = buddyMetaInfo.getScreenName();
            }
            if (StringUtils.isEmptyOrNull(tmp)) {
                tmp = buddyMetaInfo.getScreenName();
            }
            if (this.screenNameView != null) {
                this.screenNameView.setText(tmp);
            }
            if (this.externalUserView != null) {
                this.externalUserView.setVisibility(
                        buddyMetaInfo.isExternalUserForUi() ? View.VISIBLE : View.GONE);
            }

            // Uses the account email, or else the item's own email. The line is hidden when that
            // value is empty or equals the name text, for example a pending sent request whose
            // name line already shows the email.
            if (this.emailView != null) {
                String email = buddyMetaInfo.getAccountEmail();
                if (StringUtils.isEmptyOrNull(email)) {
                    email = contactRequestItem.getEmail();
                }
                this.emailView.setVisibility(
                        StringUtils.isEmptyOrNull(email) || StringUtils.isSameString(email, tmp) ? View.GONE : View.VISIBLE);
                this.emailView.setText(email);
            }
        }

    }

    public void setDismissRoute(String dismissRoute) {
        this.dismissRoute = dismissRoute;
    }

    public void setFragmentMgr(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Opens a one-to-one chat with the item's JID. It does nothing if the item, the messenger or
     * the buddy for that JID is missing. On tablets it posts two events, switching to the chat tab
     * before asking for the buddy chat. On phones it navigates directly, but only when the view's
     * context is a ZMActivity.
     */
    private void openChat(ZoomContactRequestItem buddy) {
        if (buddy == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(buddy.getJid());
        if (zoomBuddy == null) {
            return;
        }

        Context context = getContext();
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            EventBus.getInstance().post(new OpenChatTabEvent());
            EventBus.getInstance().post(new OpenBuddyChatEvent(zoomBuddy.getJid()));
        } else {
            if (context instanceof ZMActivity) {
                NavigationServiceImpl.getInstance().openBuddyChat((ZMActivity) context, zoomBuddy, null, true, false);
            }
        }
    }

    /**
     * Attaches the row layout with this view as parent. It runs from the superclass constructor,
     * before any subclass field initialisers, so an override must not rely on subclass fields.
     */
    protected void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_contact_request_item, this);
    }

    /**
     * MenuItem2 subclass that takes the label first and the id second, the reverse of the
     * superclass constructor it forwards to.
     */
    static class ContactRequestMenuItem extends MenuItem2 {

        public static final int ITEM_TYPE_0 = 0;

        public ContactRequestMenuItem(String label, int id) {
            super(id, label);
        }
    }

}
