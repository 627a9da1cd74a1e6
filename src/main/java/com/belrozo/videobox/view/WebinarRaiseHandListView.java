package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** List of raised hands in a webinar. */
public class WebinarRaiseHandListView extends ListView {
    public WebinarRaiseHandListView(@NonNull Context context) {
        super(context);
    }

    public WebinarRaiseHandListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebinarRaiseHandListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
