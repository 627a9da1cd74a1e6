/*
 * Edits a participant's name tag appearance: name, description and pronouns, prefilled from the
 * stored name tag of the user named in the arguments. onCreateDialog builds the fields and
 * buttons. onResume wires the OK button and fills the fields once, and a text watcher keeps OK
 * enabled only while the trimmed name is non-empty. Submitting builds a
 * CmmSessionBrandingAppearanceConfig from that user's GUID, the template id in the arguments and
 * the three texts, then passes it to the default settings. finishWithResult closes this dialog and
 * any waiting dialog, then shows the result.
 */
package com.belrozo.videobox.conference.ui.dialog;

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

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.plist.util.PListUIHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseChangePlistAppearanceDialog extends ZMDialogFragment implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * USER_ID_KEY holds a long user id and TEMPLATE_ID_KEY a string template id. submitAppearance
     * reads both, while onResume reads only the user id.
     */
    protected static final String USER_ID_KEY = "userId";
    protected static final String TEMPLATE_ID_KEY = "templateid";
    protected static final String TYPE_KEY = "type";

    protected static final int DEFAULT_TYPE = 1;

    private EditText nameEdit = null;
    private EditText descEdit = null;
    private EditText pronounsEdit = null;
    private Button okButton = null;
    private boolean fieldsFilled = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_change_plist_appearance, null, false);
        nameEdit = (EditText) view.findViewById(R.id.editName);
        descEdit = (EditText) view.findViewById(R.id.editDescription);
        pronounsEdit = (EditText) view.findViewById(R.id.editPronouns);

        // All three fields share one watcher, so a change to any of them rechecks the OK button.
        if (nameEdit != null) {
            nameEdit.addTextChangedListener(this);
        }
        if (descEdit != null) {
            descEdit.addTextChangedListener(this);
        }
        if (pronounsEdit != null) {
            pronounsEdit.addTextChangedListener(this);
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        Dialog dialog = builder.create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the soft keyboard after dismissal when the host is a ZMActivity.
        if (getActivity() instanceof ZMActivity) {
            KeyboardUtils.hideSoftInput((ZMActivity) getActivity());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the GO action submits and is reported as handled. Other actions return false and
        // get default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitAppearance();
            return true;
        }
        return false;
    }

    private boolean isNameFilled() {
        // A missing name field counts as filled. Whitespace-only text trims to "" and counts as
        // empty, so "  " disables OK.
        return nameEdit == null || !StringUtils.isEmptyOrNull(nameEdit.getText().toString().trim());
    }

    private void submitAppearance() {
        KeyboardUtils.hideSoftInput(getActivity(), okButton);
        if (nameEdit == null || descEdit == null || pronounsEdit == null) {
            return;
        }
        // The texts are read before dismissAllowingStateLoss, while the fields still hold the
        // user's input.
        String name = nameEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();
        String pronouns = pronounsEdit.getText().toString().trim();
        dismissAllowingStateLoss();
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        String templateid = args.getString(TEMPLATE_ID_KEY, "");
        // Missing keys fall back to user id 0 and an empty template id.
        long userid = args.getLong(USER_ID_KEY, 0);

        CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userid);
        // Without a user or a user GUID nothing is saved, and the dialog has already been
        // dismissed.
        if (user == null || StringUtils.isEmptyOrNull(user.getUserGUID())) {
            Logger2.error("ChangePlistAppearanceDialog", "onClickBtnOK -> CmmUser or UserGUID is null ");
            return;
        }

        // The config carries the user's GUID, the template id and the three trimmed texts.
        CmmSessionBrandingAppearanceConfig setting = new CmmSessionBrandingAppearanceConfig();
        setting.setUserGuid(user.getUserGUID());
        setting.setValidFields(2);
        setting.setNametagId(templateid);
        setting.setName(name);
        setting.setDesc(desc);
        setting.setPronouns(pronouns);
        ZmPListMultiInstHelper.getInstance().getDefaultSettings().setSessionBrandingAppearance(setting);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateOkButton();
    }

    private void updateOkButton() {
        if (okButton != null) {
            okButton.setEnabled(
                    isNameFilled()
            );
        }
    }

    /**
     * The waiting dialog is shown and looked up under its class name as tag, which lets the hide
     * branch find the one that was shown.
     */
    private void showWaitingDialog(boolean show) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (show) {
            WaitingDialog.newInstance(R.string.zm_msg_waiting).show(getFragmentManager(), WaitingDialog.class.getName());
        } else {
            WaitingDialog dlg = (WaitingDialog) fm.findFragmentByTag(WaitingDialog.class.getName());
            if (dlg != null) {
                dlg.dismiss();
            }
        }
    }

    /**
     * Closes the waiting dialog and this one, then shows the result through the activity's
     * fragment manager. With no activity, the result is not shown.
     */
    protected void finishWithResult(boolean result) {
        showWaitingDialog(false);
        dismiss();
        if (getActivity() == null) {
            return;
        }
        PListUIHelper.showNameTagChangeResult(getActivity().getSupportFragmentManager(), result);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The positive button is fetched here and given its own listener, so a tap while the name
        // is blank does nothing.
        okButton = ((ZmDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNameFilled()) {
                        return;
                    }
                    submitAppearance();
                }
            });
        }
        // Sets the OK button's enabled state for the current text before any edit fires the
        // watcher.
        updateOkButton();

        // The fields are filled from the stored name tag once, so later resumes keep the user's
        // edits.
        if (fieldsFilled) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        long userid = args.getLong(USER_ID_KEY, 0);
        CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userid);
        if (user == null) {
            Logger2.error("ChangePlistAppearanceDialog", "onResume -> CmmUser is null ");
            return;
        }
        CmmUserNameTag namtag = user.getUserNameTag();
        // fieldsFilled is set only after the user is found, so if the user was missing, the next
        // resume tries again.
        fieldsFilled = true;
        if (nameEdit != null) {
            // An empty or null tag value becomes "" in its field.
            nameEdit.setText(StringUtils.isEmptyOrNull(namtag.getName()) ? "" : namtag.getName());
        }
        if (descEdit != null) {
            descEdit.setText(StringUtils.isEmptyOrNull(namtag.getDesc()) ? "" : namtag.getDesc());
        }
        if (pronounsEdit != null) {
            pronounsEdit.setText(StringUtils.isEmptyOrNull(namtag.getPronouns()) ? "" : namtag.getPronouns());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
