/*
 * Gives typed access to the child views of the zm_mm_thread layout, which is rooted at a
 * ZmTrackFrameLayout. Control runs from either inflate overload into bind, and bind then calls the
 * private constructor. bind looks up 46 child ids one at a time in a fixed order. The first id it
 * cannot find stops the search, and bind throws a NullPointerException naming that resource. When
 * every lookup succeeds, the found views go to the constructor, which stores them in final fields
 * that never change afterward.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.ZmTrackFrameLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;
import us.zoom.zmsg.view.threadsview.ThreadsAlertViewGroup;

/**
 * Instances come only from bind, because the constructor is private. Each public field is
 * therefore non-null and points to a view under the root passed to bind.
 */
public final class ZmMmThreadBinding implements ViewBinding {
    /**
     * Holds the same object bind received, cast to ZmTrackFrameLayout. getRoot returns it without
     * any further lookup.
     */
    @NonNull
    private final ZmTrackFrameLayout rootView;

    @NonNull
    public final ThreadsAlertViewGroup alertViewGroup;

    @NonNull
    public final TextView btnCannotChat;

    @NonNull
    public final ImageView btnCloseReminder;

    @NonNull
    public final Button btnInviteE2EChat;

    /**
     * A ViewStub removes itself from its parent once inflated. After that, this field still points
     * to the detached stub, so callers must use the view that inflate() returns instead.
     */
    @NonNull
    public final ViewStub channelStub;

    /**
     * Like the other ViewStub fields, this one points to the stub itself and not to the content it
     * inflates later.
     */
    @NonNull
    public final ViewStub cmcGuideViewStub;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icExternal;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    public final FrameLayout panelActions;

    /**
     * Declared as a plain View, so callers get only View methods unless they cast. bind accepts
     * any view class under this id.
     */
    @NonNull
    public final View panelActionsSpace;

    @NonNull
    public final LinearLayout panelBottomHint;

    @NonNull
    public final LinearLayout panelCannotChat;

    @NonNull
    public final LinearLayout panelExternalUser;

    @NonNull
    public final LinearLayout panelMsgContextEmptyView;

    @NonNull
    public final LinearLayout panelPersonalNoteReminder;

    @NonNull
    public final LinearLayout panelSearch;

    @NonNull
    public final LinearLayout panelWarnMsg;

    @NonNull
    public final ConstraintLayout reminderConstraintLayout;

    @NonNull
    public final ImageView scheduleTipIcImageview;

    @NonNull
    public final ConstraintLayout scheduleTipLayout;

    @NonNull
    public final TextView scheduleTipTextview;

    @NonNull
    public final ZMScheduledMessageBannerView scheduledMessageBannerView;

    /**
     * Holds the stub before inflation. Code that needs the inflated content must keep the result
     * of inflate() rather than read this field again.
     */
    @NonNull
    public final ViewStub subMMThreadsRecyclerView;

    /**
     * Like the other reminder stubs, this one is found only while it is still in the tree, so it
     * must not be inflated before bind runs.
     */
    @NonNull
    public final ViewStub subReminder2;

    @NonNull
    public final ViewStub subReminderName;

    @NonNull
    public final ViewStub subReminderNote;

    @NonNull
    public final ViewStub subgroupMMThreadsRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final ZMTipLayer tipMoreGroupOpt;

    @NonNull
    public final ViewStub tipsViewStub;

    @NonNull
    public final TextView txtAnnouncement;

    /**
     * Typed as ZMPrismButton even though the name starts with txt. A view of another class under
     * this id would make bind fail with a ClassCastException.
     */
    @NonNull
    public final ZMPrismButton txtBottomHint;

    @NonNull
    public final TextView txtCannotChat;

    @NonNull
    public final TextView txtDisableMsg;

    @NonNull
    public final TextView txtExternalUser;

    /**
     * Shares the ZMPrismButton type with txtBottomHint, txtMention and txtNewMsgMark, so their
     * text and click handling come from that class.
     */
    @NonNull
    public final ZMPrismButton txtMarkUnread;

    @NonNull
    public final ZMPrismButton txtMention;

    @NonNull
    public final TextView txtMioMsg;

    @NonNull
    public final TextView txtMsgContextContentLoading;

