/*
 * A LinearLayout that, besides the standard constructors, stores a screen name and a visibility
 * value handed in through its two setters.
 */
package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Sender and time line above a template (app card) message or a join-request message. */
public class TemplateMsgMetaInfoView extends LinearLayout {

    public TemplateMsgMetaInfoView(Context context) {
        super(context);
    }

    public TemplateMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until setScreenName is called, and null is accepted there too.
     */
    @Nullable
    private CharSequence screenName;
    /**
     * Starts as View.GONE and keeps that until setVisibleToYouVisibility passes another View
     * visibility constant.
     */
    private int visibleToYouVisibility = View.GONE;

    public void setScreenName(@Nullable CharSequence screenName) {
        this.screenName = screenName;
    }

    public void setVisibleToYouVisibility(int visibility) {
        this.visibleToYouVisibility = visibility;
    }
}
