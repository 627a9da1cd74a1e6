/*
 * Holds typed references to the views of one settings layout resource and builds them in one of
 * two ways: inflate reads the layout through a LayoutInflater, optionally adds the result to a
 * parent, then hands it to bind, while bind alone can be used on a view tree inflated elsewhere.
 * bind looks up 71 descendants by resource ID in a fixed alphabetical order, stops at the first
 * one that is absent and throws, and otherwise passes every reference plus the root to the private
 * constructor. The resulting object never changes after construction: each reference is a final
 * field set once. getRoot returns the view given to bind, typed as LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * Implements the androidx ViewBinding contract, whose single requirement is getRoot. The class is
 * final and its constructor private, so instances come only from bind or the inflate overloads,
 * and every path that produces one has already checked that each public field refers to a view
 * found in the tree; callers may dereference any field without a null check. The fields are not
 * refreshed if views are later removed from or added to the hierarchy, so a binding reflects the
 * tree only as it stood when bind ran.
 */
public final class ZmSettingMeetingBinding implements ViewBinding {
    /**
     * The fields are declared in alphabetical order of their names, and the bind lookups follow
     * that same order. The constructor takes the same order, except that rootView comes first.
     * Keeping the three lists aligned makes a misplaced argument easy to spot: the constructor has
     * 72 parameters, 35 of them typed LinearLayout counting the root, and the compiler cannot
     * detect two same-typed arguments passed in swapped positions.
     */
    public final LinearLayout animatedReactionModeView;
    /**
     * One of three separate IDs that share the TurnOnNotification stem, together with
     * panelTurnOnNotification and txtTurnOnNotification. findViewById matches IDs exactly, so each
     * of the three must exist in the layout on its own for bind to succeed. This field is one of 8
     * held as ZMCommonTextView.
     */
    public final ZMCommonTextView btnTurnOnNotification;
    /**
     * One of 6 fields typed ZMSettingsCategory. The others are panelEnableKubiRobot,
     * panelKubisContainer, panelMessageNotificationSettings, panelNotificationWhen and
     * panelTurnOnNotification. The type is fixed by the cast in bind, so the layout element with
     * this ID must be that class or a subclass of it.
     */
    public final ZMSettingsCategory categoryMeetingReminder;
    /**
     * Bound from the ID category_virtual_background. It is one of two fields whose name is the
     * camel-case form of a snake-case ID rather than an exact copy; the other is
     * messageNotificationSettings. Searching the layout resource for the field name itself will
     * therefore not find the element.
     */
    public final LinearLayout categoryVirtualBackground;
    public final LinearLayout chatSetting;
    /**
     * The 17 fields from here through chkTurnOnVideoWithoutPreview share the type
     * ZMCheckedTextView. Nothing in this class links any of them to a LinearLayout field with a
     * similar name. Which views are nested inside which is decided by the layout resource alone;
     * the binding stores each reference independently.
     */
    public final ZMCheckedTextView chkAlwaysShowCaptions;
    public final ZMCheckedTextView chkAnimatedReaction;
    public final ZMCheckedTextView chkAutoMuteMic;
    public final ZMCheckedTextView chkDriveMode;
    public final ZMCheckedTextView chkEnableAskLeave;
    public final ZMCheckedTextView chkEnableKubiRobot;
    public final ZMCheckedTextView chkHDVideo;
    public final ZMCheckedTextView chkMeetingControl;
    public final ZMCheckedTextView chkMeetingReminderAutoCallMe;
    public final ZMCheckedTextView chkMirrorEffect;
    public final ZMCheckedTextView chkMuteAudioTone;
    public final ZMCheckedTextView chkNotOpenCamera;
    public final ZMCheckedTextView chkShowJoinLeaveTip;
    public final ZMCheckedTextView chkShowNoVideo;
    public final ZMCheckedTextView chkShowTimer;
    public final ZMCheckedTextView chkTurnOnAutoCopyMeetingLink;
    public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;
    /**
     * driveModeView and optionDriveMode are distinct IDs held in two separate LinearLayout fields,
     * alongside chkDriveMode. All three must be present for bind to succeed.
     */
    public final LinearLayout driveModeView;
    public final LinearLayout groupTitleMeetingReminder;
    /**
     * imgNotificationIdle and imgNotificationInstant are the only ImageView fields. Each is
     * matched by name to panelNotificationIdle and panelNotificationInstant, but that is naming
     * only; the four are four independent lookups.
     */
    public final ImageView imgNotificationIdle;
    public final ImageView imgNotificationInstant;
    public final LinearLayout messageNotificationSettings;
    /**
     * optionAdvance through optionVirtualBackgroundLifecycle are 25 consecutive LinearLayout
     * fields, looked up in the same consecutive order in bind. Each lookup result is cast to
     * LinearLayout. If the layout resource turns one of these elements into a View subclass
     * outside that hierarchy, bind fails with ClassCastException rather than the missing-view
     * NullPointerException.
     */
    public final LinearLayout optionAdvance;
    public final LinearLayout optionAlwaysShowCaptions;
    public final LinearLayout optionAnimatedReaction;
    public final LinearLayout optionAutoConnectAudio;
    public final LinearLayout optionAutoMuteMic;
    public final LinearLayout optionDriveMode;
    public final LinearLayout optionEnableAskLeaving;
    public final LinearLayout optionEnableKubiRobot;
    public final LinearLayout optionEnableMuteAudioTone;
    public final LinearLayout optionHDVideo;
    /**
     * optionJoinRoomMethod and optionJoinRoomMethodTitle are separate IDs held in separate fields.
     * An exact ID match means neither can satisfy the other's lookup.
     */
    public final LinearLayout optionJoinRoomMethod;
    public final LinearLayout optionJoinRoomMethodTitle;
    public final LinearLayout optionMeetingControls;
    public final LinearLayout optionMeetingReminder;
    public final LinearLayout optionMeetingReminderAutoCallMe;
    public final LinearLayout optionMirrorEffect;
    public final LinearLayout optionNotOpenCamera;
    public final LinearLayout optionReactionSkinTone;
    public final LinearLayout optionShowJoinLeaveTip;
    public final LinearLayout optionShowNoVideo;
    public final LinearLayout optionShowTimer;
    public final LinearLayout optionTurnOnAutoCopyMeetingLink;
    public final LinearLayout optionTurnOnVideoWithoutPreview;
    public final LinearLayout optionVideoAspectRatio;
    public final LinearLayout optionVirtualBackgroundLifecycle;
    /**
     * The only field typed ZMSettingsLayout. The matching cast in bind accepts that class or any
     * subclass of it.
     */
    public final ZMSettingsLayout panelAvailableKubis;
    public final LinearLayout panelEnableAskLeaving;
    public final ZMSettingsCategory panelEnableKubiRobot;
    public final ZMSettingsCategory panelKubisContainer;
    public final ZMSettingsCategory panelMessageNotificationSettings;
    public final LinearLayout panelNotificationIdle;
    public final LinearLayout panelNotificationInstant;
    public final ZMSettingsCategory panelNotificationWhen;
    /**
     * The only ScrollView field. findChildViewById descends through it like any other ViewGroup,
     * so views placed inside the scrolling content are found whether or not they are currently
     * scrolled into view.
     */
    public final ScrollView panelOptions;
    public final ZMSettingsCategory panelTurnOnNotification;
    /**
     * The only ProgressBar field. bind requires every referenced view to exist in the tree, but
     * not to be visible: a view whose visibility is GONE is still a child of its parent, and
     * findViewById still returns it.
     */
    public final ProgressBar progressScanKubi;
    /**
     * Private, unlike the other fields, and exposed only through getRoot. It holds the very object
     * passed to bind, which is the layout's root element, not one of its descendants. For that
     * reason it is cast rather than looked up by ID.
     */
    private final LinearLayout rootView;
    /**
     * Held as ZMPrismDefaultTopBar, the only field of that type. Its lookup is the 64th of 71 in
     * bind.
     */
    public final ZMPrismDefaultTopBar topBar;
    /**
     * The 7 fields from here to the end share the type ZMCommonTextView; with
     * btnTurnOnNotification that makes 8 of this type. They are the last lookups in bind, so a
     * layout missing one of them fails only after 64 or more earlier lookups have succeeded.
     */
    public final ZMCommonTextView txtAutoConnectAudioSelection;
    public final ZMCommonTextView txtAvailableKubis;
    public final ZMCommonTextView txtMeetingReminderSelection;
    public final ZMCommonTextView txtOptionJoinRoomMethod;
    public final ZMCommonTextView txtTurnOnNotification;
    public final ZMCommonTextView txtVideoAspectRatioSelection;
    public final ZMCommonTextView txtVirtualBackgroundLifecycleSelection;

