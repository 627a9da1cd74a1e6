package us.zoom.hybrid.safeweb.core;

/** Turns a message into the string posted back to the web page. */
public interface MessageProducer {
    String produce(String param);
}
