/*
 * Renders one contact row. bind stores a ZmBuddyMetaInfo and a display type and sets the name at
 * once. It then either calls updateView directly, when the item's properties are initialised or
 * force is set, or clears the presence and has the handler run updateView 150 ms later, cancelling
 * any earlier pending update. updateView looks up the messenger's buddy for the item's JID and
 * picks one of two layouts: a reduced one for an unknown or pending buddy, and a full one with
 * bell, presence, account badge and a signature-or-number line. The number it picks is kept in
 * displayNumber and numberType, and a click on the call icon passes them to the
 * BuddyActionListener.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class BuddyItemView extends LinearLayout implements View.OnClickListener {
    /**
     * The only message kind the handler acts on. bind removes pending messages of this kind before
     * posting a new one, so a row that is rebound quickly runs at most one delayed update.
     */
    private static final int MSG_UPDATE_VIEW = 1;

    private final MessengerInstance msgApp;
    private final NavigationComponent navigation;

    protected ZmBuddyMetaInfo dataItem;

    /**
     * Chooses the number source and whether the call icon shows. 1 shows the call icon. 1, 3 and 4
     * prefer the extension number and fall back to the cloud default phone number. 2 uses only the
     * cloud default number. Any other value, including the 0 from the four-argument bind, shows no
     * number.
     */
    protected int displayType;


    protected AvatarView avatarView;

    protected TextView externalUserView;

    private TextView waitApprovalView;

    protected PresenceStateView presenceView;

    protected ZMEllipsisTextView screenNameView;

    private ImageView bellView;

    protected ImageView callView;

    protected TextView emailView;

    protected TextView customMessageView;

    private ImageView checkedView;

    private ZMCheckedTextView multiCheckView;

    /**
     * Number last stored for the call action. Every bind resets it to null with type -1.
     */
    private String displayNumber;

    private BuddyActionListener actionListener;

    /**
     * 0 when displayNumber came from the extension, 1 when it came from the cloud default phone
     * number, and -1 otherwise, including numbers stored through setDisplayNumber.
     */
    private int numberType;

    public BuddyItemView(Context context, NavigationComponent navigation,
            MessengerInstance msgApp) {
        super(context);
        this.msgApp = msgApp;
        this.navigation = navigation;
        initViews();
    }

    public BuddyItemView(Context context, AttributeSet attrs,
            NavigationComponent navigation,
            MessengerInstance msgApp) {
        super(context, attrs);
        this.msgApp = msgApp;
        this.navigation = navigation;
        initViews();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.zm_addrbook_item, this);
    }

    /**
     * Views are looked up only when the application context is available; otherwise every view
     * field stays null. Each later use of a view field first checks it for null.
     */
    private void initViews() {
        inflateLayout();

        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // get screen name
            screenNameView = navigation.getChatController().inflateEmojiTextView(
                    this, R.id.subScreenName, R.id.inflatedScreenName);
            // A null stub result is reported through ThrowUtils.throwNullPointer instead of being
            // used.
            if (screenNameView != null) {
                screenNameView.setTextAppearance(R.style.ZmTextView_Content_Primary);
                // Keeps the top and bottom padding, sets the left padding to 0 and sets the right
                // padding to the smaller padding dimension.
                screenNameView.setPadding(0, screenNameView.getPaddingTop(),
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.zm_padding_smaller_size),
                        screenNameView.getPaddingBottom());
                screenNameView.setGravity(Gravity.CENTER_VERTICAL
                        | Gravity.LEFT);
                ViewGroup.LayoutParams lp = screenNameView.getLayoutParams();
                // A weight of 1 lets the name take the free width when the parent is a
                // LinearLayout; other parent types keep their params as they are.
                if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) lp;
                    params.weight = 1;
                }
                screenNameView.setLayoutParams(lp);

                // The name stays empty until bind calls setScreenName.
                screenNameView.setText("");
            } else {
                ThrowUtils.throwNullPointer("mTxtScreenName is null");
            }

            avatarView = (AvatarView) findViewById(R.id.avatarView);
            externalUserView = (TextView) findViewById(R.id.txtExternalUser);
            customMessageView = (TextView) findViewById(R.id.txtCustomMessage);
            // get wait approval
            waitApprovalView = navigation.getChatController().inflateEmojiTextView(
                    this, R.id.subwaitApproval, R.id.inflatedwaitApproval);
            if (waitApprovalView != null) {
                waitApprovalView
                        .setTextAppearance(R.style.ZmTextView_Content_Primary_Small_Dimmed);
                waitApprovalView
                        .setPadding(0, waitApprovalView.getPaddingTop(),
                                waitApprovalView.getPaddingRight(),
                                waitApprovalView.getPaddingBottom());
                waitApprovalView
                        .setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // The pending label is set once here and starts hidden; updateView hides it again
                // on every path.
                waitApprovalView
                        .setText(R.string.zm_mm_lbl_pending_68451);
                waitApprovalView.setVisibility(View.GONE);
            } else {
                ThrowUtils.throwNullPointer("mWaitApproval is null");
            }
            emailView = (TextView) findViewById(R.id.email);

            presenceView = navigation.getChatController().inflatePresenceStateView(
                    this, R.id.subPresenceStateView, R.id.inflatedPresenceStateView);
            if (presenceView != null) {
                ViewGroup.LayoutParams layoutParams = presenceView.getLayoutParams();
                // Pins the presence indicator to the top right, but only when its parent is a
                // RelativeLayout.
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp =
                            (RelativeLayout.LayoutParams) layoutParams;
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    presenceView.setLayoutParams(lp);
                }
                presenceView.applyListStyle();
            } else {
                ThrowUtils.throwNullPointer("mPresenceStateView is null");
            }

            bellView = (ImageView) findViewById(R.id.imgBell);
            callView = (ImageView) findViewById(R.id.imageCall);
            checkedView = (ImageView) findViewById(R.id.imgChecked);
            multiCheckView = (ZMCheckedTextView) findViewById(R.id.check);

            // Only the call icon uses this view as its click listener, which is the id that
            // onClick checks for.
            if (callView != null) {
                callView.setOnClickListener(this);
            }
        }
    }

    /**
     * Passes the number and type stored by the last refresh. The number is null if none was stored
     * since the last bind.
     */
    private void notifyActionClick() {
        if (actionListener != null) {
            actionListener.onActionClick(dataItem, displayNumber, numberType);
        }
    }

    private void updateView() {
        if (dataItem == null) {
            return;
        }
        // The name is set before the edit-mode and context checks, so it still shows when the rest
        // of the update is skipped.
        setScreenName(getDisplayScreenName());

        if (isInEditMode()) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        // A missing messenger gives a null buddy, which sends the row down the reduced branch
        // below.
        ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null ? null
                : zoomMessenger.getBuddyWithJID(dataItem.getJid());
        // The call icon depends only on displayType, and it is set before the branches split.
        if (displayType == 1) {
            if (callView != null) {
                callView.setVisibility(VISIBLE);
            }
        } else {
            if (callView != null) {
                callView.setVisibility(GONE);
            }
        }
        // Reduced branch. The status views are hidden and the method returns before the full
        // branch. A pending email buddy or pending item gets only its avatar; any other item also
        // gets a number line when displayType is 1 to 4.
        if (buddy == null || isPendingState()) {
            if (waitApprovalView != null) {
                waitApprovalView.setVisibility(GONE);
            }
            if (customMessageView != null) {
                customMessageView.setVisibility(View.GONE);
            }
            if (presenceView != null) {
                presenceView.setVisibility(View.INVISIBLE);
            }
            if (externalUserView != null) {
                externalUserView.setVisibility(View.GONE);
            }

            if (dataItem.isPendingEmailBuddy() || isPendingState()) {

                if (avatarView != null) {
                    avatarView.show(
                            ChatAppHelper.getAvatarInfo(dataItem));
                }
                if (customMessageView != null) {
                    customMessageView.setVisibility(View.GONE);
                }
                if (presenceView != null) {
                    presenceView.setVisibility(View.GONE);
                }
                if (waitApprovalView != null) {
                    waitApprovalView.setVisibility(GONE);
                }
            } else {
                if (avatarView != null) {
                    avatarView.show(
                            ChatAppHelper.getAvatarInfo(dataItem));
                }
                // Example: with extension "123" and cloud number "456", displayType 2 skips the
                // extension and shows "456", while displayType 1 shows "123". Here the number is
                // stored through setDisplayNumber, so its type is -1.
                if (displayType == 1
                        || displayType == 2
                        || displayType == 3
                        || displayType == 4) {
                    String num = null;
                    IBuddyExtendInfo extendInfo = dataItem
                            .getBuddyExtendInfo();
                    if (extendInfo != null) {
                        if (displayType != 2) {
                            num = extendInfo.getExtensionNumber();
                        }
                        // An empty extension also falls back to the cloud number, just as a
                        // skipped one does.
                        if (StringUtils.isEmptyOrNull(num)) {
                            num = extendInfo.getCloudDefaultPhoneNo();
                        }
                    }
                    if (!StringUtils.isEmptyOrNull(num)) {
                        if (customMessageView != null) {
                            customMessageView.setVisibility(VISIBLE);
                            customMessageView.setText(num);
                        }
                        setDisplayNumber(num);
                    }
                }
            }
            return;
        }

        if (avatarView != null) {
            avatarView.show(
                    ChatAppHelper.getAvatarInfo(dataItem));
        }
        boolean isSILENTMODE = msgApp.isBuddySilentMode(dataItem.getJid());
        // The contact flag decides below whether presence may show.
        boolean isMyBuddy =
                msgApp.getBuddyHelper()
                        .getBuddyByJid(dataItem.getJid(), false).isMyContact();
        if (bellView != null) {
            bellView.setVisibility(isSILENTMODE ? VISIBLE : GONE);
        }

        // force lets presence show for an external user whose account status is 1 or 2 even when
        // that user is not a contact. These are the same statuses that get the deactivated and
        // deleted badges below.
        boolean force = dataItem.isExternalUser()
                && (dataItem.getAccountStatus() == 1
                || dataItem.getAccountStatus() == 2);
        // wait approval
        if (waitApprovalView != null) {
            waitApprovalView.setVisibility(GONE);
        }
        // presence
        if (presenceView != null) {
            presenceView.setState(dataItem);
            // setState runs first either way. The indicator is then hidden when any listed flag
            // holds, or when the buddy is neither a contact nor forced.
            if (dataItem.isMyNote()
                    || dataItem.getIsRoomDevice()
                    || dataItem.isSharedGlobalDirectory()
                    || dataItem.isPhoneGroupType()
                    || (!isMyBuddy && !force)
                    || dataItem.isPersonalContact()
                    || dataItem.isAADContact()
                    || dataItem.isVIPContactVCDisabled()) {
                presenceView.setVisibility(GONE);
            } else {
                presenceView.setVisibility(VISIBLE);
            }
        }

        if (externalUserView != null) {
            // Only the first matching case sets the badge: account status 1, then 2, then a robot
            // item that came from a mention, then an external user; if none matches, the badge is
            // hidden.
            if (dataItem.getAccountStatus() == 1) {
                externalUserView
                        .setText(R.string.zm_lbl_icon_deactivated_147326);
                externalUserView.setContentDescription(
                        getResources().getString(R.string.zm_lbl_deactivated_acc_147326));
                externalUserView.setVisibility(VISIBLE);
            } else if (dataItem.getAccountStatus() == 2) {
                externalUserView
                        .setText(R.string.zm_lbl_icon_deleted_147326);
                externalUserView.setContentDescription(
                        getResources().getString(R.string.zm_lbl_deleted_acc_147326));
                externalUserView.setVisibility(VISIBLE);
            } else if (dataItem.getIsRobot() && dataItem.isMetaInfoFromMention()) {
                externalUserView
                        .setText(R.string.zm_accessibility_robot_icon_395123);
                externalUserView.setContentDescription(
                        getResources().getString(R.string.zm_accessibility_robot_icon_395123));
                externalUserView.setVisibility(VISIBLE);
            } else if (dataItem.isExternalUserForUi()) {
                externalUserView
                        .setText(R.string.zm_lbl_external_128508);
                externalUserView.setContentDescription(
                        getResources().getString(R.string.zm_lbl_external_acc_128508));
                externalUserView.setVisibility(VISIBLE);
            } else {
                externalUserView.setVisibility(GONE);
            }
        }

        // dataType records where the number came from: 0 for the extension, 1 for the cloud
        // default, and -1 when no number was found or displayType is outside 1 to 4.
        String num = null;
        int dataType = -1;
        String signature = dataItem.getSignature();
        IBuddyExtendInfo extendInfo = dataItem.getBuddyExtendInfo();
        if (extendInfo != null) {
            // Example: displayType 3 with an empty extension and cloud number "456" gives num
            // "456" and dataType 1.
            if (displayType == 1
                    || displayType == 3
                    || displayType == 4) {
                num = extendInfo.getExtensionNumber();
                if (!StringUtils.isEmptyOrNull(num)) {
                    dataType = 0;
                } else {
                    num = extendInfo.getCloudDefaultPhoneNo();
                    if (!StringUtils.isEmptyOrNull(num)) {
                        dataType = 1;
                    }
                }
            } else if (displayType == 2) {
                num = extendInfo.getCloudDefaultPhoneNo();
                if (!StringUtils.isEmptyOrNull(num)) {
                    dataType = 1;
                }
            }
        }

        // && binds tighter than ||, so the line is hidden when both number and signature are
        // empty, and also whenever the account status is 1 or 2, whatever the content.
        if (TextUtils.isEmpty(num) && TextUtils.isEmpty(signature)
                || dataItem.getAccountStatus() == 2
                || dataItem.getAccountStatus() == 1) {
            if (customMessageView != null) {
                customMessageView.setVisibility(View.GONE);
            }
        } else {

            if (customMessageView != null) {
                // custom message
                customMessageView.setVisibility(VISIBLE);
                // The text shown is the signature, or the number when the signature is empty. The
                // number is also stored for the call action.
                customMessageView.setText(TextUtils.isEmpty(signature) ? num : signature);
            }
            // Only a non-empty number is stored; otherwise the value from before stays, which
            // after bind is null.
            if (!StringUtils.isEmptyOrNull(num)) {
                storeDisplayNumber(num, dataType);
            }
        }
    }

    /**
     * Called when the update is deferred, so the presence from an earlier bind does not stay on
     * screen during the delay.
     */
    private void clearPresence() {
        if (presenceView != null) {
            presenceView.reset();
        }
    }

    /**
     * Subclasses may override this; DefaultBuddyItemView returns false, which turns off every
     * pending-specific path in updateView and setScreenName.
     */
    protected boolean isPendingState() {
        return dataItem != null && dataItem.isPending();
    }

    public void refreshAvatar() {
        if (avatarView != null && dataItem != null) {
            avatarView.show(
                    ChatAppHelper.getAvatarInfo(dataItem));
        }
    }

    public ZmBuddyMetaInfo getDataItem() {
        return dataItem;
    }

    /**
     * DefaultBuddyItemView uses this for both its shown name and its description.
     */
    protected String getDefaultDisplayName() {
        return BuddyNameUtils.getBuddyDisplayName(null, dataItem);
    }

    /**
     * Joins parts with no separators: the presence text (only when its view is visible), the
     * display name, the badge's content description and the custom message line, each added only
     * when present or visible. For example, presence "P" and name "N" give "PN".
     */
    public String getDescription() {
        StringBuilder des = new StringBuilder();
        if (presenceView != null
                && presenceView.getVisibility() == VISIBLE
                && !StringUtils.isEmptyOrNull(
                        presenceView.getPresenceDescription())) {
            des.append(presenceView.getPresenceDescription());
        }
        String contentName =
                ChatAppHelper.getBuddyDisplayName((IZmBuddyMetaInfo) dataItem);
        if (!StringUtils.isEmptyOrNull(contentName)) {
            des.append(contentName);
        }

        if (externalUserView != null
                && externalUserView.getVisibility() == VISIBLE) {
            des.append(externalUserView.getContentDescription());
        }
        if (customMessageView != null
                && customMessageView.getVisibility() == VISIBLE) {
            des.append(customMessageView.getText()
                    .toString());
        }
        return des.toString();
    }

    /**
     * Goes through getPendingDisplayName, so a subclass can change the shown name by overriding
     * either method.
     */
    public String getDisplayScreenName() {
        return getPendingDisplayName();
    }

    protected String getPendingDisplayName() {
        return ChatAppHelper.getBuddyDisplayName((IZmBuddyMetaInfo) dataItem);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.imageCall) {
            notifyActionClick();
        }
    }

    /**
     * Stores the number with type -1, so the listener cannot tell which source it came from.
     */
    protected void setDisplayNumber(String num) {
        this.storeDisplayNumber(num, -1);
    }

    public void setImgChecked(boolean isChecked) {
        if (checkedView != null) {
            checkedView.setVisibility(isChecked ? VISIBLE : GONE);
        }
    }

    public void setMultiCheckedVisibility(int visible) {
        if (multiCheckView != null) {
            multiCheckView.setVisibility(visible);
        }
    }

    public void setOnActionClickListner(BuddyActionListener listener) {
        actionListener = listener;
    }

    /**
     * A null name leaves the view unchanged. For a my-note item not shown in the command popup, a
     * string resource id is passed with the text to setEllipsisText; otherwise 0 is passed.
     */
    public void setScreenName(CharSequence screenName) {
        if (screenName != null && screenNameView != null) {
            int resId = 0;
            if (dataItem != null && dataItem.isMyNote() && !dataItem.isShowInCommandPopupView()) {
                resId = R.string.zm_mm_msg_my_notes_65147;
            }

            // Ellipsize is reset to END before the colour cases, so a row reused from a pending
            // item does not keep MIDDLE.
            screenNameView.setEllipsize(TextUtils.TruncateAt.END);
            // The cast requires screenName to be a String; any other CharSequence type throws
            // ClassCastException.
            screenNameView.setEllipsisText((String) screenName, resId);

            if (dataItem != null && (dataItem.getAccountStatus() == 2
                    || dataItem.getAccountStatus() == 1)) {
                screenNameView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.zm_v2_txt_secondary));
            } else if (dataItem != null && (dataItem.isPendingEmailBuddy()
                    || isPendingState())) {
                screenNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                screenNameView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.zm_v2_txt_secondary));
            } else {
                screenNameView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.zm_v2_txt_primary));
            }
        }
    }

    public void setmMultiImgChecked(boolean isChecked) {
        if (multiCheckView != null) {
            multiCheckView.setChecked(isChecked);
        }
    }

    protected void storeDisplayNumber(String num, int nType) {
        displayNumber = num;
        numberType = nType;
    }

    public void bind(ZmBuddyMetaInfo data, boolean silent, boolean quickcheck,
                     boolean force) {
        // The four-argument form uses displayType 0, which shows no call icon and no number.
        bind(data, silent, quickcheck, force, 0);
    }

    public void bind(ZmBuddyMetaInfo data, boolean silent, boolean quickcheck,
                     boolean force, int displayType) {
        // A null item is ignored. The previous binding, its stored number and any pending update
        // all stay in place.
        if (data == null) {
            return;
        }
        dataItem = data;
        this.displayType = displayType;
        // Clears the previous item's number, so a click before updateView, or after an update that
        // finds no number, reports null with type -1.
        storeDisplayNumber(null, -1);
        setScreenName(getDisplayScreenName());

        handler.removeMessages(MSG_UPDATE_VIEW);

        // Example: with force false and properties not yet initialised, the row shows only its
        // name for 150 ms, then the handler runs updateView. The silent and quickcheck flags
        // travel as arg1 and arg2 of the message.
        if (dataItem.isPropertyInit() || force) {
            updateView();
        } else {
            clearPresence();
            Message msg = handler.obtainMessage(MSG_UPDATE_VIEW,
                    silent ? 1 : 0, quickcheck ? 1 : 0);
            handler.sendMessageDelayed(msg, 150);
        }
    }

    public void setPresenceVisible(boolean visible) {
        if (presenceView != null) {
            presenceView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Fills the line only while it is hidden, so it does not replace a signature or number that
     * updateView already shows.
     */
    public void setCustomMessage(String message) {
        if (customMessageView != null && !TextUtils.isEmpty(message)
                && customMessageView.getVisibility() == View.GONE) {
            customMessageView.setText(message);
            customMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds without force, then sets the check UI. In multi-select mode the single-check image is
     * hidden and the checkbox shows isCheck. Otherwise the image shows only when the item's JID
     * equals selectedItemJid. The parameter dataItem shadows the field of the same name.
     */
    public void bindWithChecked(ZmBuddyMetaInfo dataItem,
                                String selectedItemJid,
                                boolean multiCheckZVisibility,
                                boolean isCheck) {
        bind(dataItem, false, true, false);
        if (multiCheckZVisibility) {
            setImgChecked(false);
            setMultiCheckedVisibility(View.VISIBLE);
            setmMultiImgChecked(isCheck);
        } else {
            setImgChecked(StringUtils.isSameString(dataItem.getJid(),
                    selectedItemJid));
            setMultiCheckedVisibility(View.GONE);
        }
    }

    /**
     * A Handler built with no Looper argument binds to the creating thread's looper, so the
     * deferred updateView runs on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_VIEW) {
                updateView();
            }
        }
    };

    /**
     * Gets the bound item together with the number and type stored for it, or null and -1 when
     * none was stored.
     */
    public interface BuddyActionListener {

        void onActionClick(ZmBuddyMetaInfo dataItem, String number,
                           int numberType);
    }
}
