package us.zoom.sdk;

public interface BOControllerError {
}
