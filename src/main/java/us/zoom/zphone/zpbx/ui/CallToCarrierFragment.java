/*
 * Lets the user move an ongoing call to another phone number through a dialog. show() adds one
 * tagged instance carrying the call id, and onCreateDialog builds the input dialog.
 * onActivityCreated first requests phone-state permissions when they are missing, and only then
 * does initInput prefill and focus the field. Typing keeps the confirm button enabled only while
 * the field has text; confirming validates and formats the number, saves it and asks
 * CmmSIPCallManager to switch the call, then either notifies a PBXInCallActivity host or shows an
 * error dialog. numberEditText and dialog are shared by the builder callbacks, delayed runnables
 * and permission path, which is why most of these recheck isAdded() and null first.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ErrorMsgConfirmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class CallToCarrierFragment extends ZMDialogFragment {
    private static final String TAG = "CallToCarrierFragment";

    /**
     * Marks the permission request so onPermissionsResult can tell its own result apart; results
     * under any other code are ignored.
     */
    public static final int PERMISSION_REQUEST_CODE = 463;

    private EditText numberEditText;
    private ZmDialog dialog = null;
    private String callId;

    /**
     * Adds the dialog only when there is an activity, a non-empty call id and no fragment already
     * under the class-name tag, so repeated calls while it is showing do nothing.
     */
    public static void show(final ZMActivity activity, String callId) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        String cls = CallToCarrierFragment.class.getName();
        if (activity.getSupportFragmentManager().findFragmentByTag(cls) != null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("callId", callId);
        CallToCarrierFragment fragment = new CallToCarrierFragment();
        fragment.setArguments(args);

        FragmentOperator operator = new FragmentOperator(activity.getSupportFragmentManager());
        // State loss is allowed, so the add still commits after the activity has saved its state.
        // The class-name tag is what the duplicate check and dismiss look up.
        operator.execute((transaction) -> {
            transaction.setReorderingAllowed(true);
            transaction.setAllowStateLoss(true);
            transaction.addWithTag(fragment, cls);
        });
    }

    /**
     * Looks the dialog up by the same tag. A fragment under that tag that is not a
     * ZMDialogFragment is reported through ThrowUtils instead of being dismissed.
     */
    public static void dismiss(ZMActivity activity) {
        if (activity == null) {
            return;
        }
        String cls = CallToCarrierFragment.class.getName();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(cls);
        if (f == null) {
            return;
        }

        if (f instanceof ZMDialogFragment) {
            ((ZMDialogFragment) f).dismissAllowingStateLoss();
        } else {
            ThrowUtils.wrapAndThrow(new ClassCastException("CallToCarrierFragment-> dismiss: " + f));
        }
    }

    /**
     * Show Error Dialog
     * @param title      Title
     * @param message    Message
     * @param errorCode  Error code
     */
    private void showErrorDialog(String title, String message, int errorCode) {
        // Callers pass 0 for a number that fails validation and 1 when the switch request fails.
        // Finish-on-dismiss is off, so closing the error leaves the host activity open.
        ErrorMsgConfirmDialog.ErrorInfo errorInfo = new ErrorMsgConfirmDialog.ErrorInfo(title, message, errorCode);
        errorInfo.setFinishActivityOnDismiss(false);
        ErrorMsgConfirmDialog.show((ZMActivity) getActivity(), errorInfo);
    }

    /**
     * Runs either straight from onActivityCreated when the permissions are already held, or later
     * from onPermissionsResult, so it rechecks that the fragment is added and that the field
     * exists.
     */
    private void initInput() {
        if (!isAdded()) {
            return;
        }
        if (null == numberEditText) {
            return;
        }

        // When a default caller number exists, it is prefilled with the cursor placed at its end.
        String line = CmmSIPCallManager.getInstance().getDefaultCallerNumber(getActivity());
        if (line != null) {
            numberEditText.setText(line);
            numberEditText.setSelection(numberEditText.length());
        }

        if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
            // Screen readers get the field's text, or its hint while the field is empty, as both
            // the text and the content description. Digits are separated by commas, so "123" is
            // read as "1,2,3".
            numberEditText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String text = numberEditText.getText().toString();
                    if (text.length() <= 0) {
                        text = numberEditText.getHint() != null ? numberEditText.getHint().toString() : text;
                    } else {
                        // Read the number digit by digit
                        text = StringUtils.join(text.split(""), ",");
                    }
                    info.setText(text);
                    info.setContentDescription(text);
                }
            });
            // With accessibility on, the steps are staged 3000 ms apart. About 3 s in, the dialog
            // title is announced; about 6 s in, the field takes focus and its hint is announced.
            // No soft keyboard is forced in this branch. Each runnable rechecks the field and
            // isAdded() because the fragment may be gone by then.
            numberEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (numberEditText == null) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }
                    if (getContext() != null) {
                        AccessibilityUtils.announceForAccessibility(numberEditText, getContext().getString(R.string.zm_pbx_switch_to_carrier_title_102668));
                    }
                    numberEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (numberEditText == null) {
                                return;
                            }
                            if (!isAdded()) {
                                return;
                            }
                            numberEditText.requestFocus();
                            if (getContext() != null) {
                                AccessibilityUtils.announceForAccessibility(numberEditText, numberEditText.getHint());
                            }
                        }
                    }, 3000L);
                }
            }, 3000L);
        } else {
            // Without accessibility, focus moves to the field after 300 ms. The keyboard is forced
            // open only when the field is still empty, so a prefilled number leaves it closed.
            numberEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (numberEditText == null) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }

                    numberEditText.requestFocus();
                    if (numberEditText.getText().length() <= 0) {
                        KeyboardUtils.showSoftInput(getActivity(), numberEditText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }, 300L);
        }
        // Posted rather than run now, so the check happens on a later pass of the message queue,
        // when the dialog's positive button may exist. updateConfirmButton skips while the dialog
        // or the button is missing.
        numberEditText.post(new Runnable() {
            @Override
            public void run() {
                if (numberEditText == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                updateConfirmButton(numberEditText.getText());
            }
        });
    }

    /**
     * Enables confirm for any non-empty text, including text of only spaces; the confirm handler
     * trims such input and returns early.
     */
    private void updateConfirmButton(CharSequence text) {
        if (dialog == null) {
            return;
        }
        View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setEnabled(text.length() > 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The permission checks run in a UI-thread runnable that stops if the fragment is no
        // longer added. On Android R and later, both READ_PHONE_STATE and READ_PHONE_NUMBERS are
        // required; on M through Q only READ_PHONE_STATE is required, and below M none are
        // checked. A missing permission triggers a request and defers initInput to the result.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (ZmOsUtils.isAtLeastR()) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_PHONE_NUMBERS,
                        };
                        zm_requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                        return;
                    }
                } else if (ZmOsUtils.isAtLeastM()) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                        zm_requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                        return;
                    }
                }

                initInput();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // callId stays null without arguments; show() always supplies a non-empty one.
            callId = getArguments().getString("callId");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context themedContext = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View dialogContentView = View.inflate(themedContext, R.layout.fragment_call_to_carrier, null);

        numberEditText = dialogContentView.findViewById(R.id.editNumber);
        if (numberEditText == null) {
            dismiss();
        }
        // Keeps the confirm button's enabled state in step with every edit.
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(s);
            }
        });
        // With accessibility on, the whole content view can take focus.
        if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
            dialogContentView.setFocusable(true);
            dialogContentView.setFocusableInTouchMode(true);
        }

        dialog = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setView(dialogContentView)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only hides the keyboard from the dialog's focused view.
                        if (CallToCarrierFragment.this.dialog != null) {
                            KeyboardUtils.hideSoftInput(getActivity(), CallToCarrierFragment.this.dialog.getCurrentFocus());
                        }
                    }
                })
                .setPositiveButton(R.string.zm_pbx_switch_button_102668, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (CallToCarrierFragment.this.dialog != null) {
                            KeyboardUtils.hideSoftInput(getActivity(), CallToCarrierFragment.this.dialog.getCurrentFocus());
                        }

                        // The trimmed text is used from here on, so whitespace-only input stops
                        // here.
                        String number = numberEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(number)) {
                            return;
                        }
                        if (CallToCarrierFragment.this.dialog == null) {
                            return;
                        }
                        // A number that PbxUtils rejects shows the call-failed error with code 0
                        // and leaves the call as it is.
                        if (!PbxUtils.isPhoneNumber(number)) {
                            Resources resources = CallToCarrierFragment.this.dialog.getContext().getResources();
                            String title = resources.getString(R.string.zm_sip_callout_failed_27110);
                            String content = resources.getString(R.string.zm_pbx_call_failed_msg_102668);
                            showErrorDialog(title, content, 0);

                            return;
                        }

                        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
                        cmmSIPCallManager.isConfigValid(number);

                        // The trimmed number is stored under this key as typed, while the
                        // formatted form below is what goes to switchCallToCarrier.
                        PbxUtils.saveString("sip_switch_to_carrier_number", number);

                        String phoneNumber = PbxUtils.formatPhoneNumber(number);
                        boolean ret = (cmmSIPCallManager.switchCallToCarrier(callId, phoneNumber));
                        // Success is passed on only when the host is a PBXInCallActivity; a failed
                        // request shows the switch error with code 1.
                        if (ret) {
                            if (getActivity() instanceof PBXInCallActivity) {
                                ((PBXInCallActivity) getActivity()).switchToCarrierSendSuccess();
                            }
                        } else {
                            Resources resources = CallToCarrierFragment.this.dialog.getContext().getResources();
                            String title = resources.getString(R.string.zm_sip_callout_failed_27110);
                            String content = resources.getString(R.string.zm_pbx_switch_to_carrier_error_des_new_928549);
                            showErrorDialog(title, content, 1);
                        }
                    }
                })
                .create();

        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the fragment pauses, using whichever view in the dialog has
        // focus.
        if (dialog != null) {
            KeyboardUtils.hideSoftInput(getActivity(), dialog.getCurrentFocus());
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to the EventTaskManager as a named task instead of being handled
        // inline. The task forwards it only when its target is this fragment type. With no task
        // manager, the result is dropped and initInput does not run.
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.postUniqueActionAlways("CallToCarrierFragmentPermissionResult", new EventTask("CallToCarrierFragmentPermissionResult") {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof CallToCarrierFragment) {
                        ((CallToCarrierFragment) eventTarget).onPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }

    protected void onPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Any result for PERMISSION_REQUEST_CODE runs initInput whether or not the permissions
        // were granted; grantResults is not read.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                initInput();
                break;
            default:
                break;
        }
    }
}
