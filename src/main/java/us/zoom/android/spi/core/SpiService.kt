package us.zoom.android.spi.core

/**
 * Marker interface.
 */
interface SpiService
