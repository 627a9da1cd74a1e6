/*
 * Mutable model of one transcript sentence, built from a sentence proto and refreshed in place by
 * later ones, plus the search highlight state the adapter draws. The adapter treats highlightIndex
 * as the match length and highlightStarts as the offsets of each hit. update clears both, while
 * updateWithHighlightReset with false keeps them across a text change.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

public class SentenceItem implements TranscriptItem {

    private int id;
    private String text;
    private long offsetTime;
    /**
     * The final list is returned as is by getHighlightStarts, so callers fill and read this same
     * instance.
     */
    private final List<Integer> highlightStarts = new ArrayList<>();
    private int highlightIndex = -1;
    private List<PhoneProtos.CmmSIPEntityProto> speakers;

    public SentenceItem(PhoneProtos.CmmLiveTranscriptionSentenceProto proto) {
        this(proto.getId(), proto.getTxt(), proto.getOffsetTime(), proto.getSpeakersList());
    }

    public void update(PhoneProtos.CmmLiveTranscriptionSentenceProto proto) {
        update(proto.getId(), proto.getTxt(), proto.getOffsetTime(), proto.getSpeakersList());
    }

    public int getId() {
        return id;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public List<Integer> getHighlightStarts() {
        return highlightStarts;
    }

    public List<PhoneProtos.CmmSIPEntityProto> getSpeakers() {
        return speakers;
    }

    public String getText() {
        return text;
    }

    public SentenceItem(int id, String text, long offsetTime, List<PhoneProtos.CmmSIPEntityProto> speakers) {
        this.id = id;
        this.text = text;
        this.offsetTime = offsetTime;
        this.speakers = speakers;
    }

    public void update(int id, String text, long offsetTime, List<PhoneProtos.CmmSIPEntityProto> speakers) {
        updateWithHighlightReset(id, text, offsetTime, speakers, true);
    }

    /**
     * Replaces every field, including the speaker list reference; highlights are cleared only when
     * resetHighlight is true.
     */
    public void updateWithHighlightReset(int id, String text, long offsetTime, List<PhoneProtos.CmmSIPEntityProto> speakers, boolean resetHighlight) {
        this.id = id;
        this.text = text;
        this.offsetTime = offsetTime;
        this.speakers = speakers;
        if (resetHighlight) {
            this.highlightIndex = -1;
            this.highlightStarts.clear();
        }
    }

    public int getHighlightIndex() {
        return highlightIndex;
    }

    // -1 means do not highlight anything
    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }
}
