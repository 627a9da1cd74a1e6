package us.zoom.switchscene.ui.data;

/** A scene state that hands out a fresh copy of itself. */
public interface SceneCopyable<V> {
    V copy();
}
