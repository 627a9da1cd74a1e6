/*
 * A RecyclerView with only the two standard constructors, each passing straight to the parent, so
 * it scrolls, lays out and recycles exactly as a plain RecyclerView does.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The list of the scrollable gallery and sign-language scenes (id recyclerView). */
public class ZmRenderScrollRecyclerView extends RecyclerView {

    public ZmRenderScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ZmRenderScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
