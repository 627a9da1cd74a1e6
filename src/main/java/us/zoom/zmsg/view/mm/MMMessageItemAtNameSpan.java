/*
 * Keeps the mention's range, jid and owning message item alongside the span colour, so code that
 * finds the span in the text can read them back.
 */
package us.zoom.zmsg.view.mm;

import android.text.style.ForegroundColorSpan;

import us.zoom.zmsg.msgapp.model.AtRange;

/** The coloured @-mention (or #-channel) in a message body, with the mention it stands for. */
public class MMMessageItemAtNameSpan extends ForegroundColorSpan {
    public int type;
    public int start;
    public int end;
    public String jid;
    public MessageItem messageItem;

    public MMMessageItemAtNameSpan(int color, int start, int end, String jid, MessageItem messageItem) {
        super(color);
        this.start = start;
        this.end = end;
        this.jid = jid;
        this.messageItem = messageItem;
    }

    public MMMessageItemAtNameSpan(int color, AtRange info, MessageItem messageItem) {
        this(color, info.getStart(), info.getEnd(), info.getJid(), messageItem);
        // type is set only by this constructor; spans built with the other constructor keep type
        // 0.
        this.type = info.getType();
    }
}
