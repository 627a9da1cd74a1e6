/*
 * Keeps a process-wide registry of open AIC dialog fragments keyed by AicDialogFragmentType, and
 * opens each kind of dialog on the front activity. Most show methods first dismiss the fragment
 * registered under their own type, then look up the front activity and launch a new fragment; when
 * that lookup finds nothing, they return quietly. The receive-side methods for enable, summary and
 * query requests instead reuse a registered fragment of the right class and update it in place.
 * AicAlertDialog, with its Builder and ButtonConfig, builds simple message dialogs that are shown
 * directly; they are not fragments, so they never enter the registry.
 */
package us.zoom.aicplus.conf.mgr;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.dialog.internal.ZmAicSelfClickTurnOffDialogFragment;
import us.zoom.aicplus.conf.dialog.internal.ZmAskHostTurnOffTurnOnAIDialogFragment;
import us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveAccessQueryRequestDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableFreeSummaryDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableSummaryDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveRequestToStartQueryDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveRequestToStartSummaryMsgDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveTurnOnAiFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.receive.ZmReceiveAicTurnOffDialogFramgent;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestAccessQueryConfirmDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestAicEnableDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestStartQueryConfirmDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestStartSummaryConfirmDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestTurnOffAIFeatureDialogFragment;
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestTurnOnAIFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicEnableAicDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffAllFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffWithDeleteAssetsDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAIFeatureDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAgainFeaturesDialogFragment;
import us.zoom.aicplus.conf.dialog.turnoff.ZmCheckStopAICDialogFragment;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public final class AicDialogManager {
    private static final String TAG = "ZmAicConfDialogManager";

    /**
     * Holds at most one fragment per type. It changes only through putFragment and removeFragment;
     * dismissFragment leaves entries in place.
     */
    private final Map<AicDialogFragmentType, ZmAicBaseDialogFragment> fragments;

    private AicDialogManager() {
        fragments = new HashMap<>();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches InstanceHolder. JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        private static final AicDialogManager INSTANCE = new AicDialogManager();
    }

    public static AicDialogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Replaces any fragment already stored under the same type.
     */
    public void putFragment(@NonNull AicDialogFragmentType type, @NonNull ZmAicBaseDialogFragment fragment) {
        fragments.put(type, fragment);
    }

    public void removeFragment(@NonNull AicDialogFragmentType type) {
        fragments.remove(type);
    }

    /**
     * Only dismisses. The entry stays until removeFragment is called, so a later lookup can still
     * return this fragment. An unregistered type is a no-op.
     */
    public void dismissFragment(@NonNull AicDialogFragmentType type) {
        ZmAicBaseDialogFragment fragment = fragments.get(type);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * The dismiss runs before the activity check, so an old dialog of this type is closed even
     * when no activity is in front to show the new one. The same order holds in the methods below.
     */
    public void showTurnOffAiFeatureRequest() {
        dismissFragment(AicDialogFragmentType.ZmAicRequestTurnOffAIFeatureDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmAicRequestTurnOffAIFeatureDialogFragment.launch(activity.getSupportFragmentManager());
        }
    }

    public void showStartQueryConfirm() {
        dismissFragment(AicDialogFragmentType.ZmAicRequestStartQueryConfirmDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicRequestStartQueryConfirmDialogFragment.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * instInfo is handed to the launcher as given; nothing here checks it for null.
     */
    public void showAccessQueryConfirm(ConfInstInfo instInfo) {
        dismissFragment(AicDialogFragmentType.ZmAicRequestAccessQueryConfirmDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicRequestAccessQueryConfirmDialogFragment.showDialog(activity.getSupportFragmentManager(), instInfo);
    }

    public void showTurnOnAiFeaturesRequest(ConfInstInfo instInfo) {
        dismissFragment(AicDialogFragmentType.ZmAicRequestTurnOnAIFeaturesDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicRequestTurnOnAIFeaturesDialogFragment.launch(activity.getSupportFragmentManager(), instInfo);
    }

    public void showEnableAic(ConfInstInfo instInfo, int requestTurnType) {
        dismissFragment(AicDialogFragmentType.ZmAicEnableAicDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicEnableAicDialogFragment.launch(activity.getSupportFragmentManager(), instInfo, requestTurnType);
    }

    /**
     * The three request wrappers differ only in the request type they pass: 1, 2 or 4. These are
     * the same values showReceiveEnableFromFlags derives from its bits.
     */
    public void requestAicEnableAsHost(ConfInstInfo instInfo) {
        showAicEnableRequest(instInfo, 1);
    }

    public void requestAicEnableNormal(ConfInstInfo instInfo) {
        showAicEnableRequest(instInfo, 2);
    }

    public void requestAicEnableForced(ConfInstInfo instInfo) {
        showAicEnableRequest(instInfo, 4);
    }

    public void showTurnOnAiFeature(ConfInstInfo instInfo, int requestType) {
        dismissFragment(AicDialogFragmentType.ZmAicTurnOnAIFeatureDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicTurnOnAIFeatureDialogFragment.launch(activity.getSupportFragmentManager(), instInfo, requestType);
    }

    public void showPracticeSessionStart() {
        dismissFragment(AicDialogFragmentType.ZmAicPracticeSessionStartDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicPracticeSessionStartDialogFragment.show(activity.getSupportFragmentManager());
    }

    public void showStartSummaryConfirm() {
        dismissFragment(AicDialogFragmentType.ZmAicRequestStartSummaryConfirmDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicRequestStartSummaryConfirmDialogFragment.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Shared by the three requestAicEnable wrappers. All three replace the same dialog type, so
     * the latest call's request type is the one on screen.
     */
    private void showAicEnableRequest(ConfInstInfo instInfo, int requestType) {
        dismissFragment(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ZmAicRequestAicEnableDialogFragment.showDialog(activity.getSupportFragmentManager(), instInfo, requestType);
        }
    }

    /**
     * A registered dialog of this class is asked to refresh with the new request, and its boolean
     * result decides whether a further dialog is also shown. When the registry holds nothing under
     * this type, or an object of another class, a new dialog is shown directly. When no activity
     * is in front, nothing happens, not even the refresh.
     */
    public void showReceiveTurnOnAiFeatures(ConfInstInfo instInfo, String name, long flags, long requestId, int requestType) {
        ZmAicBaseDialogFragment fragment = fragments.get(AicDialogFragmentType.ZmAicReceiveTurnOnAiFeaturesDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }

        if (fragment instanceof ZmAicReceiveTurnOnAiFeaturesDialogFragment) {
            boolean needShow = ((ZmAicReceiveTurnOnAiFeaturesDialogFragment) fragment).refreshDialog(instInfo, name, flags, requestId, requestType);
            if (needShow) {
                ZmAicReceiveTurnOnAiFeaturesDialogFragment.showDialog(activity.getSupportFragmentManager(), instInfo, name, flags, requestId, requestType);
            }
        } else {
            ZmAicReceiveTurnOnAiFeaturesDialogFragment.showDialog(activity.getSupportFragmentManager(), instInfo, name, flags, requestId, requestType);
        }
    }

    /**
     * Dismisses the registered ZmReceiveAicTurnOffDialogFramgent, then passes a new instance of
     * that class to the delete-assets launcher, together with p1, p2, p3 and requestType
     * unchanged.
     */
    public void showReceiveAicTurnOff(ConfInstInfo instInfo, String p1, long p2, long p3, int requestType) {
        dismissFragment(AicDialogFragmentType.ZmReceiveAicTurnOffDialogFramgent);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicTurnOffWithDeleteAssetsDialogFragment.launchWithOption(activity.getSupportFragmentManager(), new ZmReceiveAicTurnOffDialogFramgent(), p1, p2, p3, requestType);
    }

    /**
     * Uses the caller's FragmentManager rather than the front activity, so this method never
     * returns early.
     */
    public void showTurnOffAgainFeatures(FragmentManager fragmentManager, long p1, long p2) {
        dismissFragment(AicDialogFragmentType.ZmAicTurnOnAgainFeaturesDialogFragment);
        ZmAicTurnOnAgainFeaturesDialogFragment.launch(fragmentManager, p1, p2);
    }

    public void showReceiveAccessQueryRequest(ConfInstInfo instInfo, String name, long flags, int requestType) {
        dismissFragment(AicDialogFragmentType.ZmAicReceiveAccessQueryRequestDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmAicReceiveAccessQueryRequestDialogFragment.show(activity.getSupportFragmentManager(), instInfo, name, flags, requestType);
    }

    /**
     * Update-in-place pattern, shared with the summary and enable receivers below. An existing
     * dialog takes the newer values instead of a second dialog being stacked on it.
     */
    public void showReceiveRequestToStartQuery(ConfInstInfo instInfo, String p1, long p2) {
        ZmAicBaseDialogFragment fragment = fragments.get(AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        if (fragment instanceof ZmAicReceiveRequestToStartQueryDialogFragment) {
            ((ZmAicReceiveRequestToStartQueryDialogFragment) fragment).updateDialog(instInfo, p1, p2);
        } else {
            ZmAicReceiveRequestToStartQueryDialogFragment.show(activity.getSupportFragmentManager(), instInfo, p1, p2);
        }
    }

    /**
     * Same shape as showReceiveRequestToStartQuery, but keyed on the summary-message type.
     */
    public void showReceiveStartSummaryMsg(ConfInstInfo instInfo, String p1, long p2) {
        ZmAicBaseDialogFragment fragment = fragments.get(AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        if (fragment instanceof ZmAicReceiveRequestToStartSummaryMsgDialogFragment) {
            ((ZmAicReceiveRequestToStartSummaryMsgDialogFragment) fragment).updateDialog(instInfo, p1, p2);
        } else {
            ZmAicReceiveRequestToStartSummaryMsgDialogFragment.show(activity.getSupportFragmentManager(), instInfo, p1, p2);
        }
    }


    /**
     * Only flags travel with this request; a registered dialog receives them through updateDialog.
     */
    public void showReceiveEnableSummary(ConfInstInfo instInfo, long flags) {
        ZmAicBaseDialogFragment fragment = fragments.get(AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        if (fragment instanceof ZmAicReceiveEnableSummaryDialogFragment) {
            ((ZmAicReceiveEnableSummaryDialogFragment) fragment).updateDialog(instInfo, flags);
        } else {
            ZmAicReceiveEnableSummaryDialogFragment.show(activity.getSupportFragmentManager(), instInfo, flags);
        }
    }

    /**
     * Fixed request type 2, the value showReceiveEnableFromFlags picks when only bit 0x40 is set.
     */
    public void showReceiveEnableDefault(ConfInstInfo instInfo, long flags) {
        showReceiveEnable(instInfo, flags, 2);
    }

    public void showReceiveEnableFromFlags(ConfInstInfo instInfo, long flags, long requestFlags) {
        // bits 0x20 and 0x40 of requestFlags select the request type; neither bit means nothing to show
        boolean hasForbidden = (requestFlags & 0x20L) != 0;
        boolean hasRequireApproval = (requestFlags & 0x40L) != 0;
        int requestTurnType;
        // Examples: requestFlags 0x60 passes both tests and gives 4. 0x40 alone gives 2, 0x20
        // alone gives 1, and 0x10 gives 0.
        if (hasForbidden && hasRequireApproval) {
            requestTurnType = 4;
        } else if (!hasForbidden && hasRequireApproval) {
            requestTurnType = 2;
        } else if (hasForbidden) {
            requestTurnType = 1;
        } else {
            requestTurnType = 0;
        }
        // 0 is only a marker here and is never passed on, so the method returns before any
        // registry lookup.
        if (requestTurnType == 0) {
            return;
        }
        showReceiveEnable(instInfo, flags, requestTurnType);
    }

    /**
     * Both the default entry point and the flag-driven one go through here. They therefore share
     * one dialog, which a later call updates through updateMeeting.
     */
    private void showReceiveEnable(ConfInstInfo instInfo, long flags, int requestType) {
        ZmAicBaseDialogFragment fragment = fragments.get(AicDialogFragmentType.ZmAicReceiveEnableDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        if (fragment instanceof ZmAicReceiveEnableDialogFragment) {
            ((ZmAicReceiveEnableDialogFragment) fragment).updateMeeting(instInfo, flags, requestType);
        } else {
            ZmAicReceiveEnableDialogFragment.show(activity.getSupportFragmentManager(), instInfo, flags, requestType);
        }
    }

    /**
     * isBasicRequest is forwarded unchanged, both to updateDialog on a registered dialog and to a
     * new one.
     */
    public void showReceiveEnableFreeSummary(ConfInstInfo instInfo, long flags, boolean isBasicRequest) {
        ZmAicBaseDialogFragment fragment = fragments.get(AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        if (fragment instanceof ZmAicReceiveEnableFreeSummaryDialogFragment) {
            ((ZmAicReceiveEnableFreeSummaryDialogFragment) fragment).updateDialog(instInfo, flags, isBasicRequest);
        } else {
            ZmAicReceiveEnableFreeSummaryDialogFragment.show(activity.getSupportFragmentManager(), instInfo, flags, isBasicRequest);
        }
    }

    /**
     * There is no front-activity check; the passed FragmentManager is used as is.
     */
    public void showSelfClickTurnOff(FragmentManager fragmentManager) {
        dismissFragment(AicDialogFragmentType.ZmAicSelfClickTurnOffDialogFragment);
        ZmAicTurnOffWithDeleteAssetsDialogFragment.launch(fragmentManager, new ZmAicSelfClickTurnOffDialogFragment());
    }

    public void showTurnOffAllFeatures(boolean isSelfClickTurnOff) {
        dismissFragment(AicDialogFragmentType.ZmAicTurnOffAllFeaturesDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        // The request fields are filled with an empty string and zeros; only isSelfClickTurnOff
        // carries caller data.
        ZmAicTurnOffWithDeleteAssetsDialogFragment.launchWithFlags(activity.getSupportFragmentManager(), new ZmAicTurnOffAllFeaturesDialogFragment(), "", 0, 0, 0, isSelfClickTurnOff);
    }

    /**
     * Closes the copy registered under this type, if there is one, before
     * ZmCheckStopAICDialogFragment adds a new one.
     */
    public void showCheckStopAic() {
        dismissFragment(AicDialogFragmentType.ZmCheckStopAICDialogFragment);
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        ZmCheckStopAICDialogFragment.openDialog(activity.getSupportFragmentManager());
    }

    public void showAskHostTurnOffTurnOn(FragmentManager fragmentManager, int reason) {
        dismissFragment(AicDialogFragmentType.ZmAskHostTurnOffTurnOnAIDialogFragment);
        // reason is passed through unchanged, and the caller's FragmentManager is used, so there
        // is no early return.
        ZmAskHostTurnOffTurnOnAIDialogFragment.show(fragmentManager, reason);
    }

    /**
     * A fixed-message variant of showErrorDialog. With no activity in front, createDialog receives
     * null and nothing is shown.
     */
    public void showNoPermissionDialog() {
        AicAlertDialog aicAlertDialog = new AicAlertDialog.Builder()
                .setMessageRes(R.string.zm_ai_companion_not_have_permission_647125)
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_ok))
                .build();
        aicAlertDialog.showDialog(ZMActivity.getFrontActivity());
    }

    /**
     * Shown to the requester once the host has received the request to turn on AI features. Not
     * registered in the fragments map, like the alerts below.
     */
    public void showTurnOnAiFeaturesRequestReceived() {
        showErrorDialog(R.string.zm_aic_plus_turn_on_request_received);
    }

    /**
     * AI Companion was turned on: the open dialogs that ask to turn it on are closed. Turning it
     * off leaves them as they are.
     */
    public void setAicEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        // For a type with no registered fragment, each of these calls is a no-op.
        dismissFragment(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment);
        dismissFragment(AicDialogFragmentType.ZmAicEnableAicDialogFragment);
        dismissFragment(AicDialogFragmentType.ZmAicTurnOnAIFeatureDialogFragment);
        dismissFragment(AicDialogFragmentType.ZmAicRequestTurnOnAIFeaturesDialogFragment);
    }

    /**
     * The alert has only the OK neutral button, configured to dismiss on click with no listener.
     * The Builder's cancel flags all stay at their false defaults.
     */
    public void showErrorDialog(int messageResId) {
        AicAlertDialog aicAlertDialog = new AicAlertDialog.Builder()
                .setMessageRes(messageResId)
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_ok))
                .build();
        aicAlertDialog.showDialog(ZMActivity.getFrontActivity());
    }

    /**
     * Keeps the Builder itself rather than copying its fields, so changes made to the builder
     * after build() show up in dialogs created later.
     */
    public static class AicAlertDialog {
        private final Builder builder;

        public AicAlertDialog(Builder builder) {
            this.builder = builder;
        }

        public ZmDialog createDialog(Context context) {
            // Returns null, and so nothing is shown, when context is null or when neither a title
            // nor a message is set. For both title and message, a nonzero resource id wins over
            // the string.
            if (context != null && (builder.titleRes != 0 || builder.title != null || builder.messageRes != 0 || builder.message != null)) {
                ZmDialog.ZmAlertDialogBuilder zmAlertDialogBuilder = new ZmDialog.ZmAlertDialogBuilder(context)
                        .setTheme(R.style.ZMDialog_Material_RoundRect);
                if (builder.titleRes != 0) {
                    zmAlertDialogBuilder.setTitleRes(builder.titleRes);
                } else if (builder.title != null) {
                    zmAlertDialogBuilder.setTitle(builder.title);
                }
                if (builder.messageRes != 0) {
                    zmAlertDialogBuilder.setMessageRes(builder.messageRes);
                } else if (builder.message != null) {
                    zmAlertDialogBuilder.setMessage(builder.message);
                }
                zmAlertDialogBuilder.setCancelable(builder.cancelable);

                // A button is added only when it is configured, has dismissOnClick true and has a
                // nonzero text id. ButtonConfig(false, id), for example, leaves that button off
                // the dialog. A click runs the optional listener.
                if (builder.positiveButton != null && builder.positiveButton.dismissOnClick && builder.positiveButton.textRes != 0) {
                    zmAlertDialogBuilder.setPositiveButton(builder.positiveButton.textRes, (dialog, which) -> {
                        if (builder.positiveButton.listener != null) {
                            builder.positiveButton.listener.call();
                        }
                    });
                }

                if (builder.negativeButton != null && builder.negativeButton.dismissOnClick && builder.negativeButton.textRes != 0) {
                    zmAlertDialogBuilder.setNegativeButton(builder.negativeButton.textRes, (dialog, which) -> {
                        if (builder.negativeButton.listener != null) {
                            builder.negativeButton.listener.call();
                        }
                    });
                }

                if (builder.neutralButton != null && builder.neutralButton.dismissOnClick && builder.neutralButton.textRes != 0) {
                    zmAlertDialogBuilder.setNeutralButton(builder.neutralButton.textRes, (dialog, which) -> {
                        if (builder.neutralButton.listener != null) {
                            builder.neutralButton.listener.call();
                        }
                    });
                }

                zmAlertDialogBuilder.setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
                zmAlertDialogBuilder.setCancelOnBack(builder.cancelableOnBack);
                return zmAlertDialogBuilder.create();
            }
            return null;
        }

        /**
         * A dialog that createDialog refused, shown as null, is skipped without error.
         */
        public void showDialog(Context context) {
            ZmDialog dialog = createDialog(context);
            if (dialog != null) {
                dialog.show();
            }
        }

        public static class ButtonConfig {
            /**
             * Read directly by createDialog as the first of two gates on showing the button, the
             * other being a nonzero textRes.
             */
            boolean dismissOnClick;
            /**
             * May be null; a click then runs no callback.
             */
            private final Callback2 listener;
            private int textRes;

            public ButtonConfig(boolean dismissOnClick, int textRes) {
                this(dismissOnClick, textRes, null);
            }

            public ButtonConfig(boolean dismissOnClick, int textRes, Callback2 listener) {
                this.dismissOnClick = dismissOnClick;
                this.textRes = textRes;
                this.listener = listener;
            }
        }

        public interface Callback2 {
            void call();
        }

        /**
         * All flags default to false and all ids to 0. A bare Builder therefore yields an
         * AicAlertDialog whose createDialog returns null until a title or message is set.
         */
        public static class Builder {
            private int messageRes = 0;
            private String message = null;
            private int titleRes = 0;
            private String title = null;
            private boolean cancelable = false;
            private boolean cancelableOnTouchOutside = false;
            private boolean cancelableOnBack = false;
            private ButtonConfig neutralButton;
            private ButtonConfig positiveButton;
            private ButtonConfig negativeButton;

            public Builder setTitleRes(int titleRes) {
                this.titleRes = titleRes;
                return this;
            }

            public Builder setMessageRes(int messageRes) {
                this.messageRes = messageRes;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setMessage(String message) {
                this.message = message;
                return this;
            }

            public Builder setNeutralButton(ButtonConfig neutralButton) {
                this.neutralButton = neutralButton;
                return this;
            }

            public Builder setPositiveButton(ButtonConfig positiveButton) {
                this.positiveButton = positiveButton;
                return this;
            }

            public Builder setNegativeButton(ButtonConfig negativeButton) {
                this.negativeButton = negativeButton;
                return this;
            }

            public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
                this.cancelableOnTouchOutside = cancelableOnTouchOutside;
                return this;
            }

            public Builder setCancelableOnBack(boolean cancelableOnBack) {
                this.cancelableOnBack = cancelableOnBack;
                return this;
            }

            public AicAlertDialog build() {
                return new AicAlertDialog(this);
            }
        }
    }
}
