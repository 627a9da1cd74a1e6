package us.zoom.module.api.exception;

/** Thrown by a cross-process call made while the remote side is not in a state to serve it. */
public class ZMIllegalStateException extends Exception {
}
