/*
 * Compound input row that accepts either a phone number or an email address, made of a prefix
 * label beside a text field whose edits are watched. After each edit the trimmed text is
 * classified. An email hides the prefix. An all-digit entry, with an optional leading plus, shows
 * the prefix and has the plus removed from the field. Anything else hides the prefix. The cleaned
 * text is then passed to the registered listener, while the other public methods forward straight
 * to the inner field.
 */
package com.belrozo.videobox.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class ZMPhoneEmailInputView extends LinearLayout {

    private EditText editText;
    private TextView prefixView;
    private PhoneEmailTextChangedListener phoneEmailListener;
    /**
     * Guards against re-entry: rewriting the field from afterTextChanged fires the watcher again,
     * and that nested call must return at once.
     */
    private boolean updatingText = false;

    public ZMPhoneEmailInputView(Context context) {
        super(context);
        initView(context);
    }

    public ZMPhoneEmailInputView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ZMPhoneEmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from each constructor after super returns, by which time field initializers such as
     * textWatcher have run, so the watcher attached here is non-null.
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.zm_signin_phone_email_view, this, true);
        prefixView = findViewById(R.id.prefixView);
        editText = findViewById(R.id.inputView);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.addTextChangedListener(textWatcher);
    }

    private String lastText = "";

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (updatingText) {
                return;
            }
            updatingText = true;
            // Example: " +123 " trims to "+123" and matches the digits pattern, so the field is
            // rewritten to "123" with the cursor at 3 and the listener receives "123". An empty
            // field matches neither test, hides the prefix and passes "".
            String currentText = s.toString().trim();
            if (isEmailAddress(currentText)) {
                prefixView.setVisibility(GONE);
            } else if (currentText.matches("^\\+?\\d+$")) {
                // A leading '+' is dropped; the prefix view shows it instead.
                if (currentText.startsWith("+")) {
                    currentText = currentText.substring(1);
                    editText.setText(currentText);
                    editText.setSelection(currentText.length());
                }
                prefixView.setVisibility(VISIBLE);
            } else {
                prefixView.setVisibility(GONE);
            }
            // Reset before notifying, so a listener that edits the field still gets a fresh
            // callback for its own change.
            updatingText = false;
            if (phoneEmailListener != null) {
                phoneEmailListener.onTextChanged2(currentText);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            lastText = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    };

    public EditText getEditText() {
        return editText;
    }

    public String getRealText() {
        String s = editText.getText() != null ? editText.getText().toString().trim() : "";
        isEmailAddress(s);

        return s;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setHint(int resid) {
        editText.setHint(resid);
    }

    public void setPhoneEmailTextChangedListener(PhoneEmailTextChangedListener phoneEmailTextChangedListener) {
        this.phoneEmailListener = phoneEmailTextChangedListener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public interface PhoneEmailTextChangedListener {
        void onTextChanged2(String currentText);
    }

    private boolean isEmailAddress(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public void setSelection(int start, int stop) {
        editText.setSelection(start, stop);
    }

    public boolean requestInputFocus() {
        return editText.requestFocus();
    }
}
