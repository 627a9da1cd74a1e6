/*
 * An AppCompatAutoCompleteTextView whose three constructors pass their arguments straight to the
 * base class. No input filtering, formatting or suggestions are added here.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Meeting number input of the join screen. */
public class ConfNumberAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public ConfNumberAutoCompleteTextView(@NonNull Context context) {
        super(context);
    }

    public ConfNumberAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfNumberAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
