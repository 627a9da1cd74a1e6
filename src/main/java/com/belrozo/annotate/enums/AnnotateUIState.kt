package com.belrozo.annotate.enums

/**
 * Exactly one of the three flags below is true for any value.
 */
enum class AnnotateUIState {
    SHOW_NONE, SHOW_BAR, SHOW_POINT;

    val isGone: Boolean
        get() = this == SHOW_NONE

    val isBar: Boolean
        get() = this == SHOW_BAR

    val isPoint: Boolean
        get() = this == SHOW_POINT
}
