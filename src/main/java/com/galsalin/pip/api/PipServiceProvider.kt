package com.galsalin.pip.api

/**
 * Provides the PIP data and control API.
 * When no provider is available, fake implementations are used instead.
 *
 */
interface PipServiceProvider {

    /**
     * ZmPipDiContainer falls back to a fake for each member when no provider is set.
     */
    val pipDataSource: PipDataSource
    val pipActionController: PipActionController
}
