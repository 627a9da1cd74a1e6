/*
 * Exposes one web view container to callers by putting a small facade in front of several use
 * cases that each hold a reference back to this controller. Construction creates the
 * navigation-check, view and JNI use cases, groups them into a composite and attaches it through
 * addUseCase, the same path other use cases take. Setup, teardown, request, folder-map and
 * error-page calls go straight to the JNI use case. View bind and unbind go to the view use case
 * first and then to the bind observers. Internal code reaches the observer lists and use cases
 * through getters.
 */
package us.zoom.unifywebview

import androidx.lifecycle.LifecycleOwner
import us.zoom.core.helper.Logger2
import us.zoom.unifywebview.UnifyWebViewData.InitConfig
import us.zoom.unifywebview.handler.BaseHandler
import us.zoom.unifywebview.internal.UnifyWebViewContainerLifecycle
import us.zoom.unifywebview.internal.observer.PageObserver
import us.zoom.unifywebview.internal.observer.UnifyWebViewObserver
import us.zoom.unifywebview.internal.observer.WebViewObserver
import us.zoom.unifywebview.internal.usecase.CompositeUseCase
import us.zoom.unifywebview.internal.usecase.NavigateCheckUseCase
import us.zoom.unifywebview.internal.usecase.UseCase
import us.zoom.unifywebview.internal.usecase.UnifyWebViewJNIUseCase
import us.zoom.unifywebview.internal.usecase.UnifyWebViewUseCase
import us.zoom.unifywebview.internal.widget.ObserverList

public class UnifyWebViewController {

    /**
     * Created with this controller; bindLifecycle passes an owner to it, and getLifecycleOwner
     * reads that owner back, which may be null.
     */
    private val containerLifecycle: UnifyWebViewContainerLifecycle

    /**
     * Stays empty until initInstance or initWithConfig runs; both assign it only after setup2
     * returns, so an exception from setup2 leaves it unchanged.
     */
    public var instName: String = ""

    private val defaultUseCase: CompositeUseCase

    /**
     * Nothing checks for duplicates, so adding the same use case twice lists it twice and attaches
     * it twice.
     */
    private val useCases = ArrayList<UseCase>()

    /**
     * Duplicates are kept; removeCallback drops only the first equal entry.
     */
    private val callbacks = ArrayList<BaseHandler>()

    private val bindObservers = ObserverList<WebViewObserver>()

    private val observers = ObserverList<UnifyWebViewObserver>()

    private val pageObservers = ObserverList<PageObserver>()

    private val viewUseCase: NavigateCheckUseCase

    private val useCase: UnifyWebViewUseCase

    private val usImpl: UnifyWebViewJNIUseCase

    /**
     * 业务是否从第一个 page 启动
     */
    public var isFromFirstPage: Boolean = false

    /**
     * The three use cases must exist before the composite is built from them; the composite is
     * attached here, during construction.
     */
    init {
        viewUseCase = NavigateCheckUseCase(this)
        containerLifecycle = UnifyWebViewContainerLifecycle(this)
        useCase = UnifyWebViewUseCase(this)
        usImpl = UnifyWebViewJNIUseCase(this)
        defaultUseCase = CompositeUseCase(usImpl, useCase, viewUseCase)
        addUseCase(defaultUseCase)
    }

    /**
     * Returns the JNI use case's webViewId2 as is.
     */
    public fun getCurrentUrl(): String {
        return usImpl.webViewId2
    }

    /**
     * 添加业务逻辑
     */
    public fun addUseCase(useCase: UseCase) {
        // attach runs at once, so the use case is live as soon as it is added.
        useCases.add(useCase)
        useCase.attach()
    }

    /**
     * 更新该值后，会影响 [isFromFirstPage] 的值
     */
    public fun updateFromFirstPage(isFromFirstPage: Boolean) {
        this.isFromFirstPage = isFromFirstPage
    }

    /**
     * 设置业务回调
     */
    public fun addCallback(callback: BaseHandler) {
        callbacks.add(callback)
    }

