/*
 * Dialog fragment that tells the local user whether their audio is connected and offers to raise a
 * hand. onCreateDialog reads the user id from the arguments, inflates the content and fills it
 * through updateAudioStatus for the local user; it falls back to an empty dialog when there is no
 * activity, no arguments or no view. The raise-hand button sends the raise-hand command for the
 * stored id and closes the dialog, while cancel only closes it. refreshAudioStatus,
 * dismissIfSilentOrDirectShare and onUserEvent are protected and not called here; they redraw the
 * status, or close the dialog in silent mode, for a direct-share client or once the local user's
 * hand is raised.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;

public class ZmBaseAlertConnectAudioDialog extends ZMDialogFragment implements OnClickListener {

    /**
     * Bundle key for the user id that onCreateDialog reads with getLong, so it must be stored as a
     * long.
     */
    protected static final String ARG_USER_ID = "arg_user_id";
    @Nullable
    private View audioConnectedIcon;
    @Nullable
    private TextView titleView;
    @Nullable
    private TextView messageView;
    @Nullable
    private Button raiseHandButton;

    /**
     * Stays -1 until onCreateDialog reads the arguments; if the bundle lacks the key, getLong
     * yields 0 rather than -1, and raiseHand sends whatever value is stored.
     */
    private long userId = -1;

    public ZmBaseAlertConnectAudioDialog() {
        // The dialog can be cancelled, for example with the back key, while onCreateDialog still
        // stops a touch outside from closing it.
        setCancelable(true);
    }

    /**
     * Chooses between two full visual states, so each branch sets the same properties: title text
     * and color, message, raise-hand button color and weight, and the connected icon.
     */
    private void updateAudioStatus(@NonNull CmmUser cmmUser) {
        // status 2: audio is not connected
        if (ConfAudioHelper.getAudioType(0) == 2L) {
            titleView.setText(R.string.zm_title_audio_not_connected_45416);
            // The attendee id is wrapped in # marks, for example 123 becomes "#123#"; that same
            // string is then found in the formatted message and styled bold, black and 15dp.
            String id = "#" + cmmUser.getAttendeeID() + "#";
            String message = getString(R.string.zm_msg_audio_not_connected_45416, id);
            StyledStringBuilder msg = new StyledStringBuilder(message);
            msg.applyStyles(id, new CharacterStyle[] {
                    new StyleSpan(Typeface.BOLD),
                    new ForegroundColorSpan(Color.BLACK),
                    new AbsoluteSizeSpan(15,true)});
            messageView.setText(msg);
            // In the not-connected state the raise-hand button only looks disabled; its click
            // listener stays set, so a press still raises a hand.
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_disable_text_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_black));
            raiseHandButton.setTypeface(null, Typeface.NORMAL);
            audioConnectedIcon.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.zm_title_audio_connected_45416);
            messageView.setText(R.string.zm_msg_audio_connected_45416);
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_popitem_btn_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_green));
            raiseHandButton.setTypeface(null, Typeface.BOLD);
            audioConnectedIcon.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    private View createContentView() {
        // The activity is wrapped in the material dialog theme so the layout's attributes resolve
        // against that theme.
        View v = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material), R.layout.zm_alert_connect_audio, null);
        audioConnectedIcon = v.findViewById(R.id.imgAudioConnected);
        titleView = (TextView)v.findViewById(R.id.txtTitle);
        messageView = (TextView)v.findViewById(R.id.txtMsg);
        raiseHandButton = (Button)v.findViewById(R.id.btRaiseHand);
        raiseHandButton.setOnClickListener(this);
        View btCancel = v.findViewById(R.id.btCancel);
        btCancel.setOnClickListener(this);
        // The first status comes from the local user, not from the argument user id; with no local
        // user the views keep their layout defaults.
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser cmmUser = confInst.getMyself();
        if (cmmUser != null) {
            updateAudioStatus(cmmUser);
        }
        return v;
    }

    private void raiseHand() {
        // 43: raise hand command
        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().handleUserCmd(43, this.userId)) {
            Context context = getContext();
            if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                AccessibilityUtils.announceForAccessibility(raiseHandButton, R.string.zm_description_msg_myself_already_raise_hand_17843);
            }
        }
    }

    protected void refreshAudioStatus() {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        // The status object is only checked for null; a missing status skips the refresh.
        IConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        CmmUser cmmUser = confInst.getMyself();
        if (cmmUser == null) {
            return;
        }
        updateAudioStatus(cmmUser);
    }

    protected void dismissIfSilentOrDirectShare() {

        // Closes the dialog when the meeting is in silent mode or the share record controller
        // reports a direct-share client.
        if (ConfHelper2.isInSilentMode()
                || ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btRaiseHand) {
            raiseHand();
            // Both buttons dismiss the dialog; raise hand sends the command first.
            dismiss();
        } else if (id == R.id.btCancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every early exit returns an empty dialog rather than null.
        ZMActivity activity = (ZMActivity)getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        this.userId = bundle.getLong(ARG_USER_ID);
        View contentView = createContentView();
        if (contentView == null) {
            return createEmptyDialog();
        }
        Dialog dialog = new ZmAlertDialogBuilder(activity)
                .setTheme(R.style.ZMDialog_Material_Transparent)
                .setView(contentView)
                .create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Looks up the status for the command's instance type and closes the dialog once the local
     * user has a raised hand; events for other users, or a lowered hand, leave it open.
     */
    protected void onUserEvent(@NonNull ConfCmdData cmd) {
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(cmd.getInstType());
        if (confStatus == null) {
            return;
        }
        if (confStatus.isMyself(cmd.getUserId())) {
            CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
            if (myself == null) {
                return;
            }
            if (myself.getRaiseHandState()) {
                dismiss();
            }
        }
    }
}
