/*
 * Inflates the zm_chat_settings_v2 layout, or wraps one already inflated, and holds its
 * LinearLayout root with 41 child views found by id. The views are typed as platform widgets,
 * ConstraintLayout, and prism and uicommon view classes. Both inflate overloads lead to bind,
 * which looks up each child in turn and calls the private constructor only after every lookup has
 * succeeded, so a binding never carries a null view. The first absent id ends binding with a
 * NullPointerException that names the id's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;
import com.belrozo.videobox.view.RoundedPrismListLinearLayout;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmChatSettingsV2Binding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the same object bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of the eight ZMCheckedTextView fields, which run through chkUnreadCount. Like every
     * public field here it is final and assigned only in the private constructor, so callers can
     * use it without a null check.
     */
    @NonNull
    public final ZMCheckedTextView chkCmcUnreadCount;

    @NonNull
    public final ZMCheckedTextView chkDropMode;

    @NonNull
    public final ZMCheckedTextView chkNotification4Follow;

    @NonNull
    public final ZMCheckedTextView chkReadReceipt;

    @NonNull
    public final ZMCheckedTextView chkShowLinkPreviewDetail;

    @NonNull
    public final ZMCheckedTextView chkShowMessagePreviewDetail;

    @NonNull
    public final ZMCheckedTextView chkUnreadAtTop;

    @NonNull
    public final ZMCheckedTextView chkUnreadCount;

    /**
     * The plain TextView fields accept any TextView subclass that the layout uses under their id.
     * A view of an unrelated type fails at its assignment in bind with a ClassCastException, not
     * with the missing-view error.
     */
    @NonNull
    public final TextView descReadReceipt;

    /**
     * imgStartEnd and imgStartFirst are the only ImageView fields; each must resolve to an
     * ImageView or subclass for bind to pass its assignment.
     */
    @NonNull
    public final ImageView imgStartEnd;

    @NonNull
    public final ImageView imgStartFirst;

    /**
     * One of three ZMPrismTextView fields, the others being txtUnreadHintDes and txtViewUnreadMsg.
     * These need the layout to use that class or a subclass under the id; a plain TextView there
     * would fail the typed assignment in bind.
     */
    @NonNull
    public final ZMPrismTextView messageTranslationTitle;

    /**
     * The option and panel LinearLayout fields are found by id like all the others, so each id
     * must lie under the root; the root itself is never matched by these lookups.
     */
    @NonNull
    public final LinearLayout optionReadReceipt;

    @NonNull
    public final LinearLayout optionShowLinkPreviewDetail;

    @NonNull
    public final LinearLayout optionShowMessagePreviewDetail;

    @NonNull
    public final LinearLayout panelCmcUnread;

    @NonNull
    public final LinearLayout panelDropMode;

    @NonNull
    public final LinearLayout panelNotification4Follow;

    /**
     * panelOptions is the only ScrollView among the bound views; the other container fields are
     * linear or constraint layouts.
     */
    @NonNull
    public final ScrollView panelOptions;

    /**
     * RoundedPrismLinearLayout is also the type of panelTranslationMessageSettings and
     * panelUnreadHint. panelViewUnreadMsg uses the separate RoundedPrismListLinearLayout class, so
     * the layout must keep each id on its matching class or bind fails with a ClassCastException.
     */
    @NonNull
    public final RoundedPrismLinearLayout panelReadReceipt;

    /**
     * panelStartEnd and panelStartFirst are the two ZMPrismLinearLayout fields.
     */
    @NonNull
    public final ZMPrismLinearLayout panelStartEnd;

    @NonNull
    public final ZMPrismLinearLayout panelStartFirst;

    /**
     * panelTargetLanguage is the only ConstraintLayout field, which is why the androidx
     * constraintlayout class is imported.
     */
    @NonNull
    public final ConstraintLayout panelTargetLanguage;

    @NonNull
    public final RoundedPrismLinearLayout panelTranslationMessageSettings;

    @NonNull
    public final LinearLayout panelUnread;

    @NonNull
    public final LinearLayout panelUnreadAtTop;

    @NonNull
    public final RoundedPrismLinearLayout panelUnreadHint;

    @NonNull
    public final RoundedPrismListLinearLayout panelViewUnreadMsg;

    @NonNull
    public final LinearLayout readReceiptSetting;

    @NonNull
    public final LinearLayout settingsParentLayout;

    /**
     * topBar is the single ZMPrismDefaultTopBar field. It is looked up under the root like every
     * other view, so the layout must place it below the root rather than make it the root.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final LinearLayout translationSettingsLayout;

    @NonNull
    public final TextView txtDropMode;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public final TextView txtSelectedTargetLanguage;

    @NonNull
    public final TextView txtTargetLanguageSubTitle;

    @NonNull
    public final TextView txtTargetLanguageTitle;

    @NonNull
    public final ZMPrismTextView txtUnreadHintDes;

    @NonNull
    public final ZMPrismTextView txtViewUnreadMsg;

    @NonNull
    public final TextView unreadCmcLabel;

    @NonNull
    public final TextView unreadLabel;

    /**
     * Takes the root plus the 41 views in the same order that bind finds them. Adding a field
     * means adding it here, to the field list and to bind in step, or the argument order no longer
     * lines up.
     */
    private ZmChatSettingsV2Binding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkCmcUnreadCount,
            @NonNull ZMCheckedTextView chkDropMode,
            @NonNull ZMCheckedTextView chkNotification4Follow,
            @NonNull ZMCheckedTextView chkReadReceipt,
            @NonNull ZMCheckedTextView chkShowLinkPreviewDetail,
            @NonNull ZMCheckedTextView chkShowMessagePreviewDetail,
            @NonNull ZMCheckedTextView chkUnreadAtTop,
            @NonNull ZMCheckedTextView chkUnreadCount,
            @NonNull TextView descReadReceipt,
            @NonNull ImageView imgStartEnd,
            @NonNull ImageView imgStartFirst,
            @NonNull ZMPrismTextView messageTranslationTitle,
            @NonNull LinearLayout optionReadReceipt,
            @NonNull LinearLayout optionShowLinkPreviewDetail,
            @NonNull LinearLayout optionShowMessagePreviewDetail,
            @NonNull LinearLayout panelCmcUnread,
            @NonNull LinearLayout panelDropMode,
            @NonNull LinearLayout panelNotification4Follow,
            @NonNull ScrollView panelOptions,
            @NonNull RoundedPrismLinearLayout panelReadReceipt,
            @NonNull ZMPrismLinearLayout panelStartEnd,
            @NonNull ZMPrismLinearLayout panelStartFirst,
            @NonNull ConstraintLayout panelTargetLanguage,
            @NonNull RoundedPrismLinearLayout panelTranslationMessageSettings,
            @NonNull LinearLayout panelUnread,
            @NonNull LinearLayout panelUnreadAtTop,
            @NonNull RoundedPrismLinearLayout panelUnreadHint,
            @NonNull RoundedPrismListLinearLayout panelViewUnreadMsg,
            @NonNull LinearLayout readReceiptSetting,
            @NonNull LinearLayout settingsParentLayout,
            @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull LinearLayout translationSettingsLayout,
            @NonNull TextView txtDropMode,
            @NonNull TextView txtNoteBubble,
            @NonNull TextView txtSelectedTargetLanguage,
            @NonNull TextView txtTargetLanguageSubTitle,
            @NonNull TextView txtTargetLanguageTitle,
            @NonNull ZMPrismTextView txtUnreadHintDes,
            @NonNull ZMPrismTextView txtViewUnreadMsg,
            @NonNull TextView unreadCmcLabel,
            @NonNull TextView unreadLabel) {
        this.rootView = rootView;
        this.chkCmcUnreadCount = chkCmcUnreadCount;
        this.chkDropMode = chkDropMode;
        this.chkNotification4Follow = chkNotification4Follow;
        this.chkReadReceipt = chkReadReceipt;
        this.chkShowLinkPreviewDetail = chkShowLinkPreviewDetail;
        this.chkShowMessagePreviewDetail = chkShowMessagePreviewDetail;
        this.chkUnreadAtTop = chkUnreadAtTop;
        this.chkUnreadCount = chkUnreadCount;
        this.descReadReceipt = descReadReceipt;
        this.imgStartEnd = imgStartEnd;
        this.imgStartFirst = imgStartFirst;
        this.messageTranslationTitle = messageTranslationTitle;
        this.optionReadReceipt = optionReadReceipt;
        this.optionShowLinkPreviewDetail = optionShowLinkPreviewDetail;
        this.optionShowMessagePreviewDetail = optionShowMessagePreviewDetail;
        this.panelCmcUnread = panelCmcUnread;
        this.panelDropMode = panelDropMode;
        this.panelNotification4Follow = panelNotification4Follow;
        this.panelOptions = panelOptions;
        this.panelReadReceipt = panelReadReceipt;
        this.panelStartEnd = panelStartEnd;
        this.panelStartFirst = panelStartFirst;
        this.panelTargetLanguage = panelTargetLanguage;
        this.panelTranslationMessageSettings = panelTranslationMessageSettings;
        this.panelUnread = panelUnread;
        this.panelUnreadAtTop = panelUnreadAtTop;
        this.panelUnreadHint = panelUnreadHint;
        this.panelViewUnreadMsg = panelViewUnreadMsg;
        this.readReceiptSetting = readReceiptSetting;
        this.settingsParentLayout = settingsParentLayout;
        this.topBar = topBar;
        this.translationSettingsLayout = translationSettingsLayout;
        this.txtDropMode = txtDropMode;
        this.txtNoteBubble = txtNoteBubble;
        this.txtSelectedTargetLanguage = txtSelectedTargetLanguage;
        this.txtTargetLanguageSubTitle = txtTargetLanguageSubTitle;
        this.txtTargetLanguageTitle = txtTargetLanguageTitle;
        this.txtUnreadHintDes = txtUnreadHintDes;
        this.txtViewUnreadMsg = txtViewUnreadMsg;
        this.unreadCmcLabel = unreadCmcLabel;
        this.unreadLabel = unreadLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind received, which for inflate is the newly inflated root and not the
        // parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static ZmChatSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false flag mean the root gets no LayoutParams from a parent and is
        // not attached anywhere; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChatSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so it can supply LayoutParams while the binding
        // still decides whether to add the view. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.zm_chat_settings_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so an attached view missing a required
        // id still throws after being added to parent.
        return bind(root);
    }

    /**
     * Accepts any View but returns a binding only when all 41 ids are found under rootView and
     * rootView is a LinearLayout. Any other root ends in an exception, never in a null result.
     */
    @NonNull
    public static ZmChatSettingsV2Binding bind(@NonNull View rootView) {
        int id;
        // One labeled block serves all 41 lookups: each failed check breaks to the throw after it,
        // and only the success path returns from inside.
        missingId: {
            // id is assigned before each lookup, so when a view is absent, id already holds that
            // view's id for the error message. Moving an assignment after its lookup would make
            // the message name the previous view.
            id = R.id.chkCmcUnreadCount;
            // findChildViewById returns a View cast to the declared field type. A found view of
            // the wrong class throws ClassCastException here instead of taking the break.
            ZMCheckedTextView chkCmcUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (chkCmcUnreadCount == null) {
                break missingId;
            }

            id = R.id.chkDropMode;
            ZMCheckedTextView chkDropMode = ViewBindings.findChildViewById(rootView, id);
            if (chkDropMode == null) {
                break missingId;
            }

            id = R.id.chkNotification4Follow;
            ZMCheckedTextView chkNotification4Follow = ViewBindings.findChildViewById(rootView, id);
            if (chkNotification4Follow == null) {
                break missingId;
            }

            id = R.id.chkReadReceipt;
            ZMCheckedTextView chkReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (chkReadReceipt == null) {
                break missingId;
            }

            id = R.id.chkShowLinkPreviewDetail;
            ZMCheckedTextView chkShowLinkPreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (chkShowLinkPreviewDetail == null) {
                break missingId;
            }

            id = R.id.chkShowMessagePreviewDetail;
            ZMCheckedTextView chkShowMessagePreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (chkShowMessagePreviewDetail == null) {
                break missingId;
            }

            id = R.id.chkUnreadAtTop;
            ZMCheckedTextView chkUnreadAtTop = ViewBindings.findChildViewById(rootView, id);
            if (chkUnreadAtTop == null) {
                break missingId;
            }

            // A missing chkUnreadCount, for example, leaves id equal to R.id.chkUnreadCount; the
            // block exits, and the 33 lookups after it never run.
            id = R.id.chkUnreadCount;
            ZMCheckedTextView chkUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (chkUnreadCount == null) {
                break missingId;
            }

            id = R.id.descReadReceipt;
            TextView descReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (descReadReceipt == null) {
                break missingId;
            }

            id = R.id.imgStartEnd;
            ImageView imgStartEnd = ViewBindings.findChildViewById(rootView, id);
            if (imgStartEnd == null) {
                break missingId;
            }

            id = R.id.imgStartFirst;
            ImageView imgStartFirst = ViewBindings.findChildViewById(rootView, id);
            if (imgStartFirst == null) {
                break missingId;
            }

            id = R.id.messageTranslationTitle;
            ZMPrismTextView messageTranslationTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageTranslationTitle == null) {
                break missingId;
            }

            id = R.id.optionReadReceipt;
            LinearLayout optionReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (optionReadReceipt == null) {
                break missingId;
            }

            id = R.id.optionShowLinkPreviewDetail;
            LinearLayout optionShowLinkPreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (optionShowLinkPreviewDetail == null) {
                break missingId;
            }

            id = R.id.optionShowMessagePreviewDetail;
            LinearLayout optionShowMessagePreviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (optionShowMessagePreviewDetail == null) {
                break missingId;
            }

            id = R.id.panelCmcUnread;
            LinearLayout panelCmcUnread = ViewBindings.findChildViewById(rootView, id);
            if (panelCmcUnread == null) {
                break missingId;
            }

            id = R.id.panelDropMode;
            LinearLayout panelDropMode = ViewBindings.findChildViewById(rootView, id);
            if (panelDropMode == null) {
                break missingId;
            }

            id = R.id.panelNotification4Follow;
            LinearLayout panelNotification4Follow = ViewBindings.findChildViewById(rootView, id);
            if (panelNotification4Follow == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of field name, not layout order. With several ids
            // absent, the error reports the first in that order, e.g. panelOptions before topBar.
            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.panelReadReceipt;
            RoundedPrismLinearLayout panelReadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (panelReadReceipt == null) {
                break missingId;
            }

            id = R.id.panelStartEnd;
            ZMPrismLinearLayout panelStartEnd = ViewBindings.findChildViewById(rootView, id);
            if (panelStartEnd == null) {
                break missingId;
            }

            id = R.id.panelStartFirst;
            ZMPrismLinearLayout panelStartFirst = ViewBindings.findChildViewById(rootView, id);
            if (panelStartFirst == null) {
                break missingId;
            }

            id = R.id.panelTargetLanguage;
            ConstraintLayout panelTargetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (panelTargetLanguage == null) {
                break missingId;
            }

            id = R.id.panelTranslationMessageSettings;
            RoundedPrismLinearLayout panelTranslationMessageSettings = ViewBindings.findChildViewById(rootView, id);
            if (panelTranslationMessageSettings == null) {
                break missingId;
            }

            id = R.id.panelUnread;
            LinearLayout panelUnread = ViewBindings.findChildViewById(rootView, id);
            if (panelUnread == null) {
                break missingId;
            }

            id = R.id.panelUnreadAtTop;
            LinearLayout panelUnreadAtTop = ViewBindings.findChildViewById(rootView, id);
            if (panelUnreadAtTop == null) {
                break missingId;
            }

            id = R.id.panelUnreadHint;
            RoundedPrismLinearLayout panelUnreadHint = ViewBindings.findChildViewById(rootView, id);
            if (panelUnreadHint == null) {
                break missingId;
            }

            id = R.id.panelViewUnreadMsg;
            RoundedPrismListLinearLayout panelViewUnreadMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelViewUnreadMsg == null) {
                break missingId;
            }

            id = R.id.readReceiptSetting;
            LinearLayout readReceiptSetting = ViewBindings.findChildViewById(rootView, id);
            if (readReceiptSetting == null) {
                break missingId;
            }

            id = R.id.settingsParentLayout;
            LinearLayout settingsParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsParentLayout == null) {
                break missingId;
            }

            // Searched under rootView like the rest, so a layout that made the top bar the root
            // view would fail this check.
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.translationSettingsLayout;
            LinearLayout translationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (translationSettingsLayout == null) {
                break missingId;
            }

            id = R.id.txtDropMode;
            TextView txtDropMode = ViewBindings.findChildViewById(rootView, id);
            if (txtDropMode == null) {
                break missingId;
            }

            id = R.id.txtNoteBubble;
            TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            id = R.id.txtSelectedTargetLanguage;
            TextView txtSelectedTargetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedTargetLanguage == null) {
                break missingId;
            }

            id = R.id.txtTargetLanguageSubTitle;
            TextView txtTargetLanguageSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTargetLanguageSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTargetLanguageTitle;
            TextView txtTargetLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTargetLanguageTitle == null) {
                break missingId;
            }

            id = R.id.txtUnreadHintDes;
            ZMPrismTextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, id);
            if (txtUnreadHintDes == null) {
                break missingId;
            }

            id = R.id.txtViewUnreadMsg;
            ZMPrismTextView txtViewUnreadMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtViewUnreadMsg == null) {
                break missingId;
            }

            id = R.id.unreadCmcLabel;
            TextView unreadCmcLabel = ViewBindings.findChildViewById(rootView, id);
            if (unreadCmcLabel == null) {
                break missingId;
            }

            // Last of the 41 checks; once it passes, every argument the constructor needs is known
            // to be non-null.
            id = R.id.unreadLabel;
            TextView unreadLabel = ViewBindings.findChildViewById(rootView, id);
            if (unreadLabel == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after every child is found; a root of another
            // type throws ClassCastException here.
            return new ZmChatSettingsV2Binding((LinearLayout) rootView, chkCmcUnreadCount,
                    chkDropMode, chkNotification4Follow, chkReadReceipt, chkShowLinkPreviewDetail,
                    chkShowMessagePreviewDetail, chkUnreadAtTop, chkUnreadCount, descReadReceipt,
                    imgStartEnd, imgStartFirst, messageTranslationTitle, optionReadReceipt,
                    optionShowLinkPreviewDetail, optionShowMessagePreviewDetail, panelCmcUnread,
                    panelDropMode, panelNotification4Follow, panelOptions, panelReadReceipt,
                    panelStartEnd, panelStartFirst, panelTargetLanguage,
                    panelTranslationMessageSettings, panelUnread, panelUnreadAtTop, panelUnreadHint,
                    panelViewUnreadMsg, readReceiptSetting, settingsParentLayout, topBar,
                    translationSettingsLayout, txtDropMode, txtNoteBubble,
                    txtSelectedTargetLanguage, txtTargetLanguageSubTitle, txtTargetLanguageTitle,
                    txtUnreadHintDes, txtViewUnreadMsg, unreadCmcLabel, unreadLabel);
        }
        // getResourceName turns the failing numeric id into its package:type/name string, so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and both inflate overloads
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
