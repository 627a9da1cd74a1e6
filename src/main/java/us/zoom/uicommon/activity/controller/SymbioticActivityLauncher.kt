package us.zoom.uicommon.activity.controller

import android.content.Intent

/**
 * Lets a host start an activity and receive its result under requestCode.
 */
interface SymbioticActivityLauncher {
    /**
     * 启动 Activity 并等待结果。
     *
     * @param intent 启动的 Intent。
     * @param requestCode 请求码。
     */
    fun startSymbioticActivityForResult(intent: Intent, requestCode: Int)
}
