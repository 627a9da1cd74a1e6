package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Personal link name input of the join screen. */
public class VanityUrlAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public VanityUrlAutoCompleteTextView(@NonNull Context context) {
        super(context);
    }

    public VanityUrlAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VanityUrlAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
