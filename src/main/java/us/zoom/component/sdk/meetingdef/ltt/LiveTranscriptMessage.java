/*
 * Holds one caption proto message together with its int type, both final, and decides from the
 * type whether the message may be displayed.
 */
package us.zoom.component.sdk.meetingdef.ltt;

import com.belrozo.videobox.confapp.ConfAppProtos;

public class LiveTranscriptMessage {
    private final ConfAppProtos.CCMessage ccMessage;
    private final int type;

    public LiveTranscriptMessage(int type, ConfAppProtos.CCMessage ccMessage) {
        this.type = type;
        this.ccMessage = ccMessage;
    }

    public ConfAppProtos.CCMessage getCCMessage() {
        return this.ccMessage;
    }

    public int getType() {
        return this.type;
    }

    public boolean isDisplayable() {
        int i = this.type;
        // Types 1, 2, 3 and 5 are displayable; 0, 4 and any other value, such as 6, are not.
        return i == 1 || i == 2 || i == 3 || i == 5;
    }

    @Override
    public String toString() {
        // A null message prints as empty: type 4 with no message gives
        // ZmLiveTranscriptMessage{mCCMessage=, mType=4}.
        StringBuilder sbuf = new StringBuilder("ZmLiveTranscriptMessage{mCCMessage=").append(this.ccMessage == null ? "" : this.ccMessage.toString());
        return sbuf.append(", mType=").append(this.type).append('}').toString();
    }
}