    /**
     * Only assigns fields; it performs no lookups or checks. Its guarantee that no field is null
     * therefore comes entirely from bind, its sole caller in this class. Arguments are positional:
     * rootView first, then the 71 children in alphabetical order.
     */
    private ZmSettingMeetingBinding(LinearLayout rootView, LinearLayout animatedReactionModeView, ZMCommonTextView btnTurnOnNotification, ZMSettingsCategory categoryMeetingReminder, LinearLayout categoryVirtualBackground, LinearLayout chatSetting, ZMCheckedTextView chkAlwaysShowCaptions, ZMCheckedTextView chkAnimatedReaction, ZMCheckedTextView chkAutoMuteMic, ZMCheckedTextView chkDriveMode, ZMCheckedTextView chkEnableAskLeave, ZMCheckedTextView chkEnableKubiRobot, ZMCheckedTextView chkHDVideo, ZMCheckedTextView chkMeetingControl, ZMCheckedTextView chkMeetingReminderAutoCallMe, ZMCheckedTextView chkMirrorEffect, ZMCheckedTextView chkMuteAudioTone, ZMCheckedTextView chkNotOpenCamera, ZMCheckedTextView chkShowJoinLeaveTip, ZMCheckedTextView chkShowNoVideo, ZMCheckedTextView chkShowTimer, ZMCheckedTextView chkTurnOnAutoCopyMeetingLink, ZMCheckedTextView chkTurnOnVideoWithoutPreview, LinearLayout driveModeView, LinearLayout groupTitleMeetingReminder, ImageView imgNotificationIdle, ImageView imgNotificationInstant, LinearLayout messageNotificationSettings, LinearLayout optionAdvance, LinearLayout optionAlwaysShowCaptions, LinearLayout optionAnimatedReaction, LinearLayout optionAutoConnectAudio, LinearLayout optionAutoMuteMic, LinearLayout optionDriveMode, LinearLayout optionEnableAskLeaving, LinearLayout optionEnableKubiRobot, LinearLayout optionEnableMuteAudioTone, LinearLayout optionHDVideo, LinearLayout optionJoinRoomMethod, LinearLayout optionJoinRoomMethodTitle, LinearLayout optionMeetingControls, LinearLayout optionMeetingReminder, LinearLayout optionMeetingReminderAutoCallMe, LinearLayout optionMirrorEffect, LinearLayout optionNotOpenCamera, LinearLayout optionReactionSkinTone, LinearLayout optionShowJoinLeaveTip, LinearLayout optionShowNoVideo, LinearLayout optionShowTimer, LinearLayout optionTurnOnAutoCopyMeetingLink, LinearLayout optionTurnOnVideoWithoutPreview, LinearLayout optionVideoAspectRatio, LinearLayout optionVirtualBackgroundLifecycle, ZMSettingsLayout panelAvailableKubis, LinearLayout panelEnableAskLeaving, ZMSettingsCategory panelEnableKubiRobot, ZMSettingsCategory panelKubisContainer, ZMSettingsCategory panelMessageNotificationSettings, LinearLayout panelNotificationIdle, LinearLayout panelNotificationInstant, ZMSettingsCategory panelNotificationWhen, ScrollView panelOptions, ZMSettingsCategory panelTurnOnNotification, ProgressBar progressScanKubi, ZMPrismDefaultTopBar topBar, ZMCommonTextView txtAutoConnectAudioSelection, ZMCommonTextView txtAvailableKubis, ZMCommonTextView txtMeetingReminderSelection, ZMCommonTextView txtOptionJoinRoomMethod, ZMCommonTextView txtTurnOnNotification, ZMCommonTextView txtVideoAspectRatioSelection, ZMCommonTextView txtVirtualBackgroundLifecycleSelection) {
        this.rootView = rootView;
        // Each assignment stores the reference it receives, so the binding and the view tree share
        // the same view instances. A change made through a field, such as a new text or checked
        // state, is a change to the on-screen view itself.
        this.animatedReactionModeView = animatedReactionModeView;
        this.btnTurnOnNotification = btnTurnOnNotification;
        this.categoryMeetingReminder = categoryMeetingReminder;
        this.categoryVirtualBackground = categoryVirtualBackground;
        this.chatSetting = chatSetting;
        this.chkAlwaysShowCaptions = chkAlwaysShowCaptions;
        this.chkAnimatedReaction = chkAnimatedReaction;
        this.chkAutoMuteMic = chkAutoMuteMic;
        this.chkDriveMode = chkDriveMode;
        this.chkEnableAskLeave = chkEnableAskLeave;
        this.chkEnableKubiRobot = chkEnableKubiRobot;
        this.chkHDVideo = chkHDVideo;
        this.chkMeetingControl = chkMeetingControl;
        this.chkMeetingReminderAutoCallMe = chkMeetingReminderAutoCallMe;
        this.chkMirrorEffect = chkMirrorEffect;
        this.chkMuteAudioTone = chkMuteAudioTone;
        this.chkNotOpenCamera = chkNotOpenCamera;
        this.chkShowJoinLeaveTip = chkShowJoinLeaveTip;
        this.chkShowNoVideo = chkShowNoVideo;
        this.chkShowTimer = chkShowTimer;
        this.chkTurnOnAutoCopyMeetingLink = chkTurnOnAutoCopyMeetingLink;
        this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
        this.driveModeView = driveModeView;
        this.groupTitleMeetingReminder = groupTitleMeetingReminder;
        this.imgNotificationIdle = imgNotificationIdle;
        this.imgNotificationInstant = imgNotificationInstant;
        this.messageNotificationSettings = messageNotificationSettings;
        this.optionAdvance = optionAdvance;
        this.optionAlwaysShowCaptions = optionAlwaysShowCaptions;
        this.optionAnimatedReaction = optionAnimatedReaction;
        this.optionAutoConnectAudio = optionAutoConnectAudio;
        this.optionAutoMuteMic = optionAutoMuteMic;
        this.optionDriveMode = optionDriveMode;
        this.optionEnableAskLeaving = optionEnableAskLeaving;
        this.optionEnableKubiRobot = optionEnableKubiRobot;
        this.optionEnableMuteAudioTone = optionEnableMuteAudioTone;
        this.optionHDVideo = optionHDVideo;
        this.optionJoinRoomMethod = optionJoinRoomMethod;
        this.optionJoinRoomMethodTitle = optionJoinRoomMethodTitle;
        this.optionMeetingControls = optionMeetingControls;
        this.optionMeetingReminder = optionMeetingReminder;
        this.optionMeetingReminderAutoCallMe = optionMeetingReminderAutoCallMe;
        this.optionMirrorEffect = optionMirrorEffect;
        this.optionNotOpenCamera = optionNotOpenCamera;
        this.optionReactionSkinTone = optionReactionSkinTone;
        this.optionShowJoinLeaveTip = optionShowJoinLeaveTip;
        this.optionShowNoVideo = optionShowNoVideo;
        this.optionShowTimer = optionShowTimer;
        this.optionTurnOnAutoCopyMeetingLink = optionTurnOnAutoCopyMeetingLink;
        this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
        this.optionVideoAspectRatio = optionVideoAspectRatio;
        this.optionVirtualBackgroundLifecycle = optionVirtualBackgroundLifecycle;
        this.panelAvailableKubis = panelAvailableKubis;
        this.panelEnableAskLeaving = panelEnableAskLeaving;
        this.panelEnableKubiRobot = panelEnableKubiRobot;
        this.panelKubisContainer = panelKubisContainer;
        this.panelMessageNotificationSettings = panelMessageNotificationSettings;
        this.panelNotificationIdle = panelNotificationIdle;
        this.panelNotificationInstant = panelNotificationInstant;
        this.panelNotificationWhen = panelNotificationWhen;
        this.panelOptions = panelOptions;
        this.panelTurnOnNotification = panelTurnOnNotification;
        this.progressScanKubi = progressScanKubi;
        this.topBar = topBar;
        this.txtAutoConnectAudioSelection = txtAutoConnectAudioSelection;
        this.txtAvailableKubis = txtAvailableKubis;
        this.txtMeetingReminderSelection = txtMeetingReminderSelection;
        this.txtOptionJoinRoomMethod = txtOptionJoinRoomMethod;
        this.txtTurnOnNotification = txtTurnOnNotification;
        this.txtVideoAspectRatioSelection = txtVideoAspectRatioSelection;
        // After this assignment the object is complete. No listener, tag or state is attached to
        // any view, so binding the same tree twice yields two independent objects whose fields
        // refer to identical view instances.
        this.txtVirtualBackgroundLifecycleSelection = txtVirtualBackgroundLifecycleSelection;
    }

