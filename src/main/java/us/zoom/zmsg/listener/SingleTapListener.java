package us.zoom.zmsg.listener;

/** Told when the user taps a list once (no scroll, no long press). */
public interface SingleTapListener {
    void onSingleTap();
}
