/*
 * Shows a cancelable dialog where the user types a question and sends it through QaDataManager,
 * optionally as anonymous. onCreateDialog inflates the binding and wires the close and send
 * buttons to onClick. A text watcher keeps Send enabled only while the field has text.
 * sendQuestion trims the text and reads the anonymous checkbox only when that option is visible.
 * The dialog is dismissed only if adding the question succeeded. The binding field is set in
 * onCreateDialog and read by the click handlers, so those handlers rely on it having been
 * inflated.
 */
package us.zoom.feature.qa.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmDialogQaAskBinding;

/**
 * Dialog for asking a Q&A question. The anonymous option is shown only when the meeting allows
 * anonymous questions; the question goes to the native Q&A component.
 */
public class QAAskDialog extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "QAAskDialog";

    private ZmDialogQaAskBinding binding;

    public static void show(ZMActivity activity) {
        if (activity != null && activity.isActive()) {
            new QAAskDialog().show(activity.getSupportFragmentManager(), QAAskDialog.class.getName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // With no host activity, the binding is never inflated on this path.
            return createEmptyDialog();
        }
        binding = ZmDialogQaAskBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(activity, R.style.ZMDialog_Material_RoundRect)));
        binding.imgClose.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        // Sets the starting state, since the watcher only reacts to later edits.
        binding.btnSend.setEnabled(binding.edtQuestion.length() != 0);
        binding.edtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.btnSend.setEnabled(s.length() != 0);
            }
        });
        boolean anonymousAllowed = ConfInstMgr.getInstance().getDefaultConfInst().isAllowAskQuestionAnonymously();
        // sendQuestion checks this same visibility, so a checkbox in a hidden row can never make a
        // question anonymous.
        binding.optionAnonymously.setVisibility(anonymousAllowed ? View.VISIBLE : View.GONE);

        Dialog dialog = new ZmDialog.Builder(activity).setCancelable(true)
                .setTheme(R.style.ZMDialog_Material_RoundRect).setView(binding.getRoot(), true).create();
        // Back still cancels the dialog because of setCancelable(true), but taps outside it do
        // not.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            KeyboardUtils.hideSoftInput(getActivity(), binding.edtQuestion);
            dismiss();
        } else if (id == R.id.btnSend) {
            sendQuestion();
        }
    }

    private void sendQuestion() {
        // The watcher tests the raw length, so whitespace such as "  " enables Send. Here it trims
        // to "", nothing is sent, and the dialog stays open.
        String text = binding.edtQuestion.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        boolean anonymously = binding.optionAnonymously.getVisibility() == View.VISIBLE
                && binding.chkAnonymously.isChecked();
        // On false the dialog stays open with the text still in place; the result is only logged.
        boolean result = QaDataManager.getInstance().addQuestion(text, anonymously);
        Logger2.log(TAG, "addQuestion result: " + result);
        if (result) {
            KeyboardUtils.hideSoftInput(getActivity(), binding.edtQuestion);
            dismiss();
        }
    }
}
