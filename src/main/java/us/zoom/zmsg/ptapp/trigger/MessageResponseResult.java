package us.zoom.zmsg.ptapp.trigger;

/** Filled in by the native send calls: the id of the sent message (empty on failure) and the XMPP result code. */
public class MessageResponseResult {
    private String messageId;
    private int xmppCode;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getXmppCode() {
        return xmppCode;
    }

    public void setXmppCode(int xmppCode) {
        this.xmppCode = xmppCode;
    }
}
