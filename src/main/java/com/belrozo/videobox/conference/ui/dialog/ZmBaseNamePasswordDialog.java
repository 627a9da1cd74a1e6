/*
 * Collects a meeting screen name, a passcode, or both, with the fields to show taken from a
 * NamePassCodeInfo in the fragment arguments or saved state. onCreateDialog builds the view, hides
 * unused panels, picks the instruction text and registers this fragment as text watcher and
 * keyboard-action listener. onResume then looks up the dialog's positive button and gives it the
 * validating submit handler, and every edit re-evaluates whether that button is enabled.
 * Submitting either hands the passcode to ZMSpacesZRMgr in room-only mode or dismisses and calls
 * the subclass's onPasswordSubmitted; cancelling either reports the cancel to ZMSpacesZRMgr or
 * reports empty input and leaves the call.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.parceable.NamePassCodeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public abstract class ZmBaseNamePasswordDialog extends ZMDialogFragment implements TextWatcher, TextView.OnEditorActionListener {
    public static final String TAG = "ZmBaseNamePasswordDialog";

    /**
     * onCreateDialog reads these same keys from the arguments when present, so arguments and saved
     * state share one format.
     */
    protected static final String NAME_PASS_CODE_KEY = "ZmNamePassCode";

    protected static final String JOIN_FROM_ROOM_ONLY_KEY = "is_in_join_from_room_only";
    protected static final String WRONG_AND_RETRY_KEY = "is_wrong_and_retry";

    @Nullable
    private EditText screenNameEdit = null;
    @Nullable
    private EditText passwordEdit = null;
    @Nullable
    private Button confirmButton = null;

    @NonNull
    private NamePassCodeInfo passcodeInfo = new NamePassCodeInfo();

    /**
     * Set only from the bundle in onCreateDialog. wrongAndRetry forces the incorrect-passcode
     * text, and joinFromRoomOnly routes submit, cancel, resume and destroy through ZMSpacesZRMgr
     * instead of the meeting flow.
     */
    private Boolean wrongAndRetry = false;
    private Boolean joinFromRoomOnly = false;

    public ZmBaseNamePasswordDialog() {
        setCancelable(true);
    }

    protected abstract void onPasswordSubmitted(String password, String screenName);

    /**
     * Checked by the confirm button before submit. It returns false while either edit is missing;
     * otherwise each shown field must be non-empty and hidden fields are ignored. The name is not
     * trimmed here, so "  " passes and is caught in submit.
     */
    private boolean isInputValid() {
        if (passwordEdit == null || screenNameEdit == null) {
            return false;
        }

        if (passcodeInfo.isShowScreenName()) {
            String screenName = screenNameEdit.getText().toString();
            if (StringUtils.isEmptyOrNull(screenName)) {
                return false;
            }
        }

        if (passcodeInfo.isShowPassword()) {
            String password = passwordEdit.getText().toString();
            if (StringUtils.isEmptyOrNull(password)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reached from the confirm button and the keyboard Go action. Room-only mode hands over the
     * raw passcode with no checks. Otherwise the passcode is checked before the name, so with both
     * empty the passcode field gets focus and nothing is submitted.
     */
    private void submit() {
        KeyboardUtils.hideSoftInput(getActivity(), confirmButton);

        String password = null;
        if (passwordEdit != null) {
            password = passwordEdit.getText().toString();
        }

        if (joinFromRoomOnly) {
            // joining from a room: hand the password over to the room manager
            ZMSpacesZRMgr.getInstance().enterMeetingPassword(true, password);
            dismissAllowingStateLoss();
            return;
        }

        String screenName = null;
        if (screenNameEdit != null) {
            // Trimmed, unlike in isInputValid and updateConfirmButton: a name of "  " keeps the
            // button enabled, but here it becomes "" and submit stops at the focus request below.
            screenName = screenNameEdit.getText().toString().trim();
        }

        if (passcodeInfo.isShowPassword()) {
            if (password != null && password.length() == 0) {
                // request focus on password edit
                passwordEdit.requestFocus();
                return;
            }
        }

        if (passcodeInfo.isShowScreenName()) {
            if (screenName != null && screenName.length() == 0) {
                // request focus on screen name edit
                screenNameEdit.requestFocus();
                return;
            }
        }
        // Dismissal is requested before the subclass callback runs, and only after both checks
        // passed.
        dismissAllowingStateLoss();
        onPasswordSubmitted(password, screenName);
    }

    private void updateConfirmButton() {
        if (confirmButton == null) {
            return;
        }

        // The button stays enabled whenever passwordEdit is missing; otherwise it is disabled if
        // any shown field is empty. Example: name shown and empty, passcode hidden, gives
        // disabled.
        boolean disabled = passwordEdit != null && ((passcodeInfo.isShowScreenName() &&
                (screenNameEdit != null && StringUtils.isEmptyOrNull(screenNameEdit.getText().toString())))
                || (passcodeInfo.isShowPassword() && StringUtils.isEmptyOrNull(passwordEdit.getText().toString())));

        if (disabled) {
            confirmButton.setEnabled(false);
            return;
        }
        confirmButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateConfirmButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Also reached from the Cancel button, which calls dialog.cancel(). In room-only mode the
     * cancel is reported with false and an empty passcode. Otherwise, only when hosted by
     * ConfActivity, empty name and passcode are reported with the cancel flag set and the call is
     * left.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        KeyboardUtils.hideSoftInput(getActivity(), confirmButton);
        if (joinFromRoomOnly) {
            // joining from a room: report the cancelled password input to the room manager
            ZMSpacesZRMgr.getInstance().enterMeetingPassword(false, "");
            dismissAllowingStateLoss();
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivity) {
            ConfInstMgr.getInstance().getDefaultConfInst().onUserInputPassword("", "", true);
            MeetingHelper2.leaveCall((ConfActivity) activity);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // the arguments take precedence over the saved state
        Bundle arguments = getArguments();
        // Present arguments replace the saved state as a whole, so the info and both flags read
        // below come from the arguments whenever they exist; saved values count only without
        // arguments.
        if (arguments != null) {
            savedInstanceState = arguments;
        }
        if (savedInstanceState != null) {
            NamePassCodeInfo info = savedInstanceState.getParcelable(NAME_PASS_CODE_KEY);
            if (info != null) {
                passcodeInfo = info;
            }
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.zm_name_password, null, false);
        screenNameEdit = (EditText) v.findViewById(R.id.edtScreenName);
        passwordEdit = (EditText) v.findViewById(R.id.edtPassword);
        TextView txtInstructions = (TextView) v.findViewById(R.id.txtInstructions);
        View panelScreenName = v.findViewById(R.id.panelScreenName);
        View panelPassword = v.findViewById(R.id.panelPassword);

        if (!passcodeInfo.isShowScreenName()) {
            panelScreenName.setVisibility(View.GONE);
        } else if (screenNameEdit != null) {
            // Only a shown name field is prefilled. setText runs before the text watcher is
            // attached, so it causes no button update.
            screenNameEdit.setText(passcodeInfo.getScreenName());
        }
        if (!passcodeInfo.isShowPassword()) {
            panelPassword.setVisibility(View.GONE);
        }

        if (savedInstanceState != null) {
            wrongAndRetry = savedInstanceState.getBoolean(WRONG_AND_RETRY_KEY, false);
            joinFromRoomOnly = savedInstanceState.getBoolean(JOIN_FROM_ROOM_ONLY_KEY, false);
        }
        // set instructions text
        if (passcodeInfo.isIncorrectPassword() || wrongAndRetry) {
            txtInstructions.setText(R.string.zm_lbl_incorrect_meeting_passcode_171920);
        } else {
            // With neither field shown, no branch here runs and the instruction view keeps the
            // layout's text.
            if (passcodeInfo.isShowScreenName() && passcodeInfo.isShowPassword()) {
                txtInstructions.setText(R.string.zm_lbl_name_passcode_instructions_171920);
            } else if (passcodeInfo.isShowScreenName()) {
                txtInstructions.setText(R.string.zm_lbl_name_instructions);
            } else if (passcodeInfo.isShowPassword()) {
                txtInstructions.setText(R.string.zm_lbl_passcode_instructions_171920);
            }
        }

        // hook editors to get submit on Go event
        if (passcodeInfo.isShowScreenName() && screenNameEdit != null) {
            screenNameEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
            screenNameEdit.setOnEditorActionListener(this);
        }

        if (passcodeInfo.isShowPassword()) {
            // Go on the passcode field is hooked only when no name is asked for or a name was
            // prefilled. With both fields shown and no prefilled name, that field's action never
            // reaches onEditorAction.
            if (!passcodeInfo.isShowScreenName() || !StringUtils.isEmptyOrNull(passcodeInfo.getScreenName())) {
                if (passwordEdit != null) {
                    passwordEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
                    passwordEdit.setOnEditorActionListener(this);
                }
            }
        }

        if (screenNameEdit != null) {
            screenNameEdit.addTextChangedListener(this);
        }

        if (passwordEdit != null) {
            passwordEdit.addTextChangedListener(this);
        }

        ZmDialog.Builder builder = new ZmDialog.Builder(getActivity());

        builder.setView(v).setCancelable(false);
        builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton(R.string.zm_btn_ok,
                new DialogInterface.OnClickListener() {
                    // Left empty; onResume installs the real click handler on the button view.
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                    }
                });

        return builder.create();
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        if (joinFromRoomOnly) {
            // Paired with showUI in onResume; both run only in room-only mode.
            ZMSpacesZRMgr.getInstance().destroyUI(2, 8, "");
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Go submits; returning false leaves other actions to default handling. The Go path
        // skips isInputValid but still hits submit's own checks.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submit();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");

        // Looked up here, once the dialog exists, and again on every resume.
        confirmButton = ((ZmDialog) getDialog()).getButton(
                Dialog.BUTTON_POSITIVE);

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isInputValid()) {
                        return;
                    }
                    submit();
                }
            });
        }
        // Sets the initial state: the prefilled name was written before any watcher existed, and
        // earlier watcher calls returned early while confirmButton was null.
        updateConfirmButton();
        if (joinFromRoomOnly) {
            ZMSpacesZRMgr.getInstance().showUI(2, 8, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values onCreateDialog reads back, used on restore only when the fragment
        // has no arguments.
        outState.putParcelable(NAME_PASS_CODE_KEY, passcodeInfo);
        outState.putBoolean(JOIN_FROM_ROOM_ONLY_KEY, joinFromRoomOnly);
        outState.putBoolean(WRONG_AND_RETRY_KEY, wrongAndRetry);
    }
}