    /**
     * Expects the root of an already inflated tree for this layout. It either returns a binding
     * with all 71 child references non-null or throws; it never returns null.
     * ViewBindings.findChildViewById iterates the direct children of a ViewGroup and calls
     * findViewById on each, returning the first match. The root's own ID is therefore never
     * matched, duplicate IDs resolve to the earliest child subtree, and a view that is not a
     * ViewGroup makes every lookup return null.
     */
    public static ZmSettingMeetingBinding bind(View view) {
        // id is declared outside the chain and overwritten before every lookup. When the chain
        // breaks it still holds the ID of the lookup that failed, and the throw at the end relies
        // on this to name the missing view. Each nested lookup walks the tree again, so a
        // successful bind performs 71 separate searches.
        int id = R.id.animatedReactionModeView;
        // Example: if view is a plain TextView rather than a ViewGroup, this first call returns
        // null and the whole chain is skipped. id still equals R.id.animatedReactionModeView, so
        // the exception names animatedReactionModeView even though the real cause is the root's
        // type.
        LinearLayout animatedReactionModeView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        // Each null check guards all later lookups. A miss here skips the remaining 70 lookups
        // entirely, so how much work a failing bind does depends on how early the absent view sits
        // in this alphabetical order.
        if (animatedReactionModeView != null) {
            id = R.id.btnTurnOnNotification;
            // As with every lookup, the cast runs before the null check. A null result passes the
            // cast, but a found view of an incompatible class throws ClassCastException. That
            // exception escapes bind without the resource-name message built at the end.
            ZMCommonTextView btnTurnOnNotification = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (btnTurnOnNotification != null) {
                id = R.id.categoryMeetingReminder;
                ZMSettingsCategory categoryMeetingReminder = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                if (categoryMeetingReminder != null) {
                    // The ID is snake_case here while the field and local variable are
                    // categoryVirtualBackground. The same mapping applies to
                    // message_notification_settings further down. Renaming the ID in the layout
                    // means editing this constant; the field and the constructor parameter keep
                    // their names.
                    id = R.id.category_virtual_background;
                    LinearLayout categoryVirtualBackground = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (categoryVirtualBackground != null) {
                        id = R.id.chatSetting;
                        LinearLayout chatSetting = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (chatSetting != null) {
                            id = R.id.chkAlwaysShowCaptions;
                            // First of 17 consecutive ZMCheckedTextView lookups; five views have
                            // already been found at this point. Every found view lives only in a
                            // local variable until the constructor call, so all of them are
                            // discarded if any later lookup fails.
                            ZMCheckedTextView chkAlwaysShowCaptions = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                            if (chkAlwaysShowCaptions != null) {
                                id = R.id.chkAnimatedReaction;
                                ZMCheckedTextView chkAnimatedReaction = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                if (chkAnimatedReaction != null) {
                                    id = R.id.chkAutoMuteMic;
                                    ZMCheckedTextView chkAutoMuteMic = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                    if (chkAutoMuteMic != null) {
                                        id = R.id.chkDriveMode;
                                        ZMCheckedTextView chkDriveMode = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                        if (chkDriveMode != null) {
                                            id = R.id.chkEnableAskLeave;
                                            // chkEnableAskLeave, optionEnableAskLeaving and
                                            // panelEnableAskLeaving are three different IDs, and
                                            // the first differs from the others in its last word.
                                            // Each is looked up separately, so a layout edit that
                                            // merges or renames any one of them breaks bind at
                                            // that step.
                                            ZMCheckedTextView chkEnableAskLeave = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                            if (chkEnableAskLeave != null) {
                                                id = R.id.chkEnableKubiRobot;
                                                ZMCheckedTextView chkEnableKubiRobot = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                if (chkEnableKubiRobot != null) {
                                                    id = R.id.chkHDVideo;
                                                    // Worked case: if the layout lacks chkHDVideo,
                                                    // eleven lookups have already succeeded and this
                                                    // call returns null. id keeps R.id.chkHDVideo, and
                                                    // the message reads "Missing required view with ID:
                                                    // " followed by the name Resources.getResourceName
                                                    // returns, whose entry part is chkHDVideo.
                                                    ZMCheckedTextView chkHDVideo = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                    if (chkHDVideo != null) {
                                                        id = R.id.chkMeetingControl;
                                                        ZMCheckedTextView chkMeetingControl = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                        if (chkMeetingControl != null) {
                                                            id = R.id.chkMeetingReminderAutoCallMe;
                                                            // chkMeetingReminderAutoCallMe and
                                                            // optionMeetingReminderAutoCallMe are distinct IDs,
                                                            // found at the 14th and 42nd lookups. The checked
                                                            // view must exist under the root independently of
                                                            // the row lookup further down.
                                                            ZMCheckedTextView chkMeetingReminderAutoCallMe = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                            if (chkMeetingReminderAutoCallMe != null) {
                                                                id = R.id.chkMirrorEffect;
                                                                ZMCheckedTextView chkMirrorEffect = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                if (chkMirrorEffect != null) {
                                                                    id = R.id.chkMuteAudioTone;
                                                                    // Matched against R.id.chkMuteAudioTone; its
                                                                    // LinearLayout counterpart further down uses a
                                                                    // different ID, optionEnableMuteAudioTone. Each is a
                                                                    // separate required lookup.
                                                                    ZMCheckedTextView chkMuteAudioTone = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (chkMuteAudioTone != null) {
                                                                        id = R.id.chkNotOpenCamera;
                                                                        ZMCheckedTextView chkNotOpenCamera = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (chkNotOpenCamera != null) {
                                                                            id = R.id.chkShowJoinLeaveTip;
                                                                            ZMCheckedTextView chkShowJoinLeaveTip = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (chkShowJoinLeaveTip != null) {
                                                                                id = R.id.chkShowNoVideo;
                                                                                ZMCheckedTextView chkShowNoVideo = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (chkShowNoVideo != null) {
                                                                                    id = R.id.chkShowTimer;
                                                                                    ZMCheckedTextView chkShowTimer = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (chkShowTimer != null) {
                                                                                        id = R.id.chkTurnOnAutoCopyMeetingLink;
                                                                                        ZMCheckedTextView chkTurnOnAutoCopyMeetingLink = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (chkTurnOnAutoCopyMeetingLink != null) {
                                                                                            id = R.id.chkTurnOnVideoWithoutPreview;
                                                                                            // Last of the ZMCheckedTextView lookups and the 22nd
                                                                                            // overall. The next 30 lookups, through the option
                                                                                            // rows, are cast to LinearLayout, except for the two
                                                                                            // ImageView lookups.
                                                                                            ZMCheckedTextView chkTurnOnVideoWithoutPreview = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (chkTurnOnVideoWithoutPreview != null) {
                                                                                                id = R.id.driveModeView;
                                                                                                LinearLayout driveModeView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (driveModeView != null) {
                                                                                                    id = R.id.groupTitleMeetingReminder;
                                                                                                    // groupTitleMeetingReminder is one of four IDs with
                                                                                                    // the MeetingReminder stem checked independently.
                                                                                                    // The others are categoryMeetingReminder,
                                                                                                    // optionMeetingReminder and
                                                                                                    // txtMeetingReminderSelection, and bind fails if any
                                                                                                    // of the four is missing.
                                                                                                    LinearLayout groupTitleMeetingReminder = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (groupTitleMeetingReminder != null) {
                                                                                                        id = R.id.imgNotificationIdle;
                                                                                                        // Cast to the framework ImageView, so any ImageView
                                                                                                        // subclass placed at this ID in the layout is
                                                                                                        // accepted. The binding exposes only the ImageView
                                                                                                        // API for it.
                                                                                                        ImageView imgNotificationIdle = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (imgNotificationIdle != null) {
                                                                                                            id = R.id.imgNotificationInstant;
                                                                                                            ImageView imgNotificationInstant = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (imgNotificationInstant != null) {
                                                                                                                // Second snake_case ID mapped to a camel-case field,
                                                                                                                // messageNotificationSettings. It is the 27th
                                                                                                                // lookup. It is distinct from
                                                                                                                // panelMessageNotificationSettings, a
                                                                                                                // ZMSettingsCategory found later under its own ID.
                                                                                                                id = R.id.message_notification_settings;
                                                                                                                LinearLayout messageNotificationSettings = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (messageNotificationSettings != null) {
                                                                                                                    id = R.id.optionAdvance;
                                                                                                                    // Start of the 25 consecutive option row lookups,
                                                                                                                    // the 28th through the 52nd. A failure anywhere in
                                                                                                                    // this run discards at least 27 views already found.
                                                                                                                    LinearLayout optionAdvance = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (optionAdvance != null) {
                                                                                                                        id = R.id.optionAlwaysShowCaptions;
                                                                                                                        LinearLayout optionAlwaysShowCaptions = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (optionAlwaysShowCaptions != null) {
                                                                                                                            id = R.id.optionAnimatedReaction;
                                                                                                                            LinearLayout optionAnimatedReaction = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (optionAnimatedReaction != null) {
                                                                                                                                id = R.id.optionAutoConnectAudio;
                                                                                                                                LinearLayout optionAutoConnectAudio = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (optionAutoConnectAudio != null) {
                                                                                                                                    id = R.id.optionAutoMuteMic;
                                                                                                                                    LinearLayout optionAutoMuteMic = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (optionAutoMuteMic != null) {
                                                                                                                                        id = R.id.optionDriveMode;
                                                                                                                                        LinearLayout optionDriveMode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (optionDriveMode != null) {
                                                                                                                                            id = R.id.optionEnableAskLeaving;
                                                                                                                                            LinearLayout optionEnableAskLeaving = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (optionEnableAskLeaving != null) {
                                                                                                                                                id = R.id.optionEnableKubiRobot;
                                                                                                                                                LinearLayout optionEnableKubiRobot = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (optionEnableKubiRobot != null) {
                                                                                                                                                    id = R.id.optionEnableMuteAudioTone;
                                                                                                                                                    LinearLayout optionEnableMuteAudioTone = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (optionEnableMuteAudioTone != null) {
                                                                                                                                                        id = R.id.optionHDVideo;
                                                                                                                                                        LinearLayout optionHDVideo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (optionHDVideo != null) {
                                                                                                                                                            id = R.id.optionJoinRoomMethod;
                                                                                                                                                            // optionJoinRoomMethod is looked up here and
                                                                                                                                                            // optionJoinRoomMethodTitle right after, as the 39th
                                                                                                                                                            // and 40th lookups. Because IDs match exactly, a
                                                                                                                                                            // layout that defines only one of them fails at the
                                                                                                                                                            // other.
                                                                                                                                                            LinearLayout optionJoinRoomMethod = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (optionJoinRoomMethod != null) {
                                                                                                                                                                id = R.id.optionJoinRoomMethodTitle;
                                                                                                                                                                LinearLayout optionJoinRoomMethodTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (optionJoinRoomMethodTitle != null) {
                                                                                                                                                                    id = R.id.optionMeetingControls;
                                                                                                                                                                    LinearLayout optionMeetingControls = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (optionMeetingControls != null) {
                                                                                                                                                                        id = R.id.optionMeetingReminder;
                                                                                                                                                                        // Distinct from categoryMeetingReminder, which is a
                                                                                                                                                                        // ZMSettingsCategory, and from
                                                                                                                                                                        // groupTitleMeetingReminder. This one is cast to
                                                                                                                                                                        // LinearLayout, so the element with this ID must be
                                                                                                                                                                        // a LinearLayout or a subclass of it.
                                                                                                                                                                        LinearLayout optionMeetingReminder = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (optionMeetingReminder != null) {
                                                                                                                                                                            id = R.id.optionMeetingReminderAutoCallMe;
                                                                                                                                                                            LinearLayout optionMeetingReminderAutoCallMe = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (optionMeetingReminderAutoCallMe != null) {
                                                                                                                                                                                id = R.id.optionMirrorEffect;
                                                                                                                                                                                LinearLayout optionMirrorEffect = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (optionMirrorEffect != null) {
                                                                                                                                                                                    id = R.id.optionNotOpenCamera;
                                                                                                                                                                                    LinearLayout optionNotOpenCamera = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (optionNotOpenCamera != null) {
                                                                                                                                                                                        id = R.id.optionReactionSkinTone;
                                                                                                                                                                                        LinearLayout optionReactionSkinTone = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (optionReactionSkinTone != null) {
                                                                                                                                                                                            id = R.id.optionShowJoinLeaveTip;
                                                                                                                                                                                            LinearLayout optionShowJoinLeaveTip = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (optionShowJoinLeaveTip != null) {
                                                                                                                                                                                                id = R.id.optionShowNoVideo;
                                                                                                                                                                                                LinearLayout optionShowNoVideo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (optionShowNoVideo != null) {
                                                                                                                                                                                                    id = R.id.optionShowTimer;
                                                                                                                                                                                                    LinearLayout optionShowTimer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (optionShowTimer != null) {
                                                                                                                                                                                                        id = R.id.optionTurnOnAutoCopyMeetingLink;
                                                                                                                                                                                                        LinearLayout optionTurnOnAutoCopyMeetingLink = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (optionTurnOnAutoCopyMeetingLink != null) {
                                                                                                                                                                                                            id = R.id.optionTurnOnVideoWithoutPreview;
                                                                                                                                                                                                            LinearLayout optionTurnOnVideoWithoutPreview = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (optionTurnOnVideoWithoutPreview != null) {
                                                                                                                                                                                                                id = R.id.optionVideoAspectRatio;
                                                                                                                                                                                                                LinearLayout optionVideoAspectRatio = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (optionVideoAspectRatio != null) {
                                                                                                                                                                                                                    id = R.id.optionVirtualBackgroundLifecycle;
                                                                                                                                                                                                                    // Last option row and the 52nd lookup. The remaining
                                                                                                                                                                                                                    // 19 lookups cover the panel, progress, top bar and
                                                                                                                                                                                                                    // text views, in that alphabetical order.
                                                                                                                                                                                                                    LinearLayout optionVirtualBackgroundLifecycle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (optionVirtualBackgroundLifecycle != null) {
                                                                                                                                                                                                                        id = R.id.panelAvailableKubis;
                                                                                                                                                                                                                        // The only ZMSettingsLayout lookup. It comes ahead
                                                                                                                                                                                                                        // of the panel lookups with different types purely
                                                                                                                                                                                                                        // because of the alphabetical order of field names,
                                                                                                                                                                                                                        // not because any of them depends on it.
                                                                                                                                                                                                                        ZMSettingsLayout panelAvailableKubis = (ZMSettingsLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (panelAvailableKubis != null) {
                                                                                                                                                                                                                            id = R.id.panelEnableAskLeaving;
                                                                                                                                                                                                                            LinearLayout panelEnableAskLeaving = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (panelEnableAskLeaving != null) {
                                                                                                                                                                                                                                id = R.id.panelEnableKubiRobot;
                                                                                                                                                                                                                                // panelEnableKubiRobot is cast to
                                                                                                                                                                                                                                // ZMSettingsCategory, while optionEnableKubiRobot
                                                                                                                                                                                                                                // was cast to LinearLayout and chkEnableKubiRobot to
                                                                                                                                                                                                                                // ZMCheckedTextView. The three IDs are separate, and
                                                                                                                                                                                                                                // swapping the element types between them in the
                                                                                                                                                                                                                                // layout would throw ClassCastException here or at
                                                                                                                                                                                                                                // the earlier casts.
                                                                                                                                                                                                                                ZMSettingsCategory panelEnableKubiRobot = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (panelEnableKubiRobot != null) {
                                                                                                                                                                                                                                    id = R.id.panelKubisContainer;
                                                                                                                                                                                                                                    ZMSettingsCategory panelKubisContainer = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (panelKubisContainer != null) {
                                                                                                                                                                                                                                        id = R.id.panelMessageNotificationSettings;
                                                                                                                                                                                                                                        ZMSettingsCategory panelMessageNotificationSettings = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (panelMessageNotificationSettings != null) {
                                                                                                                                                                                                                                            id = R.id.panelNotificationIdle;
                                                                                                                                                                                                                                            // panelNotificationIdle and panelNotificationInstant
                                                                                                                                                                                                                                            // are the 58th and 59th lookups. They are separate
                                                                                                                                                                                                                                            // from the ImageView fields with matching suffixes
                                                                                                                                                                                                                                            // found at the 25th and 26th.
                                                                                                                                                                                                                                            LinearLayout panelNotificationIdle = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (panelNotificationIdle != null) {
                                                                                                                                                                                                                                                id = R.id.panelNotificationInstant;
                                                                                                                                                                                                                                                LinearLayout panelNotificationInstant = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (panelNotificationInstant != null) {
                                                                                                                                                                                                                                                    id = R.id.panelNotificationWhen;
                                                                                                                                                                                                                                                    ZMSettingsCategory panelNotificationWhen = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (panelNotificationWhen != null) {
                                                                                                                                                                                                                                                        id = R.id.panelOptions;
                                                                                                                                                                                                                                                        // The 61st lookup. Views inside this ScrollView that
                                                                                                                                                                                                                                                        // come later in the alphabetical order are still
                                                                                                                                                                                                                                                        // found by the later lookups: each search starts
                                                                                                                                                                                                                                                        // again from the root, not from this view.
                                                                                                                                                                                                                                                        ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (panelOptions != null) {
                                                                                                                                                                                                                                                            id = R.id.panelTurnOnNotification;
                                                                                                                                                                                                                                                            ZMSettingsCategory panelTurnOnNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (panelTurnOnNotification != null) {
                                                                                                                                                                                                                                                                id = R.id.progressScanKubi;
                                                                                                                                                                                                                                                                // A ProgressBar that is hidden or GONE is still
                                                                                                                                                                                                                                                                // found, because visibility does not remove a view
                                                                                                                                                                                                                                                                // from its parent. Only removing it from the layout
                                                                                                                                                                                                                                                                // resource makes this lookup fail.
                                                                                                                                                                                                                                                                ProgressBar progressScanKubi = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (progressScanKubi != null) {
                                                                                                                                                                                                                                                                    id = R.id.topBar;
                                                                                                                                                                                                                                                                    // Cast to ZMPrismDefaultTopBar; the element at this
                                                                                                                                                                                                                                                                    // ID must be that class or a subclass of it, or the
                                                                                                                                                                                                                                                                    // cast throws before the null check.
                                                                                                                                                                                                                                                                    ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (topBar != null) {
                                                                                                                                                                                                                                                                        id = R.id.txtAutoConnectAudioSelection;
                                                                                                                                                                                                                                                                        ZMCommonTextView txtAutoConnectAudioSelection = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                        if (txtAutoConnectAudioSelection != null) {
                                                                                                                                                                                                                                                                            id = R.id.txtAvailableKubis;
                                                                                                                                                                                                                                                                            ZMCommonTextView txtAvailableKubis = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                            if (txtAvailableKubis != null) {
                                                                                                                                                                                                                                                                                id = R.id.txtMeetingReminderSelection;
                                                                                                                                                                                                                                                                                // txtMeetingReminderSelection is the 67th lookup and
                                                                                                                                                                                                                                                                                // the last of the four MeetingReminder IDs to be
                                                                                                                                                                                                                                                                                // checked.
                                                                                                                                                                                                                                                                                ZMCommonTextView txtMeetingReminderSelection = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                if (txtMeetingReminderSelection != null) {
                                                                                                                                                                                                                                                                                    id = R.id.txtOptionJoinRoomMethod;
                                                                                                                                                                                                                                                                                    ZMCommonTextView txtOptionJoinRoomMethod = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                    if (txtOptionJoinRoomMethod != null) {
                                                                                                                                                                                                                                                                                        id = R.id.txtTurnOnNotification;
                                                                                                                                                                                                                                                                                        ZMCommonTextView txtTurnOnNotification = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                        if (txtTurnOnNotification != null) {
                                                                                                                                                                                                                                                                                            id = R.id.txtVideoAspectRatioSelection;
                                                                                                                                                                                                                                                                                            ZMCommonTextView txtVideoAspectRatioSelection = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                            if (txtVideoAspectRatioSelection != null) {
                                                                                                                                                                                                                                                                                                id = R.id.txtVirtualBackgroundLifecycleSelection;
                                                                                                                                                                                                                                                                                                // The 71st and final lookup. A null result here
                                                                                                                                                                                                                                                                                                // still discards all 70 views found before it and
                                                                                                                                                                                                                                                                                                // reaches the throw with id set to
                                                                                                                                                                                                                                                                                                // R.id.txtVirtualBackgroundLifecycleSelection.
                                                                                                                                                                                                                                                                                                ZMCommonTextView txtVirtualBackgroundLifecycleSelection = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                // Reaching the inside of this check means every one
                                                                                                                                                                                                                                                                                                // of the 71 lookups returned non-null. It is the
                                                                                                                                                                                                                                                                                                // only path in bind that produces a return value.
                                                                                                                                                                                                                                                                                                if (txtVirtualBackgroundLifecycleSelection != null) {
                                                                                                                                                                                                                                                                                                    // The root is cast to LinearLayout only here, after
                                                                                                                                                                                                                                                                                                    // every child has been found. A root of another
                                                                                                                                                                                                                                                                                                    // ViewGroup type therefore passes all the lookups
                                                                                                                                                                                                                                                                                                    // and then throws ClassCastException, not the
                                                                                                                                                                                                                                                                                                    // missing-view error. The arguments must match the
                                                                                                                                                                                                                                                                                                    // constructor's positional order exactly.
                                                                                                                                                                                                                                                                                                    return new ZmSettingMeetingBinding((LinearLayout) view, animatedReactionModeView, btnTurnOnNotification, categoryMeetingReminder, categoryVirtualBackground, chatSetting, chkAlwaysShowCaptions, chkAnimatedReaction, chkAutoMuteMic, chkDriveMode, chkEnableAskLeave, chkEnableKubiRobot, chkHDVideo, chkMeetingControl, chkMeetingReminderAutoCallMe, chkMirrorEffect, chkMuteAudioTone, chkNotOpenCamera, chkShowJoinLeaveTip, chkShowNoVideo, chkShowTimer, chkTurnOnAutoCopyMeetingLink, chkTurnOnVideoWithoutPreview, driveModeView, groupTitleMeetingReminder, imgNotificationIdle, imgNotificationInstant, messageNotificationSettings, optionAdvance, optionAlwaysShowCaptions, optionAnimatedReaction, optionAutoConnectAudio, optionAutoMuteMic, optionDriveMode, optionEnableAskLeaving, optionEnableKubiRobot, optionEnableMuteAudioTone, optionHDVideo, optionJoinRoomMethod, optionJoinRoomMethodTitle, optionMeetingControls, optionMeetingReminder, optionMeetingReminderAutoCallMe, optionMirrorEffect, optionNotOpenCamera, optionReactionSkinTone, optionShowJoinLeaveTip, optionShowNoVideo, optionShowTimer, optionTurnOnAutoCopyMeetingLink, optionTurnOnVideoWithoutPreview, optionVideoAspectRatio, optionVirtualBackgroundLifecycle, panelAvailableKubis, panelEnableAskLeaving, panelEnableKubiRobot, panelKubisContainer, panelMessageNotificationSettings, panelNotificationIdle, panelNotificationInstant, panelNotificationWhen, panelOptions, panelTurnOnNotification, progressScanKubi, topBar, txtAutoConnectAudioSelection, txtAvailableKubis, txtMeetingReminderSelection, txtOptionJoinRoomMethod, txtTurnOnNotification, txtVideoAspectRatioSelection, txtVirtualBackgroundLifecycleSelection);
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs on the first null lookup; id then holds that
        // lookup's ID. getResourceName turns it into a readable name for the message, and itself
        // throws Resources.NotFoundException if view's resources do not know the ID. Callers see
        // NullPointerException for a layout that lacks a required view, not for a null
        // dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and no attachment. LayoutInflater then ignores the layout_ attributes
     * on the root element, because there is no parent to build LayoutParams from. They take effect
     * only through the params the caller supplies or the defaults assigned when the root is later
     * added to a parent.
     */
    public static ZmSettingMeetingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when z is false. When z is true, addView is called on viewGroup
     * directly, so a null parent throws NullPointerException before bind runs.
     */
    public static ZmSettingMeetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, even when z is true. Passing viewGroup lets
        // LayoutInflater create LayoutParams for the root from the parent's type, while the call
        // still returns the inflated root itself rather than the parent, and bind needs the root.
        // Attaching is then done separately below.
        View inflate = layoutInflater.inflate(R.layout.zm_setting_meeting, viewGroup, false);
        // Attachment happens before bind, so if bind throws, the inflated view has already been
        // added to viewGroup and stays there.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root, not viewGroup, so the lookups start at the layout's own
        // root whether or not it was attached.
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's
     * concrete type without casting. It returns the same instance that was passed to bind, which
     * cannot be null for any constructed binding, because bind throws on a null root before
     * reaching the constructor.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
