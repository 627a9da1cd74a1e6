/*
 * Start, stop and starting-state calls keyed by conference instance type and share source id, plus
 * a parameterless reset.
 */
package us.zoom.share.base.controller

interface ShareSourceActionController {
    fun resetShareSources()
    fun startShareSource(
        confInstType: Int,
        shareSourceId: Long,
    ): Unit

    fun isShareSourceStarting(confInstType: Int, shareSourceId: Long): Boolean
    fun stopShareSource(
        confInstType: Int,
        shareSourceId: Long,
    ): Unit
}
