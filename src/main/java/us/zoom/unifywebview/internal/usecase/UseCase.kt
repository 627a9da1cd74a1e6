package us.zoom.unifywebview.internal.usecase

/**
 * controller 下的 usecase. 方便进/出生命周期
 */
interface UseCase {
    /**
     * Called when the controller starts using this use case; detach is its counterpart.
     */
    fun attach()

    fun detach()
}