    @NonNull
    public final TextView txtMsgContextLoadingError;

    @NonNull
    public final ZMPrismButton txtNewMsgMark;

    @NonNull
    public final TextView txtTyping;

    @NonNull
    public final TextView txtTypingName;

    @NonNull
    public final TextView txtWarnMsg;

    @NonNull
    public final LinearLayout typingLinear;

    /**
     * The parameters follow the same order as the fields. bind relies on that order when it passes
     * its locals in one long call, so reordering either list means changing both.
     */
    private ZmMmThreadBinding(@NonNull ZmTrackFrameLayout rootView,
            @NonNull ThreadsAlertViewGroup alertViewGroup, @NonNull TextView btnCannotChat,
            @NonNull ImageView btnCloseReminder, @NonNull Button btnInviteE2EChat,
            @NonNull ViewStub channelStub, @NonNull ViewStub cmcGuideViewStub,
            @NonNull LinearLayout container, @NonNull ImageView icExternal,
            @NonNull ZMKeyboardDetector keyboardDetector, @NonNull FrameLayout panelActions,
            @NonNull View panelActionsSpace, @NonNull LinearLayout panelBottomHint,
            @NonNull LinearLayout panelCannotChat, @NonNull LinearLayout panelExternalUser,
            @NonNull LinearLayout panelMsgContextEmptyView,
            @NonNull LinearLayout panelPersonalNoteReminder, @NonNull LinearLayout panelSearch,
            @NonNull LinearLayout panelWarnMsg, @NonNull ConstraintLayout reminderConstraintLayout,
            @NonNull ImageView scheduleTipIcImageview,
            @NonNull ConstraintLayout scheduleTipLayout, @NonNull TextView scheduleTipTextview,
            @NonNull ZMScheduledMessageBannerView scheduledMessageBannerView,
            @NonNull ViewStub subMMThreadsRecyclerView, @NonNull ViewStub subReminder2,
            @NonNull ViewStub subReminderName, @NonNull ViewStub subReminderNote,
            @NonNull ViewStub subgroupMMThreadsRecyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ZMTipLayer tipMoreGroupOpt, @NonNull ViewStub tipsViewStub,
            @NonNull TextView txtAnnouncement, @NonNull ZMPrismButton txtBottomHint,
            @NonNull TextView txtCannotChat, @NonNull TextView txtDisableMsg,
            @NonNull TextView txtExternalUser, @NonNull ZMPrismButton txtMarkUnread,
            @NonNull ZMPrismButton txtMention, @NonNull TextView txtMioMsg,
            @NonNull TextView txtMsgContextContentLoading,
            @NonNull TextView txtMsgContextLoadingError, @NonNull ZMPrismButton txtNewMsgMark,
            @NonNull TextView txtTyping, @NonNull TextView txtTypingName,
            @NonNull TextView txtWarnMsg, @NonNull LinearLayout typingLinear) {
        // Stores the root exactly as bind cast it, so getRoot() and the parent chain of the child
        // fields refer to the same object.
        this.rootView = rootView;
        this.alertViewGroup = alertViewGroup;
        this.btnCannotChat = btnCannotChat;
        this.btnCloseReminder = btnCloseReminder;
        this.btnInviteE2EChat = btnInviteE2EChat;
        this.channelStub = channelStub;
        this.cmcGuideViewStub = cmcGuideViewStub;
        this.container = container;
        this.icExternal = icExternal;
        this.keyboardDetector = keyboardDetector;
        this.panelActions = panelActions;
        this.panelActionsSpace = panelActionsSpace;
        this.panelBottomHint = panelBottomHint;
        this.panelCannotChat = panelCannotChat;
        this.panelExternalUser = panelExternalUser;
        this.panelMsgContextEmptyView = panelMsgContextEmptyView;
        this.panelPersonalNoteReminder = panelPersonalNoteReminder;
        this.panelSearch = panelSearch;
        this.panelWarnMsg = panelWarnMsg;
        this.reminderConstraintLayout = reminderConstraintLayout;
        this.scheduleTipIcImageview = scheduleTipIcImageview;
        this.scheduleTipLayout = scheduleTipLayout;
        this.scheduleTipTextview = scheduleTipTextview;
        this.scheduledMessageBannerView = scheduledMessageBannerView;
        this.subMMThreadsRecyclerView = subMMThreadsRecyclerView;
        this.subReminder2 = subReminder2;
        this.subReminderName = subReminderName;
        this.subReminderNote = subReminderNote;
        this.subgroupMMThreadsRecyclerView = subgroupMMThreadsRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tipMoreGroupOpt = tipMoreGroupOpt;
        this.tipsViewStub = tipsViewStub;
        this.txtAnnouncement = txtAnnouncement;
        this.txtBottomHint = txtBottomHint;
        this.txtCannotChat = txtCannotChat;
        this.txtDisableMsg = txtDisableMsg;
        this.txtExternalUser = txtExternalUser;
        this.txtMarkUnread = txtMarkUnread;
        this.txtMention = txtMention;
        this.txtMioMsg = txtMioMsg;
        this.txtMsgContextContentLoading = txtMsgContextContentLoading;
        this.txtMsgContextLoadingError = txtMsgContextLoadingError;
        this.txtNewMsgMark = txtNewMsgMark;
        this.txtTyping = txtTyping;
        this.txtTypingName = txtTypingName;
        this.txtWarnMsg = txtWarnMsg;
        this.typingLinear = typingLinear;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ZmTrackFrameLayout return type, so callers
     * can use that class's methods without casting.
     */
    @Override
    @NonNull
    public ZmTrackFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and attachToParent false. The root is therefore neither attached nor
     * given layout params from a parent. LayoutInflater ignores the root's layout_ attributes when
     * it has no parent, so the caller sets params when adding the root.
     */
    @NonNull
    public static ZmMmThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView and a null parent throws a NullPointerException there.
     */
    @NonNull
    public static ZmMmThreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater is always told not to attach. With attachToRoot true it would return the
        // parent, and bind needs the layout's own root. The parent is still passed so that the
        // root's layout_ attributes turn into matching LayoutParams.
        View root = inflater.inflate(R.layout.zm_mm_thread, parent, false);
        // Attaching happens here only after inflation, so the root joins parent with the
        // LayoutParams made above. addView places it after any existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. A missing view therefore throws only after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated view, not only one made by inflate. The view must be a
     * ZmTrackFrameLayout and must contain each of the 46 ids, or bind throws.
     * ViewBindings.findChildViewById searches the root's descendants, so it does not match the
     * root's own id.
     */
    @NonNull
    public static ZmMmThreadBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id whose
        // lookup failed. The throw below names that id.
        int id;
        // Each null check breaks out of this block, which skips the return and falls through to
        // the throw. One failure exit thus serves the whole chain of lookups.
        missingId: {
            // Lookups run in a fixed order, and the first missing id ends the search. For example,
            // if both panelSearch and txtTyping are absent, the exception names panelSearch, and
            // txtTyping is never checked.
            id = R.id.alertViewGroup;
            // findChildViewById returns a generic View type that the assignment casts. A view of
            // the wrong class under this id fails here with a ClassCastException rather than
            // returning null.
            ThreadsAlertViewGroup alertViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (alertViewGroup == null) {
                break missingId;
            }

            id = R.id.btnCannotChat;
            TextView btnCannotChat = ViewBindings.findChildViewById(rootView, id);
            if (btnCannotChat == null) {
                break missingId;
            }

            id = R.id.btnCloseReminder;
            ImageView btnCloseReminder = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseReminder == null) {
                break missingId;
            }

            id = R.id.btnInviteE2EChat;
            Button btnInviteE2EChat = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteE2EChat == null) {
                break missingId;
            }

