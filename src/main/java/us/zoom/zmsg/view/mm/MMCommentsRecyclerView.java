package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** List of a thread's comments, inflated from the comment view stubs. */
public class MMCommentsRecyclerView extends RecyclerView {

    public MMCommentsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MMCommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMCommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
