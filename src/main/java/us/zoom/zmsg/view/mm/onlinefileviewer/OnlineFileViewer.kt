/*
 * Shows one chat file inside a reusable hybrid web view app and offers share, delete, forward and
 * refresh actions for it. onCreateView reads the fragment arguments and message flags, then posts
 * to the main looper a call to executeBusinessForNavigate followed by refreshUi. When no wrapper
 * is cached under the unite name, or the web view is blank, that navigation opens the document
 * app; otherwise it reuses the cached page. Two web view tags decide reuse: the last file id and a
 * load-success marker set by markLoadState. Open-app failures and main-frame load errors end in
 * showErrorPage, whose retry runs reloadDocument and navigates again.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.business.common.AppConfigHolder
import us.zoom.business.utils.JsClientBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.unite.wrapper.UniteWebViewWrapper
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.chat.BuddyMetaInfoHelper
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.zmsg.util.ChatForwardHelper
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.view.mm.MessageItem

/**
 * webviewUniteName may be empty, in which case getUniteName asks ReusableWebViewPool for a name.
 * The presenter is built with the title shown and the close button hidden.
 */
class OnlineFileViewer(
    fragment: ZmOnlineFileViewerFragment,
    reuse: Boolean,
    private var webviewUniteName: String
) : BaseAppPresenter<ZmOnlineFileViewerFragment>(
    fragment,
    OnlineFileViewerPresenter(fragment, BaseUi.Builder(fragment).setVisibility(BaseUi.Builder.ViewVisibility().setTitleShown(true).setCloseShown(false))),
    reuse
) {
    companion object {
        private const val TAG = "ZmOnlineFileViewer"

        /**
         * Sent under extra-parameter key 1 when the document app is opened.
         */
        private const val DOCUMENT_PREVIEW = "documentPreview"
    }

    /**
     * These fields start as the defaults below and are overwritten only by loadArguments;
     * fileIndex picks one file within a message and defaults to 0.
     */
    private var fileId: String? = null
    private var sessionId: String? = null
    private var messageXmppId: String? = null
    private var messageId: String? = null
    private var threadId: String? = null
    private var fileIndex: Long = 0
    private var messageIsAutoSave: Boolean = false
    private var appId: String? = null
    private var homeUrl: String? = null
    private var isForwardedMsg: Boolean = false
    private var isE2eMessage: Boolean = false

    /**
     * True when the message type is 19; this blocks both the share item and the delete item in
     * buildActionItems.
     */
    private var isSpecialMessageType: Boolean = false

    private lateinit var handler: Handler

    /**
     * Stops repeated file-status or message-deleted events from stacking dialogs; it is cleared
     * only when OK is pressed.
     */
    private var isDeleteDialogShowing: Boolean = false

    /**
     * Chooses the value 12 (group) or 11 (otherwise) passed to OpenAppParam.
     */
    private var isGroup = true

    /**
     * Supplies request headers through ZakHeaderProvider, so app requests carry a zak header when
     * one is configured.
     */
    override fun createAppSink(): AppSink {
        return ZakHeaderProvider(this)
    }
    /**
     * Finds the message by its XMPP guid and returns 0 if either id is empty or any lookup along
     * the way is null.
     */
    private fun getMessageState(sessionId: String?, messageId: String?): Int {
        if (StringUtils.isEmptyOrNull(messageId) || StringUtils.isEmptyOrNull(sessionId)) {
            return 0
        }
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return 0
        val chatSession = zoomMessenger.getSessionById(sessionId) ?: return 0
        val xmppMessage = chatSession.getMessageByXMPPGuid(messageId) ?: return 0
        return xmppMessage.messageState
    }

    /**
     * Logs the cached wrapper next to the current one; "webview reused" is true only when they are
     * the same instance.
     */
    private fun logWebviewDebugInfo() {
        val uniteId = safeWebViewWrapper.uniteId
        val url = getSafeWebView()?.url
        val uniteName = getUniteName()
        val warpperCached = ReuseUniteSafeWebViewManager.getInstance().getCached(uniteName)
        val wrapper : UniteWebViewWrapper? = warpperCached?.getWrapper()
        Logger2.info(TAG, "debugWebview ====> start")
        Logger2.info(TAG, "debugWebview : appid=$appId,guid = $uniteId, url=$url, uniteName=$uniteName")
        Logger2.info(TAG, "debugWebview : wrapper[unite/current] ${wrapper?.toString()} / $safeWebViewWrapper")
        Logger2.info(TAG, "debugWebview : webview[unite/current] ${wrapper?.getWebView()} / ${safeWebViewWrapper?.getWebView()} / ${getSafeWebView()}")
        Logger2.info(TAG, "debugWebview : webview[unite/current] ${wrapper?.getWebView()} / ${safeWebViewWrapper?.getWebView()} / ${getSafeWebView()}")
        Logger2.info(TAG, "debugWebview : webview reused =  ${wrapper == safeWebViewWrapper}")
        Logger2.info(TAG, "debugWebview ====> end")
    }

    /**
     * Shows the loading UI, then evicts the cached wrapper for this unite name before navigating.
     * This lets the getCached check in executeBusinessForNavigate come back empty and take the
     * open-app branch.
     */
    private fun reloadDocument() {
        mUi.onShow()
        ReuseUniteSafeWebViewManager.getInstance().evict(getUniteName())
        manager.onResume2()
        executeBusinessForNavigate()
    }

    /**
     * Returns "" unless both ids are set, the file is found, and it is downloaded with a local
     * path. In that case the local path is registered through the unite callback with type 1, and
     * the resulting id is returned.
     */
    private fun getFilePathId(): String {
        if (fileId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            return ""
        }
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return ""
        val zoomFile = getZoomFileFromMgr(mgr) ?: return ""
        var filePathId = ""
        if (zoomFile.isFileDownloaded && !zoomFile.localPath.isNullOrEmpty()) {
            filePathId = safeWebViewWrapper.getUniteCallback()
                ?.onRegisterFilePathId(1, zoomFile.localPath) ?: ""
        }
        Logger2.info(TAG, "getFilePathId, fileId = $fileId, zoomFile: " +
                "isFileDownloaded= ${zoomFile.isFileDownloaded}, " +
                "${zoomFile.localPath},  ${zoomFile.previewPath}, " +
                " ${zoomFile.picturePreviewPath}, pathId=$filePathId")
        // The ZoomFile from the manager is released here, so every field is read above this line.
        mgr.destroyFileObject(zoomFile)
        return filePathId
    }

    /**
     * Looks the message up by messageId, not by the XMPP guid, and returns its transfer info for
     * fileIndex.
     */
    private fun getFileTransferInfo(): ZoomMessage.FileTransferInfo? {
        if (sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            return null
        }
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return null
        val chatSession = zoomMessenger.getSessionById(sessionId) ?: return null
        val chatMessage = chatSession.getMessageById(messageId) ?: return null
        return chatMessage.getFileTransferInfo(fileIndex)
    }

    /**
     * Uses transfer info first, then the MMZoomFile state, and -1 when neither is found.
     */
    private fun getFileTransferState(): Int {
        val fileTransferInfo = getFileTransferInfo()
        if (fileTransferInfo != null) {
            return fileTransferInfo.state
        }
        val zoomFile = getZoomFile()
        if (zoomFile != null) {
            return zoomFile.fileTransferState
        }
        return -1
    }

    /**
     * Without arguments every field keeps its default. With arguments, a missing appId or homeUrl
     * becomes "" rather than null.
     */
    private fun loadArguments() {
        val arguments = mAttachedFragment.arguments ?: return
        isGroup = arguments.getBoolean("isGroup", true)
        fileId = arguments.getString("fileID")
        sessionId = arguments.getString("sessionID")
        messageXmppId = arguments.getString("messageXmppID")
        messageId = arguments.getString("messageID")
        threadId = arguments.getString("threadId")
        fileIndex = arguments.getLong("fileIndex")
        messageIsAutoSave = arguments.getBoolean("messageIsAutoSave", false)
        appId = arguments.getString("x9325_key_app_id") ?: ""
        homeUrl = arguments.getString("x9325_key_home_url") ?: ""
        isForwardedMsg = arguments.getBoolean("isForwardedMsg", false)
    }

    /**
     * Example: transfer state 18 counts only when the message state is 6; if the ids are missing,
     * getMessageState returns 0 and 18 alone does not count.
     */
    private fun isTransferInProgress(): Boolean {
        val fileTransferState = getFileTransferState()
        val messageState = getMessageState(sessionId, messageXmppId)
        // Transfer states 1, 2 and 3, or message state 6 together with transfer state 18, count as in progress
        return fileTransferState == 1 || fileTransferState == 2 ||
                fileTransferState == 3 || (messageState == 6 && fileTransferState == 18)
    }

    private fun showFileDeletedDialog() {
        if (isDeleteDialogShowing) {
            return
        }
        // The flag is set before the activity check, and only the OK handler resets it.
        isDeleteDialogShowing = true
        val context = mAttachedFragment.activity ?: return
        ZmDialog.ZmAlertDialogBuilder(context)
            .setMessage(R.string.zm_msg_file_has_been_deleted_239318)
            .setPositiveButton(R.string.zm_btn_ok) { dialogInterface, _->
                dialogInterface.dismiss();
                // Closes the viewer too, because the file it shows no longer exists.
                mUi.dismiss()
                isDeleteDialogShowing = false
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Runs only when mUi is an OnlineFileViewerPresenter. buildActionItems always adds Refresh
     * when it returns a list, so the more-options button is hidden only when it returns null.
     */
    private fun refreshUi() {
        val ui = mUi
        if (ui !is OnlineFileViewerPresenter) return
        val zoomFile = getZoomFile()
        if (zoomFile != null) {
            ui.updateTitle(zoomFile.fileName ?: "")
        }
        val actionItems = buildActionItems()
        ui.setMoreOptionVisible(!actionItems.isNullOrEmpty())
    }

    override fun logOpenAppResult(result: ZappProtos.OpenAppResult) {
        super.logOpenAppResult(result)
        val hostAppId = result.appId

        // The app context, including the registered file path id, goes to the fragment whether or
        // not the open succeeded.
        val filePathId = getFilePathId()
        mAttachedFragment.setAppContext(appId, homeUrl, sessionId, messageXmppId,
            messageId, threadId, fileIndex, fileId, filePathId)
        Logger2.info(TAG, "onOpenApp, $hostAppId")
        val errorCode = result.errorCode
        val marketplaceErrorMsg = result.marketplaceErrorMsg
        // The marketplace message is toasted only when there is both a nonzero code and non-empty
        // text.
        if (errorCode != 0 && !TextUtils.isEmpty(marketplaceErrorMsg)) {
            ZmToast.show(marketplaceErrorMsg)
        }
        if (!result.bSuccess) {
            Logger2.error(
                TAG,
                "onOpenApp, error, code:" + result.errorCode + ",appId:" + result.appId
            )
            // Any unsuccessful result replaces the page with the error page, whose retry reloads
            // the document.
            showErrorPage(result.errorCode)
        }
    }

    /**
     * Binds the JS client to this presenter's web view wrapper and fragment.
     */
    override fun createJsClient(): ZmJsClient {
        val builder = JsClientBuilder.create()
        return builder
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .getClient()
    }

    /**
     * A success puts a marker object in the load-state tag. A failure leaves the tag unchanged;
     * executeBusinessForNavigate reads the tag once and clears it.
     */
    fun markLoadState(success: Boolean) {
        if (success) {
            getSafeWebView()?.setTag(R.id.onlineDocumentViewerLoadState, Object());
        }
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // Without an internal sink, nothing is requested.
        val sink = internalAppSink ?: return
        // Each navigation builds a new request builder bound to the wrapper's unite id.
        requestBuilder = ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(safeWebViewWrapper.uniteId)
        val builder = requestBuilder ?: return
        val myUrl = getSafeWebView()?.url
        Logger2.info(TAG, "executeBusinessForNavigate => fileId=$fileId url: $myUrl")
        logWebviewDebugInfo()
        // The previous file id must be read before it is overwritten with the current one on the
        // next line.
        val lastIntentFileId = getSafeWebView()?.getTag(R.id.onlineDocumentViewerFileId) as? String ?: ""
        getSafeWebView()?.setTag(R.id.onlineDocumentViewerFileId, fileId)

        val warpperCached = ReuseUniteSafeWebViewManager.getInstance().getCached(getUniteName())
        // Any of these three conditions means there is no usable loaded page, so the document app
        // is opened anew.
        if (warpperCached == null || myUrl.isNullOrEmpty() || myUrl == "about:blank") {
            Logger2.info(TAG, "executeBusinessForNavigate => open new document viewer app")
            // Insertion order is kept as keys 3, 2, 4, 1; null ids are sent as "".
            val params: MutableMap<Int, String> = LinkedHashMap()
            params[3] = messageId ?: ""
            params[2] = sessionId ?: ""
            params[4] = threadId ?: ""
            params[1] = DOCUMENT_PREVIEW
            // A null appId sends no request at all. After loadArguments this happens only when the
            // fragment had no arguments.
            val param = appId?.let {
                OpenAppParam(
                    it,
                    0,
                    if (isGroup) 12 else 11,
                    extraParaMap = params,
                    navigationCheckType = 1
                )
            }
            param?.let { builder.sendRequestForResult(it, sink) }
        } else {
            // The marker is read and cleared at once, so one successful load allows reuse for only
            // the next navigation.
            val lastTimeLoadSuccessfully = (getSafeWebView()?.getTag(R.id.onlineDocumentViewerLoadState) != null).also {
                getSafeWebView()?.setTag(R.id.onlineDocumentViewerLoadState, null)
            }
            Logger2.info(TAG, "executeBusinessForNavigate => lastTimeLoadSuccessfully: $lastTimeLoadSuccessfully")
            // Example: the last load succeeded for file A and the viewer now opens A again. The
            // loading UI is hidden and only the callback is sent. If the viewer opens file B
            // instead, the else branch reloads.
            if (lastTimeLoadSuccessfully && lastIntentFileId == fileId) {
                mUi.onHide()
                builder.sendCallback(sink)
            } else {
                // The reused web view did not finish loading this file: blank it and load again
                builder.sendCallback(sink)
                mUi.onShow()
                getSafeWebView()?.loadUrl("about:blank")
                // Sent after the page is blanked so the app starts over on an empty page.
                builder.sendIntOption(0)
            }
        }
    }

    /**
     * A reused web view has its cache and back history cleared before the offline copy loads, so
     * the previous document's pages do not stay in history.
     */
    override fun executeBusinessForOfflineLocalNavigate(result: UniteBaseLogic.OfflineLoadResult) {
        Logger2.info(TAG, "offline url = ${result.getOfflineApp().getPath()}")
        if (ReuseUniteSafeWebViewManager.getInstance().getCached(getUniteName()) != null) {
            getSafeWebView()?.let { safeWebView ->
                safeWebView.clearCache(true)
                safeWebView.clearHistory()
            }
        }
        super.executeBusinessForOfflineLocalNavigate(result)
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return OnlineFileViewerWebClient(this, mUi)
    }

    override fun getTag(): String? {
        return TAG
    }

    /**
     * The name is not stored when it comes from the pool, so the pool is consulted on every call
     * while webviewUniteName is empty.
     */
    override fun getUniteName(): String? {
        if (TextUtils.isEmpty(webviewUniteName)) {
            return ReusableWebViewPool.rotateCurrentUniteName()
        }
        return webviewUniteName
    }

    /**
     * Without a messageId the file is deleted by its id through the file manager. With a messageId
     * the delete goes through the chat message instead.
     */
    protected fun handleDeleteFile() {
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return

        if (TextUtils.isEmpty(messageId)) {
            if (StringUtils.isEmptyOrNull(fileId)) return
            val zoomFile = getZoomFileFromMgr(mgr) ?: return
            val file: MMZoomFile =
                MMZoomFile.initWithZoomFileAndDestroyZoomFile(
                    zoomFile,
                    mgr,
                    mAttachedFragment.messengerInst
                )
            if (TextUtils.isEmpty(sessionId)) {
                // Without a session the deletion has to be confirmed first
                val name = FileUtils.shortenFileName(file.fileName, 30)
                val filename = name ?: ""
                val title = mAttachedFragment.getString(R.string.zm_msg_delete_file_confirm, filename)
                // Returns before requireActivity, which would throw if the fragment has no
                // activity.
                if (mAttachedFragment.activity == null) return;
                ZmDialog.ZmAlertDialogBuilder(mAttachedFragment.requireActivity())
                    .setTitle(title)
                    .setMessage(R.string.zm_msg_delete_file_warning_59554)
                    .setNegativeButton(R.string.zm_btn_cancel) {_,_ -> }
                    .setPositiveButton(R.string.zm_btn_delete){_,_ -> deleteFile(file)}
                    .create().show()
                return
            }
            // A file that belongs to a session is deleted without the confirm dialog.
            deleteFile(file)
        } else {
            val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return
            val chatSession = zoomMessenger.getSessionById(sessionId) ?: return
            val xmppMessage = chatSession.getMessageById(messageId) ?: return
            val myself = zoomMessenger.myself ?: return
            // The message counts as mine when its sender id matches my own JID.
            val isMyMessage =
                StringUtils.isSameString(xmppMessage.senderID, myself.getJid())
            val messageItem = MessageItem.create(
                mAttachedFragment.messengerInst,
                mAttachedFragment.navContext,
                xmppMessage,
                sessionId,
                zoomMessenger,
                chatSession.isGroup,
                isMyMessage,
                mAttachedFragment.activity,
                ZmBuddyMetaInfo.fromZoomBuddy(chatSession.sessionBuddy, mAttachedFragment.messengerInst),
                mgr
            )
            // Message type 17 is deleted through the file manager with this file index; the viewer
            // closes only when the result is true.
            if (xmppMessage.messageType == 17) {
                // Looks the file up with all four keys; a null file skips deletion and leaves the
                // viewer open.
                val zoomFile = mAttachedFragment.messengerInst.findZoomFile(sessionId, messageXmppId, fileIndex, fileId)
                val gifStickerRet = if (zoomFile == null) null else mgr.deleteFile(zoomFile, sessionId)
                if (gifStickerRet != null && gifStickerRet.result) {
                    mUi.dismiss();
                }
            } else {
                // Other message types are removed by the MessageItem; the viewer closes only when
                // deleteMessage returns true.
                if (messageItem != null && messageItem.deleteMessage(mAttachedFragment.activity)) {
                    mUi.dismiss();
                }
            }
        }
    }

    /**
     * If fileId is empty, it is filled from the MMZoomFile web id, and that value stays in the
     * field for later calls.
     */
    protected fun forwardFile() {
        if (StringUtils.isEmptyOrNull(fileId)) {
            val file = getZoomFile() ?: return
            fileId = file.webID
            if (StringUtils.isEmptyOrNull(fileId)) return
        }
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return
        val zoomFile = mgr.getFileWithWebFileID(fileId) ?: return
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return

        // Share is offered in the forward dialog only for files that are neither file type 7 nor
        // in third-party storage.
        val isFromWhiteboard: Boolean = zoomFile.fileType == 7
        val isThirdStorage: Boolean = zoomFile.fileIntegrationShareInfo?.thirdFileStorage ?: false
        val showShare = !isFromWhiteboard && !isThirdStorage
        val isEnableMyNotes = zoomMessenger.isEnableMyNotes
        // Every value needed from zoomFile is read before it is released here.
        mgr.destroyFileObject(zoomFile)
        BuddyMetaInfoHelper.showForwardDialog(
            mAttachedFragment, Bundle(), false, false, isEnableMyNotes,
            zoomMessenger.isForwardMessageEnabled, 0, isFromWhiteboard,
            131, showShare,
            false, sessionId, messageXmppId, fileId
        )
    }

    /**
     * Only action types 1 and 2 on this viewer's own file bring up the deleted dialog.
     */
    protected fun onFileStatusChanged(fileId: String?, actionType: Int) {
        if (this.fileId == fileId && (actionType == 1 || actionType == 2)) {
            showFileDeletedDialog()
        }
    }

    /**
     * Compares against messageId, not messageXmppId.
     */
    protected fun onMessageDeleted(sessionId: String?, messageId: String?) {
        if (this.sessionId == sessionId && messageId == this.messageId) {
            showFileDeletedDialog()
        }
    }

    override fun getModuleType(): Int {
        return 22
    }

    /**
     * Public entry used as the retry action of the error page.
     */
    fun reload2() {
        reloadDocument()
    }

    /**
     * With forceClean, the page is blanked and its cache and history are cleared before the error
     * page shows. The loading UI is hidden in either case.
     */
    fun showErrorPage(errorCode: Int, forceClean: Boolean = false) {
        if (forceClean) {
            getSafeWebView()?.let {
                it.loadUrl("about:blank")
                it.clearCache(true)
                it.clearHistory()
            }
        }
        mUi.onHide()
        mUi.showErrorPage(ZmHybridProtos.ShowErrorPageParam.newBuilder()
            .setTitle(mAttachedFragment.getString(R.string.zm_mm_channel_email_create_error_dialog_title_649232))
            .setErrorInfo(mAttachedFragment.getString(R.string.zm_mm_hybridsdk_error_page_info_786939))
            .setErrorCode(errorCode)
            .build()) {
            reload2()
        }
    }

    /**
     * Logs each intercepted JS request and leaves handling to the base class.
     */
    override fun interceptSinkJs(jsRequest: ZmJsRequest): UniteWebViewWrapper.InterceptResult {
        Logger2.info(
            TAG,
            "interceptSinkJs,request msg:" + jsRequest.message + ",dataType:" + jsRequest.dataType + ",webViewId:" + jsRequest.webViewId + ",appId:" + jsRequest.appId + ",curUrl:" + jsRequest.url
        )
        return super.interceptSinkJs(jsRequest)
    }

    /**
     * The empty-fileId return covers both branches. When forwarding is enabled the file id goes to
     * ChatForwardHelper; otherwise the threads navigator opens the share dialog.
     */
    protected fun shareFile(
        navContext: NavigationComponent,
        chatUiContext: ChatContext,
        sharees: ArrayList<String>,
        note: CharSequence?
    ) {
        if (fileId.isNullOrEmpty()) return
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return
        val activity = mAttachedFragment.activity ?: return
        if (zoomMessenger.isForwardMessageEnabled) {
            if (StringUtils.isEmptyOrNull(fileId)) return
            ChatForwardHelper.forwardItems(activity, chatUiContext, listOf(fileId), note, sharees)
        } else {
            val navigator = navContext.getThreadsNavigator()
            navigator.showShareZoomFileDialog(mAttachedFragment.getParentFragmentManager(), sharees, fileId!!, "", messageXmppId, sessionId, note?.toString(), null, 0)
        }
    }

    /**
     * Routes page-start events to the UI and turns main-frame load errors into the presenter's
     * error page.
     */
    private class OnlineFileViewerWebClient(
        logic: HybridUniteLogic<*>,
        ui: UiComponent
    ) : UniteBaseLogic.UniteWebClient(
        logic,
        ui
    ) {

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            mUi.onPageStart(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Errors on sub-resources are logged only; just main-frame errors reach the error
            // page.
            val mainFrameError = request != null && request.isForMainFrame
            val code = error?.errorCode
            val message = error?.description
            Logger2.error(
                TAG,
                "onReceivedError, code: $code, isForMainFrame=$mainFrameError message: $message"
            )
            if (mainFrameError) {
                // A missing error object is treated as ERROR_CONNECT and shown. ERROR_UNKNOWN is
                // ignored, so the current page stays.
                val errorCode = error?.errorCode ?: WebViewClient.ERROR_CONNECT
                if (errorCode == WebViewClient.ERROR_UNKNOWN) {
                    return
                }
                if (mLogic is OnlineFileViewer) {
                    (mLogic as OnlineFileViewer).showErrorPage(errorCode)
                }
            }
        }

        /**
         * Logs the URL and leaves the decision to the base client.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            Logger2.info(TAG, "shouldOverrideUrlLoading, url: $url")
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Looks the file up through the messenger using the session, XMPP id, file index and file id
     * together.
     */
    protected fun getZoomFile(): MMZoomFile? {
        return mAttachedFragment.messengerInst.findZoomFile(
            sessionId,
            messageXmppId,
            fileIndex,
            fileId
        )
    }

    /**
     * With both an XMPP id and a session, the file is found by message and index; otherwise by web
     * file id. The caller owns the returned object, and getFilePathId releases it after use.
     */
    private fun getZoomFileFromMgr(
        mgr: MMFileContentMgr?
    ): ZoomFile? {
        if (mgr == null) return null
        if (!StringUtils.isEmptyOrNull(messageXmppId) && !StringUtils.isEmptyOrNull(sessionId)) {
            return mgr.getFileWithMsgIDAndFileIndex(
                sessionId,
                messageXmppId,
                fileIndex
            )
        } else {
            return mgr.getFileWithWebFileID(fileId)
        }
    }

    private fun deleteFile(file: MMZoomFile?) {
        if (file == null) return
        val mgr = mAttachedFragment.messengerInst.fileContentMgr ?: return
        // A null result does nothing: no dialog, no dismiss.
        val result = mgr.deleteFile(file, sessionId) ?: return
        if (result.result) {
            val activity = mAttachedFragment.activity ?: return
            val intent = Intent()
            // Reports the deletion to the calling activity with action 1, the file's web id and
            // the request id, then closes the viewer.
            intent.putExtra("action", 1)
            intent.putExtra("zoomFileWebId", file.webID)
            intent.putExtra("reqId", result.reqId)
            activity.setResult(Activity.RESULT_OK, intent)
            mUi.dismiss();
        } else {
            // Error code 40115 gets no unshare error dialog; every other failure does.
            if (result.errorCode.toInt() != 40115) {
                ChatSessionHelper.showFileUnshareError(
                    mAttachedFragment.context,
                    -1,
                    false
                )
            }
        }
    }

    /**
     * Runs before super.onCreateView. It sets isE2eMessage and isSpecialMessageType, which
     * buildActionItems uses later.
     */
    private fun loadMessageFlags() {
        if (StringUtils.isEmptyOrNull(messageXmppId) || StringUtils.isEmptyOrNull(sessionId)) return
        val zoomMessenger = mAttachedFragment.messengerInst.zoomMessenger ?: return
        val chatSession = zoomMessenger.getSessionById(sessionId) ?: return
        val xmppMessage = chatSession.getMessageByXMPPGuid(messageXmppId) ?: return
        isE2eMessage = xmppMessage.isE2EMessage
        isSpecialMessageType = xmppMessage.messageType == 19
    }

    /**
     * Returns null when the messenger, the file or my own buddy is missing. Otherwise it returns
     * Share (id 2), Delete (id 1) and Refresh (id 3), in that order, with Refresh always added.
     */
    protected fun buildActionItems(): List<OnlineFileViewerPresenter.FileActionItem>? {
        val items : MutableList<OnlineFileViewerPresenter.FileActionItem> = ArrayList()
        val zoomMessenger = (mAttachedFragment.messengerInst.zoomMessenger ?: return null)
        val zoomFile = getZoomFile() ?: return null
        val myself = zoomMessenger.myself ?: return null
        val messengerInst = mAttachedFragment.messengerInst

        val isMsgShared: Boolean
        val isMultiForwardMsg: Boolean
        val canForward: Boolean
        val isBlocked: Boolean
        val isUser: Boolean
        val chatSession = if (sessionId.isNullOrEmpty()) null else zoomMessenger.getSessionById(sessionId)
        // With no session, the file is treated as forwardable, unshared and owned by an unblocked
        // user.
        if (sessionId.isNullOrEmpty() || chatSession == null) {
            canForward = true
            isMsgShared = false
            isMultiForwardMsg = false
            isBlocked = false
            isUser = true
        } else {
            val group = chatSession.isGroup
            val xmppMessage = chatSession.getMessageById(messageId)
            isMsgShared = xmppMessage != null && xmppMessage.isSharedMessage
            isMultiForwardMsg = xmppMessage != null && xmppMessage.messageType == 14
            val sessionConfig = mAttachedFragment.chatOption.getSessionOption(sessionId, group)
            canForward = sessionConfig.isEnabled()
            if (!group) {
                val zoomBuddy = zoomMessenger.getBuddyWithJID(sessionId)
                // In a one-to-one chat the peer counts as a user only when found with account
                // status 0, and blocking is checked for that JID.
                isUser = zoomBuddy != null && zoomBuddy.getAccountStatus() == 0
                isBlocked = zoomMessenger.blockUserIsBlocked(sessionId)
            } else {
                isUser = true
                isBlocked = false
            }
        }
        //Is file-owner
        val isMyFile = TextUtils.equals(myself.getJid(), zoomFile.getOwnerJid())
        // Delete needs every one of these: an active unblocked peer, my own file, and a session
        // option that is enabled.
        val showDeleteByGroupSetting: Boolean = isUser && !isBlocked && isMyFile && canForward
        // My E2E option value 2 hides Share, as does an E2E message.
        val isE2e = zoomMessenger.e2eGetMyOption() == 2
        val isChannelFileMgrEmail = messengerInst.isChannelFileMgrEmail()
        // Share also requires the file handle mode for this extension to be 7.
        val messengerFileAsked = messengerInst.getFileHandleMode(zoomFile.fileExt, "") == 7
        if (!isSpecialMessageType && !isE2e && !isE2eMessage && !isChannelFileMgrEmail && !isMultiForwardMsg && !isTransferInProgress() && messengerFileAsked) {
            items.add(OnlineFileViewerPresenter.FileActionItem(mAttachedFragment.getString(R.string.zm_btn_share), 2))
        }

        // Delete also requires the file timestamp to be within the deletion time limit and the
        // file to carry no forwarded-message action.
        if (ChatMessageUtils.isDeleteMsgWithinLimit(zoomFile.timeStamp, zoomMessenger) && !isSpecialMessageType &&
                !isChannelFileMgrEmail && !StringUtils.isEmptyOrNull(fileId) && !isMsgShared && !isForwardedMsg &&
                !isMultiForwardMsg && showDeleteByGroupSetting
            && !zoomFile.containForwardedMsgAction()) {
            val redMenuItemColor = mAttachedFragment.resources.getColor(R.color.zm_v2_txt_desctructive)
            items.add(OnlineFileViewerPresenter.FileActionItem(mAttachedFragment.getString(R.string.zm_btn_delete), 1, redMenuItemColor))
        }
        items.add(OnlineFileViewerPresenter.FileActionItem(mAttachedFragment.getString(R.string.zm_btn_refresh), 3))
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reused wrapper is suspended at creation.
        val safeWebViewWrapper = (safeWebViewWrapper as? ReuseUniteSafeWebViewWrapper);
        safeWebViewWrapper?.setSuspended(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments and message flags are loaded before the base view is created. Navigation and
        // refreshUi are posted to the main looper, so they run after this method has returned the
        // view.
        handler = Handler(Looper.getMainLooper())
        loadArguments()
        loadMessageFlags()

        val result = super.onCreateView(inflater, container, savedInstanceState)
        handler.post {
            executeBusinessForNavigate()
            refreshUi()
        }
        return result
    }

    /**
     * Adds a zak header only when the config holds digitalSignageZak; otherwise it returns an
     * empty map.
     */
    private class ZakHeaderProvider(logic: BaseAppPresenter<*>) :
        BaseAppPresenter.DefaultAppSink(logic) {
        override fun getHeaders(): Map<String, String> {
            val headers: MutableMap<String, String> = LinkedHashMap()
            val signageZak =
                AppConfigHolder.getInstance().getConfig().digitalSignageZak
            if (signageZak != null) {
                headers["zak"] = signageZak
            }
            return headers
        }
    }
}
