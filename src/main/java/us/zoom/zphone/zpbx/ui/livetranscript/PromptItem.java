/*
 * Transcript row that carries only a string resource id for PBXLiveTranscriptAdapter to show, plus
 * a type where 0 is TYPE_DEFAULT.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

public class PromptItem implements TranscriptItem {

    public static final int TYPE_DEFAULT = 0;

    private final int type;
    private final int messageResId;

    public PromptItem(int type, int messageResId) {
        this.type = type;
        this.messageResId = messageResId;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public boolean isDefaultType() {
        return this.type == 0;
    }
}
