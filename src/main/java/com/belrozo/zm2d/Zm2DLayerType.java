package com.belrozo.zm2d;

/** Layers of a 2D annotation render, in the order the render module lists them: feedback, animation, content. */
public enum Zm2DLayerType {
    ANNO_FEEDBACK_LAYER,
    ANNO_ANIMATION_LAYER,
    ANNO_CONTENT_LAYER
}
