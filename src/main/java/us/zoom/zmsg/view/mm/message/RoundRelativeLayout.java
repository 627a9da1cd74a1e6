package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.zoom.libtools.utils.UiUtils;

/** A RelativeLayout whose children are clipped to its outline, so a rounded background also rounds their content. */
public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }

    /** Rounds the outline's corners by the given radius in dp; the children are clipped to it. */
    public void setCorner(int cornerDp) {
        UiUtils.setRoundedOutline(this, UiUtils.dpToPxWithContext(getContext(), cornerDp));
    }
}
