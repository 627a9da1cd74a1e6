package com.belrozo.videobox.view;

/**
 * Told by ZmChatInputDraggableView as the chat input is dragged between its modes.
 */
public interface ChatInputDraggableListener {
    /** A drag starts: the space above the input keeps its current height. */
    void updateUpholderLayout(ZmChatInputDraggableMode mode);

    /** The input reached another mode. */
    void updateDraggableLayout(ZmChatInputDraggableMode mode);

    /** A drag ended or the input was reset; in compact mode the space above it is released. */
    void collapseUpholder(ZmChatInputDraggableMode mode);
}
