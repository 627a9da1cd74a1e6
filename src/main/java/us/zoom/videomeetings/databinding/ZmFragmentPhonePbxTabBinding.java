/*
 * Binds the views of the zm_fragment_phone_pbx_tab layout to typed final fields, so callers reach
 * each widget without their own findViewById calls and casts. There are two ways in: one of the
 * inflate overloads inflates the layout and passes the new tree to bind, or a caller passes an
 * already inflated tree straight to bind. bind looks up every required id in a fixed order and
 * stops at the first id it cannot find, throwing an exception that names it. If every id is found,
 * bind calls the private constructor once with all the views. The resulting object holds only
 * those references and the root, which getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.ConnectAlertView;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;

/**
 * Instances are immutable holders. The only constructor is private and bind is its only caller, so
 * each child field of an instance refers to a view that bind actually found under the root.
 */
public final class ZmFragmentPhonePbxTabBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is kept as FrameLayout because bind casts the view it receives to
     * that type, so a root of any other class makes bind throw ClassCastException once the lookups
     * have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PhoneTabBannerView bannerContainer;

    @NonNull
    public final Button btnBackToCall;

    /**
     * AppCompatImageView, as is btnPhoneShadow. The lookup accepts that class or a subclass but
     * rejects a plain ImageView under this id with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView btnPhoneAicPlus;

    @NonNull
    public final AppCompatImageView btnPhoneShadow;

    /**
     * Typed as ImageView although its name starts with btn, so any ImageView subclass under this
     * id is accepted, AppCompatImageView included.
     */
    @NonNull
    public final ImageView btnVoicemailTopicPopupClose;

    @NonNull
    public final Button btnVoicemailTopicPopupGoSetting;

    /**
     * Declared as plain View, like faxIndicator, p2tIndicator, shareLineIndicator, smsIndicator
     * and voicemailIndicator. Any view class under this id passes the lookup, so this field can
     * never cause a ClassCastException in bind.
     */
    @NonNull
    public final View callHistoryIndicator;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * A ViewStub placeholder. Once inflated, a stub removes itself from its parent, so this field
     * keeps pointing at the detached stub rather than at the view that replaced it, and calling
     * inflate on it a second time throws IllegalStateException.
     */
    @NonNull
    public final ViewStub coverviewStub;

    @NonNull
    public final FloatingActionButton fabUnknownLoc;

    @NonNull
    public final View faxIndicator;

    @NonNull
    public final ZMCommonTextView icVoicemailTopicPopupAC;

    @NonNull
    public final ImageView imageFaxUnread;

    @NonNull
    public final ImageView imageSmsUnread;

    @NonNull
    public final ImageView imgRingOutIcon;

    @NonNull
    public final ConstraintLayout optionCallForwardTurnOnState;

    @NonNull
    public final ConstraintLayout optionRingOutTurnOnState;

    @NonNull
    public final View p2tIndicator;

    @NonNull
    public final ConstraintLayout panelCallHistory;

    @NonNull
    public final ConnectAlertView panelConnectionAlert;

    /**
     * panelTabFax is a RelativeLayout, while panelTabP2t, panelTabSharedLine, panelTabSms and
     * panelTabVoicemail are ConstraintLayouts. Changing the class of any of these in the layout
     * XML also requires changing the matching field type here, or bind fails its cast.
     */
    @NonNull
    public final RelativeLayout panelTabFax;

    @NonNull
    public final ConstraintLayout panelTabP2t;

    @NonNull
    public final ConstraintLayout panelTabSharedLine;

    @NonNull
    public final ConstraintLayout panelTabSms;

    @NonNull
    public final ConstraintLayout panelTabVoicemail;

    @NonNull
    public final RelativeLayout panelTitleBar;

    /**
     * A HorizontalScrollView, which accepts only one direct child and scrolls that child sideways.
     */
    @NonNull
    public final HorizontalScrollView panelTitleBarScroll;

    @NonNull
    public final LinearLayout panelTitleCenter;

    @NonNull
    public final CardView panelVoicemailTopicPopup;

    @NonNull
    public final ZMViewPager pbxViewPager;

    @NonNull
    public final View shareLineIndicator;

    @NonNull
    public final View smsIndicator;

    @NonNull
    public final TextView tvVoicemailTopicPopupContent;

    @NonNull
    public final TextView tvVoicemailTopicPopupTitle;

    @NonNull
    public final TextView txtBannerInfo;

    @NonNull
    public final TextView txtCallForwardTurnOff;

    @NonNull
    public final TextView txtCallHistory;

    @NonNull
    public final TextView txtCallHistoryBubble;

    @NonNull
    public final TextView txtFax;

    /**
     * bind requires the view under this id to be assignable to ZMDynTextSizeTextView, and
     * txtSmsBubble has the same type. txtCallHistoryBubble and txtvoicemailBubble are typed as
     * plain TextView.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtFaxBubble;

    @NonNull
    public final TextView txtP2t;

    /**
     * A Chronometer, a TextView subclass that, once started, shows the time elapsed since its
     * base, a value on the SystemClock.elapsedRealtime clock.
     */
    @NonNull
    public final Chronometer txtRingOutTimer;

    @NonNull
    public final TextView txtRingOutTurnOff;

    @NonNull
    public final TextView txtRingOutTurnOnInfo;

    @NonNull
    public final TextView txtSharedLine;

    /**
     * Typed as ZMAlertView rather than TextView, so the view under this id must be that class or a
     * subclass.
     */
    @NonNull
    public final ZMAlertView txtSipUnavailable;

    @NonNull
    public final TextView txtSms;

    @NonNull
    public final ZMDynTextSizeTextView txtSmsBubble;

    @NonNull
    public final TextView txtVoicemail;

    /**
     * The lowercase v matches the resource id txtvoicemailBubble that bind looks up.
     */
    @NonNull
    public final TextView txtvoicemailBubble;

    /**
     * Another ViewStub with the same rule as coverviewStub: after inflation the field still refers
     * to the detached stub, not to the inflated layout.
     */
    @NonNull
    public final ViewStub viewStubIndiaKycAlert;

    @NonNull
    public final ViewStub viewStubSwitchCallLayout;

    /**
     * Third stub-typed field besides coverviewStub. Like the other stubs, it must still be in the
     * tree when bind runs, or its lookup fails.
     */
    @NonNull
    public final ViewStub voicemailCoverViewStub;

    @NonNull
    public final View voicemailIndicator;

    /**
     * Private, so bind is the only path to an instance. It copies each argument into the field of
     * the same name. The argument list at the end of bind is positional and must follow this
     * parameter order whenever a view is added or removed.
     */
    private ZmFragmentPhonePbxTabBinding(@NonNull FrameLayout rootView,
            @NonNull PhoneTabBannerView bannerContainer, @NonNull Button btnBackToCall,
            @NonNull AppCompatImageView btnPhoneAicPlus,
            @NonNull AppCompatImageView btnPhoneShadow,
            @NonNull ImageView btnVoicemailTopicPopupClose,
            @NonNull Button btnVoicemailTopicPopupGoSetting, @NonNull View callHistoryIndicator,
            @NonNull LinearLayout contentContainer, @NonNull ViewStub coverviewStub,
            @NonNull FloatingActionButton fabUnknownLoc, @NonNull View faxIndicator,
            @NonNull ZMCommonTextView icVoicemailTopicPopupAC,
            @NonNull ImageView imageFaxUnread, @NonNull ImageView imageSmsUnread,
            @NonNull ImageView imgRingOutIcon,
            @NonNull ConstraintLayout optionCallForwardTurnOnState,
            @NonNull ConstraintLayout optionRingOutTurnOnState, @NonNull View p2tIndicator,
            @NonNull ConstraintLayout panelCallHistory,
            @NonNull ConnectAlertView panelConnectionAlert, @NonNull RelativeLayout panelTabFax,
            @NonNull ConstraintLayout panelTabP2t,
            @NonNull ConstraintLayout panelTabSharedLine,
            @NonNull ConstraintLayout panelTabSms,
            @NonNull ConstraintLayout panelTabVoicemail, @NonNull RelativeLayout panelTitleBar,
            @NonNull HorizontalScrollView panelTitleBarScroll,
            @NonNull LinearLayout panelTitleCenter, @NonNull CardView panelVoicemailTopicPopup,
            @NonNull ZMViewPager pbxViewPager, @NonNull View shareLineIndicator,
            @NonNull View smsIndicator, @NonNull TextView tvVoicemailTopicPopupContent,
            @NonNull TextView tvVoicemailTopicPopupTitle, @NonNull TextView txtBannerInfo,
            @NonNull TextView txtCallForwardTurnOff, @NonNull TextView txtCallHistory,
            @NonNull TextView txtCallHistoryBubble, @NonNull TextView txtFax,
            @NonNull ZMDynTextSizeTextView txtFaxBubble, @NonNull TextView txtP2t,
            @NonNull Chronometer txtRingOutTimer, @NonNull TextView txtRingOutTurnOff,
            @NonNull TextView txtRingOutTurnOnInfo, @NonNull TextView txtSharedLine,
            @NonNull ZMAlertView txtSipUnavailable, @NonNull TextView txtSms,
            @NonNull ZMDynTextSizeTextView txtSmsBubble, @NonNull TextView txtVoicemail,
            @NonNull TextView txtvoicemailBubble, @NonNull ViewStub viewStubIndiaKycAlert,
            @NonNull ViewStub viewStubSwitchCallLayout, @NonNull ViewStub voicemailCoverViewStub,
            @NonNull View voicemailIndicator) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.btnBackToCall = btnBackToCall;
        this.btnPhoneAicPlus = btnPhoneAicPlus;
        this.btnPhoneShadow = btnPhoneShadow;
        this.btnVoicemailTopicPopupClose = btnVoicemailTopicPopupClose;
        this.btnVoicemailTopicPopupGoSetting = btnVoicemailTopicPopupGoSetting;
        this.callHistoryIndicator = callHistoryIndicator;
        this.contentContainer = contentContainer;
        this.coverviewStub = coverviewStub;
        this.fabUnknownLoc = fabUnknownLoc;
        this.faxIndicator = faxIndicator;
        this.icVoicemailTopicPopupAC = icVoicemailTopicPopupAC;
        this.imageFaxUnread = imageFaxUnread;
        this.imageSmsUnread = imageSmsUnread;
        this.imgRingOutIcon = imgRingOutIcon;
        this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
        this.optionRingOutTurnOnState = optionRingOutTurnOnState;
        this.p2tIndicator = p2tIndicator;
        this.panelCallHistory = panelCallHistory;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelTabFax = panelTabFax;
        this.panelTabP2t = panelTabP2t;
        this.panelTabSharedLine = panelTabSharedLine;
        this.panelTabSms = panelTabSms;
        this.panelTabVoicemail = panelTabVoicemail;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleBarScroll = panelTitleBarScroll;
        this.panelTitleCenter = panelTitleCenter;
        this.panelVoicemailTopicPopup = panelVoicemailTopicPopup;
        this.pbxViewPager = pbxViewPager;
        this.shareLineIndicator = shareLineIndicator;
        this.smsIndicator = smsIndicator;
        this.tvVoicemailTopicPopupContent = tvVoicemailTopicPopupContent;
        this.tvVoicemailTopicPopupTitle = tvVoicemailTopicPopupTitle;
        this.txtBannerInfo = txtBannerInfo;
        this.txtCallForwardTurnOff = txtCallForwardTurnOff;
        this.txtCallHistory = txtCallHistory;
        this.txtCallHistoryBubble = txtCallHistoryBubble;
        this.txtFax = txtFax;
        this.txtFaxBubble = txtFaxBubble;
        this.txtP2t = txtP2t;
        this.txtRingOutTimer = txtRingOutTimer;
        this.txtRingOutTurnOff = txtRingOutTurnOff;
        this.txtRingOutTurnOnInfo = txtRingOutTurnOnInfo;
        this.txtSharedLine = txtSharedLine;
        this.txtSipUnavailable = txtSipUnavailable;
        this.txtSms = txtSms;
        this.txtSmsBubble = txtSmsBubble;
        this.txtVoicemail = txtVoicemail;
        this.txtvoicemailBubble = txtvoicemailBubble;
        this.viewStubIndiaKycAlert = viewStubIndiaKycAlert;
        this.viewStubSwitchCallLayout = viewStubSwitchCallLayout;
        this.voicemailCoverViewStub = voicemailCoverViewStub;
        this.voicemailIndicator = voicemailIndicator;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout. The value is the exact view that was
     * passed to bind, whether or not it has been added to a parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. Without a parent, LayoutInflater does not
     * turn the root element's layout attributes into LayoutParams, so the caller must supply them
     * when adding the returned root to a container.
     */
    @NonNull
    public static ZmFragmentPhonePbxTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is given to LayoutInflater only so the root gets LayoutParams of the
     * parent's type. Attaching is done here instead, by addView after inflation.
     */
    @NonNull
    public static ZmFragmentPhonePbxTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the layout's own root rather
        // than parent. bind needs that FrameLayout, not the container.
        View root = inflater.inflate(R.layout.zm_fragment_phone_pbx_tab, parent, false);
        // Attaching requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so if an id is missing the root is already in
        // parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Accepts any view but requires a FrameLayout root whose descendants carry every id below. It
     * creates no views, so it can bind a tree inflated elsewhere, but only while none of that
     * tree's ViewStubs has been inflated, because an inflated stub leaves the tree and its lookup
     * then fails.
     */
    @NonNull
    public static ZmFragmentPhonePbxTabBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still holds the failed id,
        // which the code after the block turns into the error message.
        int id;
        // The labeled block replaces one throw per lookup: each failed check breaks to the shared
        // error path below, and the block ends normally only by returning.
        missingId: {
            // Lookups run in the order of the field list, so when several views are absent the
            // error names the first one in this order. For a tree that has none of them, it names
            // bannerContainer.
            id = R.id.bannerContainer;
            // findChildViewById returns null when no view under the root has the id. Its generic
            // result is cast at this assignment, so a view of the wrong class under the id throws
            // ClassCastException here instead of reaching the null check.
            PhoneTabBannerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // Resource ids mix snake_case, such as btn_back_to_call, with camelCase, while field
            // names are all camelCase. The R.id constant, not the field name, is what must match
            // the layout XML.
            id = R.id.btn_back_to_call;
            Button btnBackToCall = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToCall == null) {
                break missingId;
            }

            id = R.id.btn_phone_aic_plus;
            AppCompatImageView btnPhoneAicPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoneAicPlus == null) {
                break missingId;
            }

            id = R.id.btn_phone_shadow;
            AppCompatImageView btnPhoneShadow = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoneShadow == null) {
                break missingId;
            }

            id = R.id.btnVoicemailTopicPopupClose;
            ImageView btnVoicemailTopicPopupClose = ViewBindings.findChildViewById(rootView, id);
            if (btnVoicemailTopicPopupClose == null) {
                break missingId;
            }

            id = R.id.btnVoicemailTopicPopupGoSetting;
            Button btnVoicemailTopicPopupGoSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnVoicemailTopicPopupGoSetting == null) {
                break missingId;
            }

            id = R.id.callHistoryIndicator;
            View callHistoryIndicator = ViewBindings.findChildViewById(rootView, id);
            if (callHistoryIndicator == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // Stubs are looked up like ordinary views. The lookup only succeeds while the stub is
            // still in the tree, that is, before inflate, or setVisibility to VISIBLE, has
            // replaced it.
            id = R.id.coverviewStub;
            ViewStub coverviewStub = ViewBindings.findChildViewById(rootView, id);
            if (coverviewStub == null) {
                break missingId;
            }

            id = R.id.fabUnknownLoc;
            FloatingActionButton fabUnknownLoc = ViewBindings.findChildViewById(rootView, id);
            if (fabUnknownLoc == null) {
                break missingId;
            }

            id = R.id.faxIndicator;
            View faxIndicator = ViewBindings.findChildViewById(rootView, id);
            if (faxIndicator == null) {
                break missingId;
            }

            id = R.id.icVoicemailTopicPopupAC;
            ZMCommonTextView icVoicemailTopicPopupAC = ViewBindings.findChildViewById(rootView, id);
            if (icVoicemailTopicPopupAC == null) {
                break missingId;
            }

            id = R.id.imageFaxUnread;
            ImageView imageFaxUnread = ViewBindings.findChildViewById(rootView, id);
            if (imageFaxUnread == null) {
                break missingId;
            }

            id = R.id.imageSmsUnread;
            ImageView imageSmsUnread = ViewBindings.findChildViewById(rootView, id);
            if (imageSmsUnread == null) {
                break missingId;
            }

            id = R.id.imgRingOutIcon;
            ImageView imgRingOutIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgRingOutIcon == null) {
                break missingId;
            }

            id = R.id.optionCallForwardTurnOnState;
            ConstraintLayout optionCallForwardTurnOnState = ViewBindings.findChildViewById(rootView, id);
            if (optionCallForwardTurnOnState == null) {
                break missingId;
            }

            id = R.id.optionRingOutTurnOnState;
            ConstraintLayout optionRingOutTurnOnState = ViewBindings.findChildViewById(rootView, id);
            if (optionRingOutTurnOnState == null) {
                break missingId;
            }

            id = R.id.p2tIndicator;
            View p2tIndicator = ViewBindings.findChildViewById(rootView, id);
            if (p2tIndicator == null) {
                break missingId;
            }

            id = R.id.panelCallHistory;
            ConstraintLayout panelCallHistory = ViewBindings.findChildViewById(rootView, id);
            if (panelCallHistory == null) {
                break missingId;
            }

            id = R.id.panelConnectionAlert;
            ConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelConnectionAlert == null) {
                break missingId;
            }

            id = R.id.panelTabFax;
            RelativeLayout panelTabFax = ViewBindings.findChildViewById(rootView, id);
            if (panelTabFax == null) {
                break missingId;
            }

            id = R.id.panelTabP2t;
            ConstraintLayout panelTabP2t = ViewBindings.findChildViewById(rootView, id);
            if (panelTabP2t == null) {
                break missingId;
            }

            id = R.id.panelTabSharedLine;
            ConstraintLayout panelTabSharedLine = ViewBindings.findChildViewById(rootView, id);
            if (panelTabSharedLine == null) {
                break missingId;
            }

            id = R.id.panelTabSms;
            ConstraintLayout panelTabSms = ViewBindings.findChildViewById(rootView, id);
            if (panelTabSms == null) {
                break missingId;
            }

            id = R.id.panelTabVoicemail;
            ConstraintLayout panelTabVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (panelTabVoicemail == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.panelTitleBarScroll;
            HorizontalScrollView panelTitleBarScroll = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBarScroll == null) {
                break missingId;
            }

            id = R.id.panelTitleCenter;
            LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleCenter == null) {
                break missingId;
            }

            id = R.id.panelVoicemailTopicPopup;
            CardView panelVoicemailTopicPopup = ViewBindings.findChildViewById(rootView, id);
            if (panelVoicemailTopicPopup == null) {
                break missingId;
            }

            id = R.id.pbxViewPager;
            ZMViewPager pbxViewPager = ViewBindings.findChildViewById(rootView, id);
            if (pbxViewPager == null) {
                break missingId;
            }

            id = R.id.shareLineIndicator;
            View shareLineIndicator = ViewBindings.findChildViewById(rootView, id);
            if (shareLineIndicator == null) {
                break missingId;
            }

            id = R.id.smsIndicator;
            View smsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (smsIndicator == null) {
                break missingId;
            }

            id = R.id.tvVoicemailTopicPopupContent;
            TextView tvVoicemailTopicPopupContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVoicemailTopicPopupContent == null) {
                break missingId;
            }

            id = R.id.tvVoicemailTopicPopupTitle;
            TextView tvVoicemailTopicPopupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoicemailTopicPopupTitle == null) {
                break missingId;
            }

            id = R.id.txtBannerInfo;
            TextView txtBannerInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtBannerInfo == null) {
                break missingId;
            }

            id = R.id.txtCallForwardTurnOff;
            TextView txtCallForwardTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (txtCallForwardTurnOff == null) {
                break missingId;
            }

            id = R.id.txtCallHistory;
            TextView txtCallHistory = ViewBindings.findChildViewById(rootView, id);
            if (txtCallHistory == null) {
                break missingId;
            }

            id = R.id.txtCallHistoryBubble;
            TextView txtCallHistoryBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtCallHistoryBubble == null) {
                break missingId;
            }

            id = R.id.txtFax;
            TextView txtFax = ViewBindings.findChildViewById(rootView, id);
            if (txtFax == null) {
                break missingId;
            }

            id = R.id.txtFaxBubble;
            ZMDynTextSizeTextView txtFaxBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtFaxBubble == null) {
                break missingId;
            }

            id = R.id.txtP2t;
            TextView txtP2t = ViewBindings.findChildViewById(rootView, id);
            if (txtP2t == null) {
                break missingId;
            }

            // The cast here accepts only a Chronometer or subclass: a plain TextView under this id
            // fails, even though Chronometer itself extends TextView.
            id = R.id.txtRingOutTimer;
            Chronometer txtRingOutTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtRingOutTimer == null) {
                break missingId;
            }

            id = R.id.txtRingOutTurnOff;
            TextView txtRingOutTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (txtRingOutTurnOff == null) {
                break missingId;
            }

            id = R.id.txtRingOutTurnOnInfo;
            TextView txtRingOutTurnOnInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtRingOutTurnOnInfo == null) {
                break missingId;
            }

            id = R.id.txtSharedLine;
            TextView txtSharedLine = ViewBindings.findChildViewById(rootView, id);
            if (txtSharedLine == null) {
                break missingId;
            }

            id = R.id.txtSipUnavailable;
            ZMAlertView txtSipUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (txtSipUnavailable == null) {
                break missingId;
            }

            id = R.id.txtSms;
            TextView txtSms = ViewBindings.findChildViewById(rootView, id);
            if (txtSms == null) {
                break missingId;
            }

            id = R.id.txtSmsBubble;
            ZMDynTextSizeTextView txtSmsBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtSmsBubble == null) {
                break missingId;
            }

            id = R.id.txtVoicemail;
            TextView txtVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (txtVoicemail == null) {
                break missingId;
            }

            id = R.id.txtvoicemailBubble;
            TextView txtvoicemailBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtvoicemailBubble == null) {
                break missingId;
            }

            // Binding depends only on this stub being present now, not on whether it is ever
            // inflated later.
            id = R.id.view_stub_india_kyc_alert;
            ViewStub viewStubIndiaKycAlert = ViewBindings.findChildViewById(rootView, id);
            if (viewStubIndiaKycAlert == null) {
                break missingId;
            }

            id = R.id.view_stub_switch_call_layout;
            ViewStub viewStubSwitchCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewStubSwitchCallLayout == null) {
                break missingId;
            }

            id = R.id.voicemailCoverViewStub;
            ViewStub voicemailCoverViewStub = ViewBindings.findChildViewById(rootView, id);
            if (voicemailCoverViewStub == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every earlier check passed.
            id = R.id.voicemailIndicator;
            View voicemailIndicator = ViewBindings.findChildViewById(rootView, id);
            if (voicemailIndicator == null) {
                break missingId;
            }

            // The FrameLayout cast is the only check on the root's class. It comes after all the
            // lookups, so a wrong root type shows up as ClassCastException only once every id has
            // been found.
            return new ZmFragmentPhonePbxTabBinding((FrameLayout) rootView, bannerContainer,
                    btnBackToCall, btnPhoneAicPlus, btnPhoneShadow, btnVoicemailTopicPopupClose,
                    btnVoicemailTopicPopupGoSetting, callHistoryIndicator, contentContainer,
                    coverviewStub, fabUnknownLoc, faxIndicator, icVoicemailTopicPopupAC,
                    imageFaxUnread, imageSmsUnread, imgRingOutIcon, optionCallForwardTurnOnState,
                    optionRingOutTurnOnState, p2tIndicator, panelCallHistory, panelConnectionAlert,
                    panelTabFax, panelTabP2t, panelTabSharedLine, panelTabSms, panelTabVoicemail,
                    panelTitleBar, panelTitleBarScroll, panelTitleCenter, panelVoicemailTopicPopup,
                    pbxViewPager, shareLineIndicator, smsIndicator, tvVoicemailTopicPopupContent,
                    tvVoicemailTopicPopupTitle, txtBannerInfo, txtCallForwardTurnOff,
                    txtCallHistory, txtCallHistoryBubble, txtFax, txtFaxBubble, txtP2t,
                    txtRingOutTimer, txtRingOutTurnOff, txtRingOutTurnOnInfo, txtSharedLine,
                    txtSipUnavailable, txtSms, txtSmsBubble, txtVoicemail, txtvoicemailBubble,
                    viewStubIndiaKycAlert, viewStubSwitchCallLayout, voicemailCoverViewStub,
                    voicemailIndicator);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so the message shows an entry such as id/txtSms rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never returns null, matching its @NonNull
        // annotation. The exception passes unchanged out of both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
