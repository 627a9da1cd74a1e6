/*
 * Three mutually exclusive display states, each with a check matching exactly one.
 */
package com.belrozo.annotate.enums

enum class AnnotateUIState {
    SHOW_NONE, SHOW_BAR, SHOW_POINT;

    fun isGone(): Boolean = this == SHOW_NONE

    fun isBar(): Boolean = this == SHOW_BAR

    val isPoint: Boolean
        get() = this == SHOW_POINT
}
