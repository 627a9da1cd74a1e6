/*
 * Asks the local user to allow or deny a participant's request to record locally, identified by a
 * record id and a user id. show() stores both ids as arguments. onCreateDialog reads them, looks
 * up the user in the conference list, and builds an alert. Both buttons pass the decision and the
 * checkbox state to handleLocalRecordPermissionRequest. The lifecycle callbacks keep
 * RecordPermissionDialogMgr up to date: resume registers the fragment manager, dismissal notifies
 * the manager, and both dismissal and destroy can clear its current request.
 */
package com.belrozo.videobox.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.RecordPermissionRequestList;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PermissionRecordFragment extends ZMDialogFragment {
    public static final String EXTRA_REQUEST_RECORD_ID = "requestRecordId";
    public static final String EXTRA_REQUEST_USER_ID = "requestRecordUserId";

    @Nullable
    private CheckBox allowCheckBox;

    @Nullable
    private String requestRecordId;
    private long requestUserId;

    public static final String TAG = "PermissionRecordFragment";

    public PermissionRecordFragment() {
        // Set in the constructor, so the fragment cannot be cancelled from the moment it is
        // created.
        setCancelable(false);
    }

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String requestRecordId, long requestUserId) {

        PermissionRecordFragment fragment = new PermissionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REQUEST_RECORD_ID, requestRecordId);
        bundle.putLong(EXTRA_REQUEST_USER_ID, requestUserId);
        fragment.setArguments(bundle);
        // No duplicate check is made here, and showNow commits the fragment right away.
        fragment.showNow(fragmentManager, TAG);
    }

    private boolean isAllowChecked() {
        // The checkbox counts only when it is shown, has been created by createTitleView, and is
        // checked. Otherwise the extra flag is false.
        return !ConfHelper2.shouldHideRecordPermissionCheckBox() && allowCheckBox != null && allowCheckBox.isChecked();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // With no activity, or with no matching user, an empty dialog is returned and no
            // decision can be sent.
            return createEmptyDialog();
        }

        Bundle argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            requestRecordId = argumentsBundle.getString(EXTRA_REQUEST_RECORD_ID);
            requestUserId = argumentsBundle.getLong(EXTRA_REQUEST_USER_ID);
        }
        // Saved state is read after the arguments, so after recreation it overrides them. It uses
        // the same keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            requestRecordId = savedInstanceState.getString(EXTRA_REQUEST_RECORD_ID);
            requestUserId = savedInstanceState.getLong(EXTRA_REQUEST_USER_ID);
        }

        // Without arguments or saved state, requestUserId stays 0 when the user is looked up.
        CmmUser user = ConfInstMgr.getInstance().getUserList().getUserById(requestUserId);

        if (user == null) {
            return createEmptyDialog();
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity).setCancelable(true)
                .setNegativeButton(R.string.zm_btn_deny_recording_460872,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deny sends false and Allow sends true. Both send the checkbox
                                // state from isAllowChecked and then close the dialog.
                                ConfInstMgr.getInstance().getDefaultConfInst().handleLocalRecordPermissionRequest(StringUtils.safeString(requestRecordId),
                                        requestUserId, false, isAllowChecked());
                                dismiss();
                            }
                        }).setPositiveButton(R.string.zm_btn_allow_recording_460872,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfInstMgr.getInstance().getDefaultConfInst().handleLocalRecordPermissionRequest(StringUtils.safeString(requestRecordId),
                                        requestUserId, true, isAllowChecked());
                                dismiss();
                            }
                        }
                );
        // A user with a non-empty SDK key is treated as a bot. That choice decides the title
        // string and whether the avatar shows.
        boolean isBot = !StringUtils.isEmptyOrNull(user.getSDKKey());
        View titleView = createTitleView(user, isBot);
        builder.setCustomTitle(titleView);

        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "onDestroy()");
        // The current request is cleared on destroy whether or not the dismiss path already
        // cleared it.
        RecordPermissionDialogMgr.getInstance().setCurrentRequest((RecordPermissionRequestList.RecordPermissionRequestItem) null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The request is cleared here only while resumed. onDialogDismissed is called in every
        // case.
        if (isResumed()) {
            Logger2.debug(TAG, "clean currentDialog");
            RecordPermissionDialogMgr.getInstance().setCurrentRequest((RecordPermissionRequestList.RecordPermissionRequestItem) null);
        }
        RecordPermissionDialogMgr.getInstance().onDialogDismissed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager gets the parent fragment manager again on each resume.
        RecordPermissionDialogMgr.getInstance().setFragmentManager(getParentFragmentManager());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_REQUEST_RECORD_ID, requestRecordId);
        outState.putLong(EXTRA_REQUEST_USER_ID, requestUserId);
    }

    private View createTitleView(CmmUser user, boolean isBot) {
        // Inflated with the dialog theme. It also sets allowCheckBox, which the button handlers
        // later read through isAllowChecked.
        @SuppressLint("PrivateResource") View titleView = View.inflate(
                new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material),
                R.layout.zm_dailog_permission_record_title_view, null);
        AvatarView imgAvatar = titleView.findViewById(R.id.avatarView);
        TextView txtTitle = titleView.findViewById(R.id.alertTitle);
        allowCheckBox = titleView.findViewById(R.id.checkBox);
        AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
        avatarInfo.setName(user.getScreenName(), user.getScreenName());
        // When avatars are not allowed for the current user, the avatar path is left blank instead
        // of using the user's picture.
        if (!MeetingCommonUtils.isAvatarAllowedForCurrent()) {
            avatarInfo.setPath("");
        } else {
            avatarInfo.setPath(user.getSmallPicPath());
        }
        imgAvatar.show(avatarInfo);

        String title;
        if (isBot) {
            title = getString(R.string.zm_title_bots_recording_permissions_dialog_460872, StringUtils.safeString(user.getScreenName()));
            imgAvatar.setVisibility(View.VISIBLE);
        } else {
            title = getString(R.string.zm_title_recording_permissions_dialog_460872, StringUtils.safeString(user.getScreenName()));
            imgAvatar.setVisibility(View.GONE);
        }
        if (allowCheckBox != null) {
            // This uses the same hide condition as isAllowChecked, so a hidden checkbox never
            // affects the decision.
            allowCheckBox.setVisibility(ConfHelper2.shouldHideRecordPermissionCheckBox() ? View.GONE : View.VISIBLE);
        }
        txtTitle.setText(title);
        return titleView;
    }
}
