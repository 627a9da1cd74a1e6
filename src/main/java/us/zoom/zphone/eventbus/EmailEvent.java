/*
 * Holds four mutable strings: sender, receiver, subject and body. The constructor sets all four at
 * once, and each can be read or replaced later through its own getter and setter. No value is
 * checked, so any field may hold null.
 */
package us.zoom.zphone.eventbus;

public class EmailEvent {

    private String sender;
    private String receiver;
    private String subject;
    private String body;

    public EmailEvent (String sender, String receiver, String subject, String body) {
        this.sender = sender;
        this.receiver = receiver;
        this.subject = subject;
        this.body = body;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public String getSender() {
        return this.sender;
    }

    public String getBody() {
        return this.body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