    public fun removeCallback(callback: BaseHandler) {
        callbacks.remove(callback)
    }

    /**
     * Matching uses the runtime type, so subclasses are included and registration order is kept;
     * the non-null cast cannot fail because filter has already kept only instances of cls.
     */
    public fun <T: BaseHandler> getHandlersOf(cls: Class<T>) : List<T> {
        val callbacks = callbacks.filter { cls.isInstance(it) }
        return callbacks.map { cls.cast(it)!! }
    }

    /**
     * 绑定 UnifyWebView 容器的 Lifecycle
     */
    public fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        containerLifecycle.bind(lifecycleOwner)
    }

    public fun getLifecycleOwner(): LifecycleOwner? {
        return containerLifecycle.owner
    }

    public fun initInstance(appType: Int, instName: String) {
        // The remaining InitConfig fields take their defaults: empty homeUrl, source verification
        // on, window open off, blank page detection on.
        usImpl.setup2(InitConfig(appType, instName))
        this.instName = instName
    }



    public fun destroy() {
        usImpl.destroy()
    }

    public fun cancelRequest(requestId: String?) {
        usImpl.removeRequest(requestId)
    }

    public fun setZmdfFolderMap(domain: String, rootFolder: String, constraintFileTypes: String) {
        // Only the length of rootFolder is logged, not its contents.
        Logger2.log(TAG, "setZmdfFolderMap, domain=$domain, rootFolder.length=${rootFolder.length}, constraintFileTypes=$constraintFileTypes")
        usImpl.setZmdfFolderMap(domain, rootFolder, constraintFileTypes)
    }

    public fun initWithConfig(initConfig: InitConfig) {
        usImpl.setup2(initConfig)
        this.instName = initConfig.instName
    }

    public fun getInitConfig(): InitConfig? {
        // Returns whatever config the JNI use case saved, or null.
        return usImpl.savedInitConfig
    }

    public fun showErrorPage(title: String?, errorInfo: String?, errorCode: Int?) {
        Logger2.log(TAG, "showErrorPage, title=$title, errorInfo=$errorInfo, errorCode=$errorCode")
        usImpl.showErrorPage(title, errorInfo, errorCode)
    }

    /**
     * 隐藏错误页面
     */
    public fun hideErrorPage() {
        Logger2.log(TAG, "hideErrorPage")
        usImpl.hideErrorPage()
    }


    /**
     * UnifyWebView 绑定到该 Controller
     * @see UnifyWebView
     */
    internal fun onViewBind(view: UnifyWebView) {
        // The view is attached before observers are told, so each observer already sees the
        // attached state.
        useCase.attachWebView(view)
        bindObservers.forEachObserver { it.onWebViewAttached(view) }
    }

    /**
     * UnifyWebView 与该 Controller 解绑
     * @see UnifyWebView
     */
    internal fun onViewUnbind(view: UnifyWebView) {
        // The view is released first, so observers are told after the use case has let go of it.
        useCase.releaseWebView()
        bindObservers.forEachObserver { it.onWebViewDetached(view) }
    }

    internal fun getObservers(): ObserverList<UnifyWebViewObserver> {
        return observers
    }

    internal fun getViewUseCase(): NavigateCheckUseCase {
        return viewUseCase
    }

    internal fun getUseCase(): UnifyWebViewUseCase {
        return useCase
    }

    internal fun getPageObservers(): ObserverList<PageObserver> {
        return pageObservers
    }

    internal fun getBindObservers(): ObserverList<WebViewObserver> {
        return bindObservers
    }

    internal fun getJniUseCase(): UnifyWebViewJNIUseCase {
        return usImpl
    }

    internal fun removeUseCase(useCase: UseCase) {
        // detach runs even if the use case was not in the list.
        useCases.remove(useCase)
        useCase.detach()
    }

    companion object {
        private const val TAG = "UnifyWebViewController"
    }

}
