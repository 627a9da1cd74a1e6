package com.galsalin.pip.utils

/**
 * Shape of the PiP video window: PORTRAIT puts the long side vertically.
 */
enum class WindowRatioEnum {
    PORTRAIT,
    LANDSCAPE
}