            // A ViewStub is found only while it is still in the tree. If this stub was inflated
            // before binding, it has been replaced, and binding stops at this id.
            id = R.id.channelStub;
            ViewStub channelStub = ViewBindings.findChildViewById(rootView, id);
            if (channelStub == null) {
                break missingId;
            }

            id = R.id.cmcGuideViewStub;
            ViewStub cmcGuideViewStub = ViewBindings.findChildViewById(rootView, id);
            if (cmcGuideViewStub == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icExternal;
            ImageView icExternal = ViewBindings.findChildViewById(rootView, id);
            if (icExternal == null) {
                break missingId;
            }

            id = R.id.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector == null) {
                break missingId;
            }

            id = R.id.panelActions;
            FrameLayout panelActions = ViewBindings.findChildViewById(rootView, id);
            if (panelActions == null) {
                break missingId;
            }

            id = R.id.panelActionsSpace;
            // Because the local is typed View, the assignment cannot fail on class, and only a
            // missing id stops binding here.
            View panelActionsSpace = ViewBindings.findChildViewById(rootView, id);
            if (panelActionsSpace == null) {
                break missingId;
            }

            id = R.id.panelBottomHint;
            LinearLayout panelBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (panelBottomHint == null) {
                break missingId;
            }

            id = R.id.panelCannotChat;
            LinearLayout panelCannotChat = ViewBindings.findChildViewById(rootView, id);
            if (panelCannotChat == null) {
                break missingId;
            }

