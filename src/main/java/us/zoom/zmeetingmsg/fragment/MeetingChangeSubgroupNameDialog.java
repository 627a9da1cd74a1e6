/*
 * Lets the user rename a meeting sub-chat group. showDialog puts the group ID, type and current
 * name into the arguments, and onCreateDialog builds the input view with cancel and OK buttons.
 * onResume then attaches the working OK handler and shows the current name as a hint. A submit,
 * from OK or the keyboard's Go action, trims the text; if it is non-empty and arguments exist, the
 * group ID and new name go to SubChatMgr.modifySubChatGroupName. onCreateDialog must have run
 * before onResume, which reads the dialog's positive button.
 */
package us.zoom.zmeetingmsg.fragment;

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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MeetingChangeSubgroupNameDialog extends ZMDialogFragment
        implements TextWatcher, TextView.OnEditorActionListener {

    private final static String TAG = "MeetingChangeSubgroupNameDialog";
    /**
     * Argument keys shared by showDialog, which writes them, and submitName and onResume, which
     * read them.
     */
    protected final static String ARG_GROUP_NAME = "groupName";
    protected final static String ARG_GROUP_ID = "groupID";
    protected final static String ARG_TYPE = "type";
    /**
     * The only type showDialog stores; submitName reads the group ID only for this type.
     */
    protected final static int TYPE_MODIFY = 1;

    /**
     * Set in onCreateDialog and null before that, which is why the other methods check it.
     */
    private EditText nameEditText = null;
    /**
     * Fetched from the dialog in onResume; submitName uses it as the view for hiding the soft
     * keyboard.
     */
    private Button confirmButton = null;
    /**
     * Read in onResume with "" as the default and shown only as a hint, so the text field itself
     * starts empty.
     */
    private String initialGroupName = "";

    public static final int FLAG_VALUE_EIGHT = 8;
    public static final int FLAG_VALUE_NINE = 9;

    /**
     * Cancelable, so the user can back out without submitting a name.
     */
    public MeetingChangeSubgroupNameDialog() {
        super();
        setCancelable(true);
    }
    
    /**
     * A null manager returns without showing anything. The dialog is tagged with its simple class
     * name, and type is always TYPE_MODIFY here.
     */
    public static void showDialog(FragmentManager fragmentManager, String groupId, String name) {
        if(fragmentManager == null) {
            return;
        }
        MeetingChangeSubgroupNameDialog dialog = new MeetingChangeSubgroupNameDialog();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putInt(ARG_TYPE, TYPE_MODIFY);
        args.putString(ARG_GROUP_NAME, name);
        dialog.setArguments(args);
        dialog.show(fragmentManager, MeetingChangeSubgroupNameDialog.class.getSimpleName());
    }


    private void onInputChanged() {
    }

    /**
     * Returns true when the field is missing or holds any text, whitespace included, since no trim
     * happens here. The OK handler submits only on true. For example, "  " returns true, then
     * submitName trims it to "" and sends nothing.
     */
    private boolean isNameEmpty() {
        return nameEditText == null || !StringUtils.isEmptyOrNull((nameEditText.getText().toString()));
    }

    private void submitName() {

        KeyboardUtils.hideSoftInput(getActivity(), confirmButton);
        String topic = null;
        if (nameEditText != null) {
            topic = nameEditText.getText().toString().trim();
        }
        // The dialog closes before the argument and empty checks, so a blank name still dismisses
        // it.
        dismissAllowingStateLoss();

        Bundle args = getArguments();
        // For example, "  Team A  " is trimmed to "Team A" and sent, while "   " becomes "" and
        // the method returns.
        if (args == null || StringUtils.isEmptyOrNull(topic)) {
            return;
        }

        int type = args.getInt(ARG_TYPE);
        String backendGroupId = null;
        // Only TYPE_MODIFY reads the group ID, defaulting to "" if the key is absent; any other
        // type leaves it null.
        if (type == TYPE_MODIFY) {
            backendGroupId = args.getString(ARG_GROUP_ID, "");
        }
        SubChatMgr.getInstance().modifySubChatGroupName(backendGroupId, topic);
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        onInputChanged();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.meeting_change_subgroup_name, null, false);

        nameEditText = view.findViewById(R.id.edtChatTopic);
        nameEditText.addTextChangedListener(this);
        nameEditText.setOnEditorActionListener(this);

        // Both listeners set here are empty. OK's working handler is installed in onResume with
        // setOnClickListener, which replaces whatever listener the button held.
        return new ZmDialog.ZmAlertDialogBuilder(getActivity())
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
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The keyboard is hidden only when the host activity is a ZMActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            KeyboardUtils.hideSoftInput((ZMActivity) activity);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action submits; returning false leaves every other action to default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        submitName();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast relies on getDialog() being the ZmDialog built in onCreateDialog. Because this
        // runs on every resume, the OK handler is reattached each time.
        confirmButton = ((ZmDialog) getDialog()).getButton(ZmDialog.BUTTON_POSITIVE);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNameEmpty()) {
                        return;
                    }
                    submitName();
                }
            });

        }

        onInputChanged();

        Bundle args = getArguments();
        if(args == null) {
            return;
        }
        args.getInt(ARG_TYPE);
        // The stored name fills the hint rather than the text, so the user types a new name from
        // scratch.
        initialGroupName = args.getString(ARG_GROUP_NAME, "");

        if(nameEditText != null) {
            nameEditText.setHint(initialGroupName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
