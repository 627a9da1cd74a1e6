/*
 * Drives an AvatarView: it draws the picture from a resource, remote URL or local path described
 * by an AvatarParamsBuilder, and keeps the presence badge in step with the messenger's presence
 * subscriptions. renderAvatar picks one image source in priority order: resource, then URL, then
 * local path, then none. loadAvatarImage keeps at most one pending Glide request and cancels the
 * previous one before it starts another. updateBuddyPresence stores the buddy's jid in currentJid
 * and schedules a delayed subscription. AvatarUiListener is registered only while the view is
 * attached, and it reads currentJid to subscribe again after an expiry or a reconnect.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belrozo.videobox.view.AvatarView
import java.io.File
import java.lang.ref.WeakReference
import us.zoom.core.helper.CoreHelper
import us.zoom.core.helper.Logger2 as LogUtil
import us.zoom.libtools.glide.GlideHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.avatar.AvatarColors
import us.zoom.prism.drawable.ColorFillDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.message.send.getLastModified
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.BuddyPresenceHelper
import us.zoom.zmsg.view.mm.MessageItem

abstract class AvatarController(
    private val context: Context,
    private val avatarView: AvatarView
) : ChatContext {
    
    companion object {
        private const val TAG = "AvatarController"
    }
    
    /**
     * Jid last resolved by updateBuddyPresence; the delayed post and AvatarUiListener read it when
     * they run, so they use the latest value rather than the one current at scheduling.
     */
    private var currentJid: String? = null
    /**
     * The single pending Glide request, cleared by cancelAvatarRequest or by either listener
     * callback once the load ends.
     */
    private var avatarRequest: FutureTarget<Drawable>? = null
    /**
     * Used both to deliver loaded drawables to the view and to hold delayed subscription posts
     * tokened with this controller.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val uiListener = AvatarUiListener(this)

    abstract val presenceProvider: BuddyPresenceHelper

    init {
        // Listener registration follows window attachment, so presence callbacks arrive only while
        // the avatar is attached; the listener also removes itself if it fires after detachment.
        avatarView.setOnAttachStateChangeListener(object : AvatarView.AttachStateListener() {
            override fun onAttachedToWindow() {
                messengerInst.messengerUIListenerMgr.addListener(uiListener)
            }
            override fun onDetachedFromWindow() {
                messengerInst.messengerUIListenerMgr.removeListener(uiListener)
            }
        })
    }

    /**
     * 显示伙伴头像
     * @param contact 伙伴信息
     */
    fun showBuddyAvatar(contact: ZmBuddyMetaInfo) {
        showAvatar(contact)
    }


    /**
     * 更新头像用户状态
     * @param mBuddy 伙伴信息
     * @return void
     * */
    fun updateBuddyPresence(mBuddy: ZmBuddyMetaInfo?) {
        
        // The status is applied before any early return, so even a null buddy gets whatever badge
        // the resolver returns.
        val shape = presenceProvider.resolveBuddyPresence(context, mBuddy)
        avatarView.setPresenceStatus(shape)
        // An Empty status shows no badge, so no subscription is requested.
        if (shape is PresenceStatus.Empty) {
            return
        }
        if (mBuddy == null) {
            return
        }
        val instance = messengerInst;
        val zoomMessenger = instance.zoomMessenger 
        if (zoomMessenger == null) {
            return
        }
        var jid: String? = mBuddy.getJid()
        // A leading '!' is stripped before lookup, e.g. "!abc" is looked up as "abc".
        if (!jid.isNullOrEmpty() && jid[0] == '!') {
            jid = jid.substring(1)
        }
        val buddyWithJID = zoomMessenger.getBuddyWithJID(jid)
        if (buddyWithJID == null) {
            return
        }
        // Taken from the messenger's buddy record, not from mBuddy.
        currentJid = buddyWithJID.getJid()
        // Drops every pending subscription callback on this handler, so repeated calls within 200 ms
        // leave one subscription.
        mainHandler.removeCallbacksAndMessages(this);
        // On a poor connection nothing is scheduled; onConnectReturn subscribes currentJid once a
        // connect returns 0.
        if (zoomMessenger.isConnectionGood()) {
            // The token this matches removeCallbacksAndMessages above, and the 200 ms delay gives
            // later calls time to replace this post.
            mainHandler.postAtTime({
                instance.getPresenceManager().subscribePresence(currentJid)
            }, this, SystemClock.uptimeMillis() + 200)
        }

    }

    fun showPresence(presence: Int) {
        val status = presenceProvider.resolvePresence(context, presence);
        avatarView.setPresenceStatus(status)
    }

    fun showPresenceStatus(presence: Int,  presenceStatus: Int) {
        val status = presenceProvider.resolvePresenceWithStatus(context, presence, presenceStatus);
        avatarView.setPresenceStatus(status)
    }

    fun showAvatar(meta: ZmBuddyMetaInfo, item: MessageItem? = null) {
        renderAvatar(ChatAppHelper.buildAvatarParams(meta, item))
    }

    /**
     * 根据提供的参数设置并渲染头像，包括状态、名称、颜色和图标等。
     *
     * @param paramsBuilder 包含头像属性的参数构建器。
     */
    fun renderAvatar(paramsBuilder: AvatarParamsBuilder) {
        // Status 1 or 2 gives true, and that value is what setAccountDisabled receives below; any
        // other status, including 0, gives false.
        val isActiveStatus: Boolean = paramsBuilder.accountStatus == 1
                || paramsBuilder.accountStatus == 2

        // A resource image wins over URL and path, and any pending load is cancelled first so its
        // result is dropped.
        if (paramsBuilder.resourceId != -1) {
            cancelAvatarRequest()
            val drawable = ColorFillDrawable(context.getDrawable(paramsBuilder.resourceId))
            drawable.setColor(AvatarColors.getColorForSeed(context, paramsBuilder.colorSeed));
            avatarView.setAvatarDrawable(drawable)
        } else {
            // url.
            val iconUrl = paramsBuilder.iconUrl
            
            // A non-empty iconUrl takes precedence over localPath and skips path resolution.
            if (!iconUrl.isNullOrEmpty()) {
                loadAvatarImage(iconUrl, paramsBuilder.signature, true)
            } else {
                // local path.
                val localPath = paramsBuilder.localPath
                
                if (!localPath.isNullOrEmpty()) {
                    // Without a signature, the key comes from the modification time: lastModified
                    // 1700 gives "1700", while 0 falls back to getLastModified(localPath), so the
                    // key changes when the time changes.
                    var signature = paramsBuilder.signature; 
                    if (signature.isNullOrEmpty()) { 
                        signature = if (paramsBuilder.lastModified == 0L) {
                            getLastModified(localPath).toString();
                        } else {
                            paramsBuilder.lastModified.toString();
                        }
                    }
                    loadAvatarImage(localPath, signature, false)
                } else {
                    // default.
                    cancelAvatarRequest()
                    avatarView.setAvatarDrawable(null)
                }
            }
        }
        
        // Runs on every branch, so the name, color seed and account flag update even while an
        // image is still loading.
        avatarView.setNameAndColorSeed(paramsBuilder.screenName, paramsBuilder.colorSeed)
        avatarView.setAccountDisabled(isActiveStatus)
    }

    /**
     * With no request pending, this only resets the field; otherwise it cancels the future,
     * interrupting it if it is running, and releases it through GlideHelper.
     */
    private fun cancelAvatarRequest() {
        avatarRequest?.let {
            it.cancel(true)
            GlideHelper.clear(context, it)
        }
        avatarRequest = null
    }

    /**
     * 加载头像图片到视图中，支持URL和本地路径两种方式。
     *
     * @param url 头像图片的URL或本地路径。
     * @param signatureKey 用于签名的键值。
     * @param isRemote 是否为远程URL，若为false则为本地路径加载。
     */
    private fun loadAvatarImage(url: String?, signatureKey: String?, isRemote: Boolean) {
        // An empty input returns before the cancel below, leaving any earlier request running.
        if (url.isNullOrEmpty()) return
        
        // Only local paths go through resolveAvatarUrl; if it returns null, the current request is
        // also left untouched.
        val finalUrl = if (isRemote) url else resolveAvatarUrl(url)
        LogUtil.info("AvatarController", "[loadAvatar] finalUrl: %s", finalUrl)
        if (finalUrl.isNullOrEmpty()) return

        if (avatarRequest != null) {
            LogUtil.info("AvatarController", "[loadAvatar] Cancel previous request.")
        }
        cancelAvatarRequest()

        // Square request at the view's avatar size, keyed by signatureKey.
        avatarRequest = GlideHelper.loadDrawable(
            context,
            finalUrl,
            avatarView.getAvatarSize(),
            avatarView.getAvatarSize(),
            signatureKey,
            object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The view update is posted to the main handler instead of being done inside
                    // the callback.
                    mainHandler.post {
                        avatarView.setAvatarDrawable(resource)
                    }

                    avatarRequest = null
                    // Returning true tells Glide the result was handled, so it does not deliver it
                    // to a target itself.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtil.error(TAG, "[loadAvatar] load url failed, url: %s", finalUrl)
                    // On failure the view keeps its previous drawable.
                    avatarRequest = null
                    return true
                }
            }
        )
    }

    /**
     * 解析头像路径URL，确保路径存在，如果本地路径不存在则尝试使用预设前缀组合生成有效的URL。
     *
     * @param url 原始头像路径URL。
     * @return 解析后的有效头像URL。
     */
    private fun resolveAvatarUrl(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val trimmedUrl = url.trim { it <= ' ' }
        // 不是本地路径.
        if (trimmedUrl.startsWith("/") && !File(url).exists()) {
            val avatarPrefix = CoreHelper.getRootPath()
            if (!StringUtils.isEmptyOrNull(avatarPrefix)) {
                // 组合prefix和url.
                return avatarPrefix + trimmedUrl
            }
        }
        // Existing or relative paths are returned untrimmed.
        return url
    }


    /**
     * 一个静态辅助类，用于构建头像生成所需的参数集合。
     * 提供了多种方法来设置头像相关的属性，如昵称、颜色种子、本地路径、签名、图标URL等，
     * 并支持链式调用。
     */
    class AvatarParamsBuilder(val accountStatus: Int) {

        /** 头像上显示的名称文本。 */
        var screenName: String? = null
            /**
             * Setters are private, so values change only through the with* methods, each of which
             * returns this builder for chaining.
             */
            private set

        /** 用于生成颜色的种子字符串，确保颜色一致性。 */
        var colorSeed: String? = null
            private set

        /** 资源文件中的图像ID，-1表示不使用资源图。 */
        var resourceId: Int = -1
            private set

        /** 存储在设备上的图片的本地路径。 */
        var localPath: String? = null
            private set

        /** 在线找到的图片的URL地址。 */
        var iconUrl: String? = null
            private set

        /** 加载图片时使用的签名。 */
        var signature: String? = null
            private set

        /** 图片最后修改时间戳。可用于计算签名。 */
        var lastModified: Long = 0L
            /**
             * 0 makes renderAvatar fall back to getLastModified when no signature is set.
             */
            private set


        /**
         * 设置显示在头像上的名称及其颜色种子。
         *
         * @param name 显示名称
         * @param seed 颜色种子
         * @return 当前实例以支持链式调用
         */
        fun withNameAndSeed(name: String?, seed: String?) = apply {
            this.screenName = name
            this.colorSeed = seed
        }

        /**
         * 设置图片的本地存储路径。
         *
         * @param path 图片路径
         * @return 当前实例以支持链式调用
         */
        fun withLocalPath(path: String?) = apply { localPath = path }

        /**
         * 设置图像的签名。
         *
         * @param sig 签名
         * @return 当前实例以支持链式调用
         */
        fun withSignature(sig: String?) = apply { signature = sig }

        /**
         * 设置图像最后一次修改的时间戳。
         *
         * @param time 时间戳
         * @return 当前实例以支持链式调用
         */
        fun withLastModified(time: Long) = apply { lastModified = time }

        /**
         * 设置图像的URL地址。
         *
         * @param url 图像URL
         * @return 当前实例以支持链式调用
         */
        fun withIconUrl(url: String?) = apply { iconUrl = url }

        /**
         * 设置要使用的资源ID及对应的颜色种子。
         *
         * @param resId 资源ID
         * @param seed 颜色种子
         * @return 当前实例以支持链式调用
         */
        fun withResource(resId: Int, seed: String?) = apply {
            // Shares colorSeed with withNameAndSeed, so whichever is called last sets the seed.
            this.resourceId = resId
            this.colorSeed = seed
        }
    }
    /**
     * Holds the controller weakly, so registration does not keep a discarded controller alive.
     */
    private class AvatarUiListener(controller: AvatarController) : SimpleZoomMessengerUIListener() {
        
        val controllerRef = WeakReference(controller)
        
        override fun Indicate_TPV2_WillExpirePresence(
            subscribeKeys: List<String?>?,
            expiredReason: Int,
            messengerInst: MessengerInstance
        ) {
            val controller = controllerRef.get()
            // Only expiry reason 3 with a key list is handled.
            if (expiredReason != 3 || subscribeKeys == null) {
                return
            }
            // Runs before the controller check, so expired keys are passed on even when the
            // controller is gone or detached.
            messengerInst.getPresenceManager().handleExpiredPresence(subscribeKeys)
            // A collected controller or detached view makes this listener stale, so it unregisters
            // itself.
            if (controller == null || !controller.avatarView.isAttached()) {
                messengerInst.messengerUIListenerMgr.removeListener(this)
                return
            }
            // Subscribes again only if the controller's current jid is among the expired keys.
            if (subscribeKeys.contains(controller.currentJid)) {
                messengerInst.getPresenceManager().subscribePresence(controller.currentJid)
            }
        }
        
        override fun onConnectReturn(ret: Int, messengerInst: MessengerInstance) {
            val instance = messengerInst
            val controller = controllerRef.get()
            // ret 0 is treated as a successful connect, covering the subscription that
            // updateBuddyPresence skipped on a poor connection.
            if (ret == 0 && controller != null) {
                instance.getPresenceManager().subscribePresence(controller.currentJid)
            }
        }
    }
    
}
