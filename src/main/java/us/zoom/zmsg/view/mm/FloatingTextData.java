package us.zoom.zmsg.view.mm;

import android.view.View;

/** Action data of a reaction's floating text: the view it floats over and how far, and which way, the list scrolled. */
public class FloatingTextData implements MessageItemAction2 {
    private final View view;
    private final int offset;
    private final boolean positive;

    public FloatingTextData(View view, int offset, boolean positive) {
        this.view = view;
        this.offset = offset;
        this.positive = positive;
    }

    public View getView() {
        return view;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isPositive() {
        return positive;
    }
}
