/*
 * Dialog about a participant (userId) and an AI Companion feature code, with text that depends on
 * the meeting's strategy. show packs the meeting, user id and feature into arguments, and onCreate
 * restores them. createDialog then calls prepareContent to compute the title, message and
 * neutral-button label, falling back to an empty dialog when that fails. Each button sends a unite
 * request with its own code. The negative and neutral buttons then, for a meeting account admin
 * only, enable the feature directly or through strategy-specific paths. updateMeeting retargets a
 * shown dialog, recomputing the content and rewriting its texts in place.
 */
package us.zoom.aicplus.conf.dialog.receive;

import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.AIC_FEATURE_KEY;
import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.CONF_INFO_KEY;
import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.SEND_ID_KEY;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveEnableDialogFragment extends ZmAicBaseDialogFragment {

    private static final String TAG = "ZmAicReceiveEnableDialogFragment";
    /**
     * strategy caches getStrategy from the last prepareContent. title, messageRes and buttonRes
     * are its outputs and are valid only after it returns true.
     */
    private int strategy;
    private long userId;
    private int feature;
    private String title;
    private int messageRes;
    private int buttonRes;

    public static void show(FragmentManager fm, ConfInstInfo meeting, long userId, int feature) {
        Bundle arg = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(arg, CONF_INFO_KEY, meeting);
        arg.putLong(SEND_ID_KEY, userId);
        arg.putInt(AIC_FEATURE_KEY, feature);
        ZmAicReceiveEnableDialogFragment dialog = new ZmAicReceiveEnableDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fm, ZmAicReceiveEnableDialogFragment.class.getName());
    }

    /**
     * Fills title, messageRes and buttonRes for the current meeting, user and feature. When any
     * input is unusable it returns false and leaves those three unchanged. strategy is stored even
     * if the method then fails.
     */
    private boolean prepareContent() {
        Context activity = ZMActivity.getFrontActivity();
        if (activity == null || meeting == null) {
            return false;
        }

        strategy = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getStrategy(meeting);

        // Strategies 0 and 3 get no dialog content.
        if (strategy == 0 || strategy == 3) {
            return false;
        }

        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        if (user == null) {
            return false;
        }

        String name = user.getScreenName();
        if (StringUtils.isEmptyOrNull(name)) {
            return false;
        }

        int titleRes;
        // Only feature codes 2, 4 and 1 have a title; any other code fails here, before the
        // message is chosen.
        if (feature == 2) {
            titleRes = R.string.zm_aic_plus_receive_meeting_questions_title_806694;
        } else if (feature == 4) {
            titleRes = R.string.zm_aic_plus_receive_meeting_all_title_806694;
        } else if (feature == 1) {
            titleRes = R.string.zm_aic_plus_turn_on_features_title_name_806694;
        } else {
            return false;
        }
        title = activity.getString(titleRes, name);

        // Strategy 1 offers in-app enabling, with the all-features message only for feature 4.
        // Other strategies offer opening settings, with a questions-specific message for feature
        // 2. For example, strategy 2 with feature 4 gives the all-features title, the in-web
        // message and the open-settings button.
        if (strategy == 1) {
            if (feature == 4) {
                messageRes = R.string.zm_aic_plus_enable_info_806694;
            } else {
                messageRes = R.string.zm_aic_plus_enable_single_feature_info_806694;
            }
            buttonRes = R.string.zm_btn_enable_254512;
        } else {
            if (feature == 2) {
                messageRes = R.string.zm_aic_plus_enable_questions_in_web_info_806694;
            } else {
                messageRes = R.string.zm_aic_plus_enable_in_web_info_806694;
            }
            buttonRes = R.string.zm_btn_open_settings_33300;
        }
        return true;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        if (!prepareContent() || meeting == null) {
            return createEmptyDialog();
        }
        // The positive button sends unite request 6, the negative sends 5 and the neutral sends 3.
        // Each passes false, false, the user, the feature and an empty string.
        AicAlertDialog alertDialog = new AicAlertDialog.Builder()
                .setMessageRes(messageRes)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(new AicAlertDialog.ButtonConfig(
                        true,
                        R.string.zm_btn_close,
                        () -> AicUniteManager.getInstance().sendUniteRequest(
                                6,
                                false,
                                false,
                                userId,
                                feature,
                                ""
                        )
                ))
                .setNegativeButton(
                        new AicAlertDialog.ButtonConfig(
                        true,
                        R.string.zm_btn_not_now_87408,
                        () -> {
                            // The decline request is sent for every user; only the enabling below
                            // is limited to meeting account admins.
                            AicUniteManager.getInstance().sendUniteRequest(
                                    5,
                                    false,
                                    false,
                                    userId,
                                    feature,
                                    ""
                            );

                            CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                            if (myself == null || !myself.isMeetingAccountAdmin()) {
                                return;
                            }

                            // Feature 4 uses enableTimedFeature with 96L, feature 2 uses
                            // enableQuestionsFeature, and any other code uses enableFeature.
                            if (feature == 4) {
                                MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().enableTimedFeature(meeting, userId, 96L);
                            } else if (feature == 2) {
                            MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().enableQuestionsFeature(meeting, userId);
                            } else {
                                MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().enableFeature(meeting, userId);
                            }
                        }
                ))
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, buttonRes, () -> {
                    // For non-admins this button has no effect, not even the unite request.
                    CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                    if (myself == null || !myself.isMeetingAccountAdmin()) {
                        return;
                    }

                    MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;

                    // Re-reads the strategy at click time through getHostStrategy, shadowing the
                    // field. The branch therefore follows the current host strategy rather than
                    // the one used to pick the label.
                    int strategy = sdkMgr.getSdkContainer().getAiCompanion().getAiCompanionController().getHostStrategy(meeting);
                    if (strategy == 0 || strategy == 3) {
                        Logger2.e(TAG, "strategy is not available: " + strategy);
                        return;
                    }

                    // Sent only after the strategy check passes.
                    AicUniteManager.getInstance().sendUniteRequest(
                                    3,
                                    false,
                                    false,
                                    userId,
                                    feature,
                                    ""
                    );
                    // Strategy 1 enables the single feature in-app through the feature UI.
                    // Strategy 2 opens a web page. Any other value only sends the request.
                    if (strategy == 1) {
                        ArrayList<Integer> featureList = new ArrayList<>();
                        featureList.add(feature);
                        sdkMgr.getSdkContainer().getUniversalUi().getFeatureUi().enableAicFeature(meeting, featureList);
                    } else if (strategy == 2) {
                        // Settings have to be changed on the web page
                        String url;
                        // URL choice: the questions message for feature 2, the feature message for
                        // feature 1, and the general strategy message otherwise, for example for
                        // feature 4.
                        if (feature == 2) {
                            url = sdkMgr.getSdkContainer().getAiCompanion().getAiCompanionController().getQuestionsStrategyMessage(meeting);
                        } else if (feature == 1) {
                            url = sdkMgr.getSdkContainer().getAiCompanion().getAiCompanionController().getFeatureStrategyMessage(meeting);
                        } else {
                            url = sdkMgr.getSdkContainer().getAiCompanion().getAiCompanionController().getStrategyMessage(meeting);
                        }
                        if (StringUtils.isEmptyOrNull(url)) {
                            return;
                        }
                        UiUtils.openUrl(getActivity(), url);
                    }
                }))
                .build();
        Dialog dialog = alertDialog.createDialog(getActivity());
        // A null alert dialog falls back to the empty one, as in the early exit above.
        if (dialog == null) {
            return createEmptyDialog();
        }
        return dialog;
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored here, before onCreateDialog, because prepareContent needs them.
        // Without arguments meeting stays null and an empty dialog results.
        Bundle arguments = getArguments();
        if (arguments != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, CONF_INFO_KEY);
            userId = arguments.getLong(SEND_ID_KEY);
            feature = arguments.getInt(AIC_FEATURE_KEY);
        }
    }

    /**
     * Fields are overwritten first, and the button callbacks read these fields, so the callbacks
     * use the new meeting, user and feature even when prepareContent fails. Texts are rewritten
     * only when content is ready, the dialog is a ZmDialog and an activity exists.
     */
    public void updateMeeting(ConfInstInfo meeting, long userId, int feature) {
        this.meeting = meeting;
        this.userId = userId;
        this.feature = feature;

        if (!prepareContent()) {
            return;
        }
        Dialog dialog = getDialog();
        if (!(dialog instanceof ZmDialog)) {
            return;
        }

        Context activity = getActivity();
        if (activity == null) {
            return;
        }

        ZmDialog zmDialog = (ZmDialog) dialog;
        zmDialog.setTitle(title);
        zmDialog.setMessage(activity.getString(messageRes));
        // Only the neutral button's label is replaced. The other two buttons keep theirs.
        TextView button = zmDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (button != null) {
            button.setText(activity.getString(buttonRes));
        }
    }
}
