/*
 * Builds one numeric EditText in code. A TextWatcher may strip the text to its digits, then
 * reports the code when the text is exactly CODE_LENGTH long. The parse flag drives two things
 * together: the input filter chosen in updateFilter, and the digit stripping in afterTextChanged.
 */
package com.belrozo.videobox.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.KeyboardUtils;

/**
 * Entry field for an SMS verification code; reports the code once all its digits are typed.
 */
public class ZmVerifySmsCodeView extends LinearLayout {

    public interface VerifyCodeListener {
        void onInputComplete(String code);
    }

    /**
     * One length used in three places: the length filter, the trimming of parsed digits and the
     * completion check.
     */
    private static final int CODE_LENGTH = 6;

    @NonNull
    private final EditText mInput;
    @Nullable
    private VerifyCodeListener mVerifyCodeListener;
    /** When on, typed or pasted text is reduced to its digits (e.g. a whole SMS pasted in). */
    private boolean mEnableParseText;

    public ZmVerifySmsCodeView(Context context) {
        this(context, null);
    }

    public ZmVerifySmsCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setGravity(Gravity.CENTER);
        mInput.setSingleLine(true);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEnableParseText) {
                    // Example: pasting "Code: 123-456." yields "123456"; twelve pasted digits are
                    // cut to the first six.
                    String digits = s.toString().replaceAll("\\D", "");
                    if (digits.length() > CODE_LENGTH) {
                        digits = digits.substring(0, CODE_LENGTH);
                    }
                    // Replacing the text fires afterTextChanged again with the digits only. The
                    // return stops this pass from also notifying; the nested pass matches its text
                    // and reaches the completion check.
                    if (!digits.contentEquals(s)) {
                        s.replace(0, s.length(), digits);
                        return;
                    }
                }
                // Fires whenever the text becomes exactly six characters long. Deleting and
                // retyping the last digit therefore reports the code again.
                if (s.length() == CODE_LENGTH && mVerifyCodeListener != null) {
                    mVerifyCodeListener.onInputComplete(s.toString());
                }
            }
        });
        // mEnableParseText starts false, so the field begins with the six-character LengthFilter.
        updateFilter();
    }

    public void setmVerifyCodeListener(@Nullable VerifyCodeListener listener) {
        mVerifyCodeListener = listener;
    }

    public void setEnableParseText(boolean enable) {
        mEnableParseText = enable;
        // Only the filter follows the flag at once; text already in the field is not reparsed
        // until the next edit.
        updateFilter();
    }

    private void updateFilter() {
        // without parsing the field takes the code's digits only; with it, longer text may come in to be parsed
        mInput.setFilters(mEnableParseText ? new InputFilter[0] : new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    @NonNull
    public String getVerifyCode() {
        return mInput.getText().toString();
    }

    public void clearVerifyCode() {
        // The watcher sees the cleared text, but empty text never reaches six characters, so no
        // completion is reported.
        mInput.setText("");
    }

    public void requestInputFocus() {
        KeyboardUtils.focusAndShowSoftInput(mInput);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // LinearLayout does not pass setEnabled to its children, so the inner field is enabled or
        // disabled explicitly.
        mInput.setEnabled(enabled);
    }
}
