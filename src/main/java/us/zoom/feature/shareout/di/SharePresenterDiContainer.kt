/*
 * Builds the share-out object graph on demand: three data sources feed two repositories, and those
 * feed the use cases and controllers exposed through ShareUseCaseProvider. Each member is created
 * once per container, on first read, through lazy with LazyThreadSafetyMode.NONE, so first reads
 * are unsynchronized and belong on one thread. The container forwards every ISharePresenterHost
 * member to the given host and hands itself to the data sources, the command repository and the
 * native use case as their host.
 */
package us.zoom.feature.shareout.di

import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.datasource.ShareCommonDataSource
import us.zoom.feature.shareout.datasource.SharePresenerCommandDataSource
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.helper.ScreenShareController
import us.zoom.feature.shareout.helper.ShareCameraController
import us.zoom.feature.shareout.helper.ShareCameraState
import us.zoom.feature.shareout.helper.SharePresenterController
import us.zoom.feature.shareout.helper.SharePresenterUiMgr
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.repository.SharePresenterPermissionRepository
import us.zoom.feature.shareout.usecase.SharePresenterCommandUseCaseImpl
import us.zoom.feature.shareout.usecase.SharePresenterNativeUseCaseImpl
import us.zoom.feature.shareout.usecase.SharePresenterPermissionUseCaseImpl

/**
 * Because of the delegation, passing this to collaborators gives them the host's behaviour plus
 * access to the lazily built use cases.
 */
class SharePresenterDiContainer(
    host: ISharePresenterHost
) : ISharePresenterHost by host,
    ShareUseCaseProvider {

    companion object {
        private const val TAG = "SharePresenterDiContainer"
    }

    private val shareCommonDataSource: ShareCommonDataSource by lazy(LazyThreadSafetyMode.NONE) { ShareCommonDataSource(this) }
    private val permissionDataSource: SharePresenterPermissionDataSource by lazy(LazyThreadSafetyMode.NONE) { SharePresenterPermissionDataSource(this) }
    /**
     * Only one instance of each data source exists per container, so the repositories below share
     * state through them.
     */
    private val commandDataSource: SharePresenerCommandDataSource by lazy(LazyThreadSafetyMode.NONE) { SharePresenerCommandDataSource(this) }

    private val permissionRepository: SharePresenterPermissionRepository by lazy(LazyThreadSafetyMode.NONE) { SharePresenterPermissionRepository(permissionDataSource) }
    /**
     * The command repository gets the same permissionDataSource instance as permissionRepository,
     * plus the common and command sources.
     */
    private val commandRepository: SharePresenerCommandRepository by lazy(LazyThreadSafetyMode.NONE) { SharePresenerCommandRepository(this, commandDataSource, permissionDataSource, shareCommonDataSource) }

    override val permissionUseCase by lazy(LazyThreadSafetyMode.NONE) { SharePresenterPermissionUseCaseImpl(permissionRepository) }
    /**
     * Declared with the concrete type, which narrows the ShareOutUseCase the provider interface
     * asks for.
     */
    override val commandUseCase: SharePresenterCommandUseCaseImpl by lazy(LazyThreadSafetyMode.NONE) { SharePresenterCommandUseCaseImpl(commandRepository, permissionRepository) }
    override val nativeUseCase: SharePresenterNativeUseCaseImpl by lazy(LazyThreadSafetyMode.NONE) { SharePresenterNativeUseCaseImpl(this) }
    override val screenShareController by lazy(LazyThreadSafetyMode.NONE) { ScreenShareController(commandRepository) }
    override val presenterMgr by lazy(LazyThreadSafetyMode.NONE) { SharePresenterUiMgr(commandRepository) }
    /**
     * Receives the same commandUseCase instance exposed above, not a new one.
     */
    override val shareCameraController by lazy(LazyThreadSafetyMode.NONE) { ShareCameraController(commandRepository, commandUseCase) }
    override val shareCameraState by lazy(LazyThreadSafetyMode.NONE) { ShareCameraState(commandRepository) }
    override val presenter by lazy(LazyThreadSafetyMode.NONE) { SharePresenterController(commandRepository) }
    /**
     * Getter, not a second lazy, so presenter and sharePresenter always return the same
     * SharePresenterController.
     */
    override val sharePresenter: SharePresenterController get() = presenter

}