            id = R.id.panelExternalUser;
            LinearLayout panelExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (panelExternalUser == null) {
                break missingId;
            }

            // Every step repeats the same pattern: set id first, then look it up, then check for
            // null. The order matters, because a break that comes before id is updated would
            // report the previous view's id.
            id = R.id.panelMsgContextEmptyView;
            LinearLayout panelMsgContextEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (panelMsgContextEmptyView == null) {
                break missingId;
            }

            id = R.id.panelPersonalNoteReminder;
            LinearLayout panelPersonalNoteReminder = ViewBindings.findChildViewById(rootView, id);
            if (panelPersonalNoteReminder == null) {
                break missingId;
            }

            id = R.id.panelSearch;
            LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
            if (panelSearch == null) {
                break missingId;
            }

            id = R.id.panelWarnMsg;
            LinearLayout panelWarnMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelWarnMsg == null) {
                break missingId;
            }

            id = R.id.reminderConstraintLayout;
            ConstraintLayout reminderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (reminderConstraintLayout == null) {
                break missingId;
            }

            // The resource name is snake_case while the field is camelCase. A missing-view message
            // shows the resource form, such as schedule_tip_ic_imageview, not the field name.
            id = R.id.schedule_tip_ic_imageview;
            ImageView scheduleTipIcImageview = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTipIcImageview == null) {
                break missingId;
            }

            id = R.id.schedule_tip_layout;
            ConstraintLayout scheduleTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTipLayout == null) {
                break missingId;
            }

            id = R.id.schedule_tip_textview;
            TextView scheduleTipTextview = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTipTextview == null) {
                break missingId;
            }

            id = R.id.scheduled_message_banner_view;
            ZMScheduledMessageBannerView scheduledMessageBannerView = ViewBindings.findChildViewById(rootView, id);
            if (scheduledMessageBannerView == null) {
                break missingId;
            }

            // The two thread list stubs, this one and subgroupMMThreadsRecyclerView, are looked up
            // separately. Both must be present in the layout, even if only one is inflated later.
            id = R.id.subMMThreadsRecyclerView;
            ViewStub subMMThreadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subMMThreadsRecyclerView == null) {
                break missingId;
            }

            id = R.id.subReminder2;
            ViewStub subReminder2 = ViewBindings.findChildViewById(rootView, id);
            if (subReminder2 == null) {
                break missingId;
            }

            id = R.id.subReminderName;
            ViewStub subReminderName = ViewBindings.findChildViewById(rootView, id);
            if (subReminderName == null) {
                break missingId;
            }

            id = R.id.subReminderNote;
            ViewStub subReminderNote = ViewBindings.findChildViewById(rootView, id);
            if (subReminderNote == null) {
                break missingId;
            }

            id = R.id.subgroupMMThreadsRecyclerView;
            ViewStub subgroupMMThreadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subgroupMMThreadsRecyclerView == null) {
                break missingId;
            }

            // Because swipeRefreshLayout is required, a layout variant without it cannot be bound,
            // even though the other views may be present.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // ZMTipLayer is a custom class, so the layout must declare this id with that exact
            // view class, or the cast fails.
            id = R.id.tipMoreGroupOpt;
            ZMTipLayer tipMoreGroupOpt = ViewBindings.findChildViewById(rootView, id);
            if (tipMoreGroupOpt == null) {
                break missingId;
            }

            id = R.id.tipsViewStub;
            ViewStub tipsViewStub = ViewBindings.findChildViewById(rootView, id);
            if (tipsViewStub == null) {
                break missingId;
            }

            id = R.id.txtAnnouncement;
            TextView txtAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (txtAnnouncement == null) {
                break missingId;
            }

            // This lookup, like txtMarkUnread, txtMention and txtNewMsgMark, requires a
            // ZMPrismButton in the layout under an id that starts with txt.
            id = R.id.txtBottomHint;
            ZMPrismButton txtBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomHint == null) {
                break missingId;
            }

            id = R.id.txtCannotChat;
            TextView txtCannotChat = ViewBindings.findChildViewById(rootView, id);
            if (txtCannotChat == null) {
                break missingId;
            }

            id = R.id.txtDisableMsg;
            TextView txtDisableMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtDisableMsg == null) {
                break missingId;
            }

            id = R.id.txtExternalUser;
            TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (txtExternalUser == null) {
                break missingId;
            }

            id = R.id.txtMarkUnread;
            ZMPrismButton txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
            if (txtMarkUnread == null) {
                break missingId;
            }

            id = R.id.txtMention;
            ZMPrismButton txtMention = ViewBindings.findChildViewById(rootView, id);
            if (txtMention == null) {
                break missingId;
            }

            id = R.id.txtMioMsg;
            TextView txtMioMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMioMsg == null) {
                break missingId;
            }

            // The content-loading and loading-error text views are both looked up unconditionally,
            // so both must be in the layout even if only one is shown at a time.
            id = R.id.txtMsgContextContentLoading;
            TextView txtMsgContextContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgContextContentLoading == null) {
                break missingId;
            }

            id = R.id.txtMsgContextLoadingError;
            TextView txtMsgContextLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgContextLoadingError == null) {
                break missingId;
            }

            id = R.id.txtNewMsgMark;
            ZMPrismButton txtNewMsgMark = ViewBindings.findChildViewById(rootView, id);
            if (txtNewMsgMark == null) {
                break missingId;
            }

            id = R.id.txtTyping;
            TextView txtTyping = ViewBindings.findChildViewById(rootView, id);
            if (txtTyping == null) {
                break missingId;
            }

            id = R.id.txtTypingName;
            TextView txtTypingName = ViewBindings.findChildViewById(rootView, id);
            if (txtTypingName == null) {
                break missingId;
            }

            id = R.id.txtWarnMsg;
            TextView txtWarnMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtWarnMsg == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return means each of the 46 locals is
            // non-null, which keeps the @NonNull promise on the fields.
            id = R.id.typingLinear;
            LinearLayout typingLinear = ViewBindings.findChildViewById(rootView, id);
            if (typingLinear == null) {
                break missingId;
            }

            // The root is cast only after every child lookup has passed. A root of another class
            // therefore fails with a ClassCastException even when all children are present.
            return new ZmMmThreadBinding((ZmTrackFrameLayout) rootView, alertViewGroup,
                    btnCannotChat, btnCloseReminder, btnInviteE2EChat, channelStub, cmcGuideViewStub,
                    container, icExternal, keyboardDetector, panelActions, panelActionsSpace,
                    panelBottomHint, panelCannotChat, panelExternalUser, panelMsgContextEmptyView,
                    panelPersonalNoteReminder, panelSearch, panelWarnMsg,
                    reminderConstraintLayout, scheduleTipIcImageview, scheduleTipLayout,
                    scheduleTipTextview, scheduledMessageBannerView, subMMThreadsRecyclerView,
                    subReminder2, subReminderName, subReminderNote, subgroupMMThreadsRecyclerView,
                    swipeRefreshLayout, tipMoreGroupOpt, tipsViewStub, txtAnnouncement,
                    txtBottomHint, txtCannotChat, txtDisableMsg, txtExternalUser, txtMarkUnread,
                    txtMention, txtMioMsg, txtMsgContextContentLoading, txtMsgContextLoadingError,
                    txtNewMsgMark, txtTyping, txtTypingName, txtWarnMsg, typingLinear);
        }
        // getResourceName turns the failing id into the package:type/entry form. It throws
        // Resources.NotFoundException if the id is not in the root's Resources, and that exception
        // would replace the one below.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception tells callers which required view was absent. No partial binding is
        // returned, so a caller either gets a complete object or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
