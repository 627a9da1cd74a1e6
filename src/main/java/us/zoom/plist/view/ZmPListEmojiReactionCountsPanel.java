package us.zoom.plist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;

/**
 * The participants list's panel of non-verbal feedback counts: shown while any participant has
 * feedback set, hidden otherwise.
 */
public class ZmPListEmojiReactionCountsPanel extends LinearLayout {

    private final ReactionHelper reactionHelper = new ReactionHelper();

    public ZmPListEmojiReactionCountsPanel(Context context) {
        super(context);
    }

    public ZmPListEmojiReactionCountsPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPListEmojiReactionCountsPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Reads the feedback count again and shows the panel only while it is above zero. */
    public void refresh() {
        setVisibility(reactionHelper.getAllFeedbackCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
