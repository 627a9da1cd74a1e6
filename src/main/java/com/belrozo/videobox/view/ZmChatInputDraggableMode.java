package com.belrozo.videobox.view;

/** Heights of the draggable chat input: compact (a few lines), half and full. */
public enum ZmChatInputDraggableMode {
    COMPACT,
    HALF,
    FULL
}
