/*
 * Lists the share-out use cases and controllers that one provider hands out, so callers depend on
 * this contract rather than on how SharePresenterDiContainer wires and caches them.
 */
package us.zoom.feature.shareout.di

import us.zoom.feature.shareout.helper.ScreenShareController
import us.zoom.feature.shareout.helper.ShareCameraController
import us.zoom.feature.shareout.helper.ShareCameraState
import us.zoom.feature.shareout.helper.SharePresenterController
import us.zoom.feature.shareout.helper.SharePresenterUiMgr
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.feature.shareout.usecase.SharePresenterNativeUseCase
import us.zoom.feature.shareout.usecase.SharePresenterPermissionUseCase

interface ShareUseCaseProvider {
    val permissionUseCase: SharePresenterPermissionUseCase
    val commandUseCase: ShareOutUseCase
    val nativeUseCase: SharePresenterNativeUseCase
    val screenShareController: ScreenShareController
    val presenterMgr: SharePresenterUiMgr
    val shareCameraController: ShareCameraController
    val shareCameraState: ShareCameraState
    /**
     * Both this and sharePresenter have the same type; the shown container returns one instance
     * for both.
     */
    val presenter: SharePresenterController
    val sharePresenter: SharePresenterController
}
