package us.zoom.zimmsg.viewmodel

import android.content.ClipboardManager

/**
 * 深度链接剪切板功能的接口监听回调
 */
interface DeepLinkClipboardListener {

    /** 提供剪切板功能的监听注册 */
    val clipboardManager: ClipboardManager?
}
