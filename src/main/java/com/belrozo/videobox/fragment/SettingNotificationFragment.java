/*
 * Settings screen with two push-notification checkboxes, for promotions and for other
 * notifications, plus a tip line whose linked phrase opens chat settings. bindViews seeds each
 * checkbox from the stored setting in the common app. A tap on an option row flips its checkbox
 * and writes the new value back under the matching key. Two static flags are shared across
 * instances: showAsTablet sets them and onBack clears them. One makes the exit run
 * NotificationMgr.onNotificationSettingClosed; the other decides whether top-bar back closes the
 * screen directly or posts a route-close result.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.ChatSettingNavigator;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;

public class SettingNotificationFragment extends ZMDialogFragment
        implements View.OnClickListener, SimpleActivity.ActivityEventListener {

    /**
     * togglePromotionsNotification writes the promotions checkbox state under this key.
     */
    public static final String PROMOTIONS_SETTING_KEY = "enable_promotions_notification_setting_on_client";

    /**
     * toggleOthersNotification writes the second checkbox state under this key.
     */
    public static final String OTHERS_SETTING_KEY = "enable_others_notification_setting_on_client";

    /**
     * enableOnboardingNotification is the only writer of this key, and it always writes true.
     */
    public static final String ONBOARDING_SETTING_KEY = "enable_notification_setting_on_onboarding";

    /**
     * When this argument is true, setupNavigation switches the top bar to navigation action 2;
     * without it the layout default stays.
     */
    public static final String SHOW_AS_DIALOG_ARG = "show_as_dialog";

    public static final String TAG = "SettingNotificationFragment";

    /**
     * Static, so it outlives the instance: showAsTablet sets it and onBack resets it, so the close
     * callback runs at most once for each showAsTablet call.
     */
    private static boolean restoreNotificationOnExit;

    /**
     * Set true only by showAsTablet and reset in onBack. While it is false on a tablet,
     * onTopBarBack posts a route-close result instead of finishing the screen.
     */
    private static boolean isTabletRoute;

    @Nullable
    private CheckedTextView promotionsCheck;
    @Nullable
    private View promotionsOption;

    @Nullable
    private CheckedTextView othersCheck;
    @Nullable
    private View othersOption;

    @Nullable
    private TextView chatTipsText;

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * Opens the screen inside SimpleActivity with an empty bundle, so SHOW_AS_DIALOG_ARG reads
     * false and the static flags keep their current values; a null caller is ignored.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        SimpleActivity.show(fragment, SettingNotificationFragment.class.getName(),
                new Bundle(), 0, 3, false, 0);
    }

    /**
     * The null check covers a layout that lacks the view's id, since findViewById then returns
     * null.
     */
    private void bindClickListener(View optionView) {
        if (optionView != null) {
            optionView.setOnClickListener(this);
        }
    }

    private void bindViews(View view) {
        promotionsOption = view.findViewById(R.id.optionPromotions);
        promotionsCheck = view.findViewById(R.id.chkPromotions);
        othersOption = view.findViewById(R.id.optionOthers);
        othersCheck = view.findViewById(R.id.chkOthers);
        chatTipsText = view.findViewById(R.id.txtChatSettingTips);
        // Must run after chatTipsText is assigned, because setupChatTips returns early while that
        // field is null.
        setupChatTips();

        // The checkboxes are read from the stored settings each time the view is built, so they
        // show whatever earlier toggles saved.
        if (promotionsCheck != null) {
            promotionsCheck.setChecked(
                    ZmPTApp.getInstance().getCommonApp().isClientPromotionNotificationSettingEnabled()
            );
        }

        if (othersCheck != null) {
            othersCheck.setChecked(ZmPTApp.getInstance().getCommonApp().isOtherClientPromotionNotificationSettingEnabled());
        }
        // setupTopBar and setupNavigation run after bindViews and both depend on topBar being set
        // here.
        topBar = view.findViewById(R.id.topBar);
    }

    /**
     * Static, so the option can be enabled without creating or showing this screen.
     */
    public static void enableOnboardingNotification() {
        ZmPTApp.getInstance().getCommonApp().setMobilePushNotificationOption(
                ONBOARDING_SETTING_KEY, true);
    }

    /**
     * The action changes only when arguments exist and the flag is true; missing arguments leave
     * the navigation as inflated.
     */
    private void setupNavigation() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getBoolean(SHOW_AS_DIALOG_ARG)) {
                if (topBar != null) {
                    topBar.setNavigationAction(2);
                }
            }
        }
    }

    private void setupTopBar() {
        bindClickListener(promotionsOption);
        bindClickListener(othersOption);
        // A tap on chatTipsText reaches onClick but matches neither id there; the chat navigation
        // comes from the ClickableSpan set in setupChatTips.
        bindClickListener(chatTipsText);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    onTopBarBack();
                }

                @Override
                public void onCancel() {
                    onTopBarCancel();
                }
            });
        }
    }

    /**
     * When IM is disabled the tip is hidden and left unstyled. Otherwise the builder gets the
     * template plus the team chat label and three spans: normal weight, blue color, and a click
     * handler that opens chat settings.
     */
    private void setupChatTips() {
        if (chatTipsText == null) {
            return;
        }

        if (MessengerModule.getInstance().isIMDisabled()) {
            chatTipsText.setVisibility(View.GONE);
            return;
        }

        String template = getString(R.string.zm_setting_link_chat_580303);
        String teamChat = getString(R.string.zm_tab_content_team_chat_419860);
        StyledStringBuilder styledStringBuilder = new StyledStringBuilder(template);

        styledStringBuilder.applyStyles(teamChat, new CharacterStyle[]{
                new StyleSpan(Typeface.NORMAL),
                new ForegroundColorSpan(getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB)),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Logger2.info(TAG, "onClick team chat");
                        openTeamChat();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // ClickableSpan underlines by default; clearing the underline leaves the
                        // link marked only by its color.
                        ds.setUnderlineText(false);
                    }
                },
        });

        chatTipsText.setText(styledStringBuilder);
        // Without LinkMovementMethod a TextView does not pass taps to its ClickableSpan, and the
        // link would do nothing.
        chatTipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onTopBarBack() {
        // On a tablet not reached through showAsTablet, back posts "fragment_route_close" under
        // "tablet_settings_fragment_route" on the type-1 fragment manager, and whoever listens
        // closes the page. If that manager is null, nothing happens. In every other case onBack
        // runs.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance()) && !isTabletRoute) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle bundle = new Bundle();
                bundle.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult(
                        "tablet_settings_fragment_route",
                        bundle
                );
            }

        } else {
            onBack();
        }
    }

    private void openTeamChat() {
        // Chat settings open through the type-1 fragment manager, the same one used for the tablet
        // route result.
        ChatSettingNavigator.show(this, getFragmentManagerByType(1));
    }

    private void onTopBarCancel() {
        // Cancel finishes the fragment without going through onBack, so neither the restore
        // callback nor the flag resets run on this path.
        finishFragment(true);
    }

    private void toggleOthersNotification() {
        if (othersCheck != null) {
            // The checkbox flips first, and its new checked state is what gets saved, so the
            // screen and the stored value match; a missing checkbox makes the tap a no-op.
            othersCheck.setChecked(!othersCheck.isChecked());
            ZmPTApp.getInstance().getCommonApp().setMobilePushNotificationOption(
                    OTHERS_SETTING_KEY, othersCheck.isChecked());
        }
    }

    private void togglePromotionsNotification() {
        if (promotionsCheck != null) {
            promotionsCheck.setChecked(!promotionsCheck.isChecked());
            ZmPTApp.getInstance().getCommonApp().setMobilePushNotificationOption(
                    PROMOTIONS_SETTING_KEY, promotionsCheck.isChecked());
        }
    }

    private void onBack() {
        // The flag is cleared right after the callback so it fires once. Both static flags are
        // reset before closing so they don't carry into the next opening.
        if (restoreNotificationOnExit) {
            ZMActivity currentActivity = ZMActivity.getFrontActivity();
            NotificationMgr.onNotificationSettingClosed(currentActivity);
            restoreNotificationOnExit = false;
        }
        isTabletRoute = false;

        // A dialog instance is dismissed; an embedded one finishes its host activity, if it still
        // has one.
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hardware back takes the same path as the top-bar back on non-tablet devices; the true
        // return reports the event as handled.
        onBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two option rows are matched; a click on any other view is ignored.
        if (id == R.id.optionPromotions) {
            togglePromotionsNotification();
        } else if (id == R.id.optionOthers) {
            toggleOthersNotification();
        }
    }

    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view has no parent. bindViews must come first because setupTopBar and
        // setupNavigation read the fields it assigns.
        View view = inflater.inflate(R.layout.zm_setting_notification, null);
        bindViews(view);
        setupTopBar();
        setupNavigation();
        return view;
    }


    public static void showAsTablet(ZMActivity activity, boolean restoreOnExit) {
        // Both flags are set before the activity starts, so the new instance's onBack sees them.
        // Passing null arguments leaves SHOW_AS_DIALOG_ARG false.
        restoreNotificationOnExit = restoreOnExit;
        isTabletRoute = true;
        SimpleActivity.show(activity, SettingNotificationFragment.class.getName(),
                null, 0);
    }

    /**
     * The ActivityEventListener hooks take no action here, and both boolean hooks return false.
     */
    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    private void setViewVisible(View view, boolean visible) {
        // A null view is skipped. Hiding uses GONE, so the view also gives up its layout space.
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

}
