/*
 * Builds a one-line search row in code: a search icon, an EditText taking the spare width, a
 * result label and a clear button. Every text change and editor action of the EditText is
 * forwarded to the single optional listener. The clear button's visibility follows whether the
 * text is empty. Focus requests and focus clearing on the bar are routed to the EditText.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * Search input with a clear button and an optional "index/count" result label.
 */
public class ZMSearchBar extends LinearLayout {

    public interface OnSearchBarListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);

        boolean onEditorAction(TextView v, int actionId, KeyEvent event);

        void onClearSearch();
    }

    private final EditText mEditText;
    private final TextView mResult;
    private final ImageView mClear;
    /**
     * With null, events are dropped: the clear button still follows the text, and editor actions
     * report unhandled.
     */
    @Nullable private OnSearchBarListener mListener;

    public ZMSearchBar(Context context) {
        this(context, null);
    }

    public ZMSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.zm_prism_search_bar_search_icon);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setBackground(null);
        // Width 0 with weight 1 gives the field only what the icon, label and clear button leave,
        // so long text cannot push them off the row.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mResult = new TextView(context);
        // Hidden until showSearchResult is called.
        mResult.setVisibility(GONE);
        addView(mResult, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mClear = new ImageView(context);
        mClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClear.setContentDescription(context.getString(R.string.zm_btn_clear_all_12050));
        mClear.setVisibility(GONE);
        mClear.setOnClickListener(v -> {
            // Emptying the text fires the TextWatcher first, which hides this button and passes
            // the change callbacks to the listener; onClearSearch comes after them.
            mEditText.setText("");
            if (mListener != null) mListener.onClearSearch();
        });
        addView(mClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mListener != null) mListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) mListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText from code, so the button shows exactly
                // when the field holds at least one character.
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mListener != null) mListener.afterTextChanged(s);
            }
        });
        // Returns false with no listener, so the EditText keeps its default handling of the search
        // key.
        mEditText.setOnEditorActionListener((v, actionId, event) -> mListener != null && mListener.onEditorAction(v, actionId, event));
    }

    public void setOnSearchBarListener(@Nullable OnSearchBarListener listener) {
        mListener = listener;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(@Nullable String text) {
        mEditText.setText(text);
        // Moves the cursor past the last character, e.g. "cat" leaves the selection at 3; null
        // skips this.
        if (text != null) mEditText.setSelection(text.length());
    }

    public void setHint(@Nullable CharSequence hint) {
        mEditText.setHint(hint);
    }

    public CharSequence getHint() {
        return mEditText.getHint();
    }

    /** Light text on a dark background, or dark text on a light one. */
    public void setOnDark(boolean onDark) {
        mEditText.setTextColor(onDark ? Color.WHITE : Color.BLACK);
        mResult.setTextColor(onDark ? Color.WHITE : Color.BLACK);
    }

    public void showSearchResult(int currentIndex, int matchCount) {
        // A matchCount of 0 shows the empty-result string whatever the index; otherwise the
        // numbers are shown as passed, e.g. (3, 12) gives "3/12", so the caller chooses whether
        // the index starts at 0 or 1.
        mResult.setText(matchCount == 0 ? getContext().getString(R.string.zm_lbl_search_result_empty) : currentIndex + "/" + matchCount);
        mResult.setVisibility(VISIBLE);
    }

    public void clearSearchResult() {
        mResult.setText("");
        mResult.setVisibility(GONE);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus asked of the bar goes to the EditText, and its result is returned.
        return mEditText.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void clearFocus() {
        // The EditText is the child holding focus, so it is cleared before LinearLayout clears its
        // own.
        mEditText.clearFocus();
        super.clearFocus();
    }
}
