package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Voice message panel of the chat input, inflated from its stub; the input's voice panel shows and hides it. */
public class VoiceTalkView extends LinearLayout {
    /** The chat scene of the input this panel records for. */
    protected int chatScene;
    @Nullable
    protected String sessionId;
    protected boolean groupChat;
    protected boolean replyMode;

    public VoiceTalkView(Context context) {
        super(context);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the panel to the input's chat scene, session, whether it is a group chat and whether it replies in a thread. */
    public void init(int chatScene, @Nullable String sessionId, boolean groupChat, boolean replyMode) {
        this.chatScene = chatScene;
        this.sessionId = sessionId;
        this.groupChat = groupChat;
        this.replyMode = replyMode;
    }

    /** Drops the recording in progress, if any; nothing is sent. The base holds no recording. */
    public void cancelRecording() {
    }

    /** Hides the panel; a recording in progress is dropped first. */
    public void hideTalkView() {
        cancelRecording();
        setVisibility(GONE);
    }
}
