package us.zoom.libtools.model;

/** A span drawn at a size set from outside (an animated emoji in a message, for one). */
public interface ResizableSpan {
    void setSize(int width, int height);
}
