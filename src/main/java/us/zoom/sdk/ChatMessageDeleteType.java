package us.zoom.sdk;

public interface ChatMessageDeleteType {
}
