package us.zoom.common.render;

/**
 * What a RenderOperation asks a render unit extension to do with its payload.
 */
public enum ZmRenderOperationType {
    SET_SHOW_LABEL_EXTENSION,
    SET_EMOJI_BOTTOM_MARGIN,
    UPDATE_BOTTOM_EXT_MARGIN
}
