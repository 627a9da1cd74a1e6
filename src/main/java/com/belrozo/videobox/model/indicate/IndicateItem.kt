package com.belrozo.videobox.model.indicate

/**
 * Marker for the models in this package.
 */
public interface IndicateItem
