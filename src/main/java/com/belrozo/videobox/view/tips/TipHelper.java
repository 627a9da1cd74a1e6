package com.belrozo.videobox.view.tips;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;

import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.videomeetings.R;

/**
 * Shows and closes the meeting's message tips; a tip is found by the name it was shown under.
 */
public final class TipHelper {

    private TipHelper() {
    }

    /** Shows the text as a message tip named after this helper, replacing one already shown. */
    public static void showTip(@Nullable FragmentManager fm, @Nullable String text) {
        if (fm == null || text == null) {
            return;
        }
        String name = TipHelper.class.getName();
        dismissTip(fm, name);
        NormalMessageTip.show(fm, new MessageTipInfo.MessageTipBuilder(name).withMessage(text).build());
    }

    /**
     * Shows the text as a message tip for the given time in ms, replacing one already shown; autoFocus moves the
     * accessibility focus onto the tip. The tip has no anchor, so it stands the same in toolbar (drive) mode.
     */
    public static void showTip(@Nullable FragmentManager fm, boolean toolbarMode, @Nullable CharSequence text,
                               boolean autoFocus, long duration) {
        if (fm == null || text == null) {
            return;
        }
        String name = TipHelper.class.getName();
        dismissTip(fm, name);
        NormalMessageTip.show(fm, new MessageTipInfo.MessageTipBuilder(name, duration).withMessage(text.toString())
                .withAutoFocus(autoFocus).build());
    }

    /** Whether a tip is shown under the name. */
    public static boolean isTipShown(@Nullable FragmentManager fm, @Nullable String tipName) {
        return fm != null && tipName != null && fm.findFragmentByTag(tipName) instanceof ZMTipFragment;
    }

    /** Closes the tip shown under the name, if any. */
    public static void dismissTip(@Nullable FragmentManager fm, @Nullable String tipName) {
        if (fm == null || tipName == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(tipName);
        if (fragment instanceof ZMTipFragment) {
            ((ZMTipFragment) fragment).dismiss();
        }
    }

    // ---- added by helper C7 (callers: conference ConfDialogProxy, DynamicControlContainers) ----

    /** Shows the tip of the type (a TipType or TipMessageType name) under that name, pointing at the view anchorId. */
    public static void showTip(@Nullable FragmentManager fm, @IdRes int anchorId, @Nullable String typeName) {
        Context context = ZmBaseApplication.getInstance();
        String text = context == null ? null : getTipText(context, typeName);
        if (fm == null || typeName == null || text == null) {
            return;
        }
        dismissTip(fm, typeName);
        NormalMessageTip.show(fm, new MessageTipInfo.MessageTipBuilder(typeName, 0L).withAnchor(anchorId)
                .withArrowDirection(1).withMessage(text).build());
    }

    /** Shows the tip of the type under its name, at the view the type's tip points at. */
    public static void showTipByType(@Nullable FragmentManager fm, @Nullable String typeName) {
        if (TipMessageType.TIP_ARCHIVE_DES.name().equals(typeName)) {
            showTip(fm, R.id.imgArchive, typeName);
        }
    }

    /** Shows the meeting chat message msgId (sender and text) as a message tip, replacing the chat tip already shown. */
    public static void showChatTip(@Nullable FragmentManager fm, @Nullable String msgId) {
        if (fm == null || msgId == null) {
            return;
        }
        ZoomMeetingSDKChatHelper chat = ZoomMeetingSDKChatHelper.getInstance();
        String content = chat.getMessageContent(msgId);
        if (content == null || content.isEmpty()) {
            return;
        }
        dismissTip(fm, CHAT_TIP_NAME);
        NormalMessageTip.show(fm, new MessageTipInfo.MessageTipBuilder(CHAT_TIP_NAME).withMessageId(msgId)
                .withTitle(chat.getSenderDisplayName(msgId)).withMessage(content).build());
    }

    private static final String CHAT_TIP_NAME = TipHelper.class.getName() + ".chat";

    /** The text of each tip type: one entry per type shown through showTip. */
    @Nullable
    private static String getTipText(@NonNull Context context, @Nullable String typeName) {
        if (TipType.TIP_INTERPRETATION.name().equals(typeName)) {
            boolean audio = InterpretationTip.getUpdateInterpretationUI();
            boolean sign = InterpretationTip.getUpdateSignInterpretationUI();
            return context.getString(audio && sign ? R.string.zm_language_interpretation_tip_all_330759
                    : !audio && sign ? R.string.zm_language_interpretation_tip_sign_330759
                    : R.string.zm_language_interpretation_tip_audio_330759);
        }
        if (TipType.TIP_MICROPHONE.name().equals(typeName)) {
            return context.getString(MicrophoneTip.isAllowedToTalk() ? R.string.zm_sr_mic_on_821652
                    : R.string.zm_lbl_microphone_disable_tip);
        }
        if (TipMessageType.TIP_ARCHIVE_DES.name().equals(typeName)) {
            return context.getString(R.string.zm_archive_tip_185482);
        }
        return null;
    }
}
