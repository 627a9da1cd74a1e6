/*
 * Reacts to IM login results and tells the UI whether to log in again automatically. For result 3,
 * unless the login app's ptLoginType is 97, it clears the saved login info, resets the login and
 * web sign-on state, and posts a Boolean to autoLoginResult. The login app is looked up once,
 * lazily, through ServiceBridge and may be null; in that case the reset calls are skipped but the
 * event is still posted.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.sign.SignLoginApp

class ZmLoginAppViewModel : ViewModel() {

    companion object {
        private const val TAG = "ZmLoginAppViewModel"
    }

    /**
     * This holds the time in milliseconds of the previous handled result-3 event, where 0 means
     * none has been handled yet.
     */
    private var lastLoginTime = 0L

    private val zmLoginApp: SignLoginApp? by lazy {
        ServiceBridge.getInstance()
            .getService(IZmSignService::class.java)
            ?.loginApp
    }

    private val autoLoginEvent: MutableLiveData<Boolean> = MutableLiveData()

    val autoLoginResult: LiveData<Boolean> = autoLoginEvent

    /**
     * 接收处理IM登录状态
     */
    fun onIMLogin(result: Long) {
        Logger2.e(TAG, "onIMLogin, result=%d", result)
        val imResult = result.toInt()
        if (imResult == 3)
        {
            // For ptLoginType 97 the saved info and status are left untouched and no event is
            // emitted.
            if (zmLoginApp?.ptLoginType == 97) {
                return
            }
            zmLoginApp?.setSavedLoginInfo("")
            zmLoginApp?.setLoginStatus(1)
            zmLoginApp?.setWebSignedOn(false)

            // 首次触发或距上次触发不足5秒时自动登录
            if (lastLoginTime != 0L && System.currentTimeMillis() - lastLoginTime >= 5000) {
                applyAutoLogin(false)
            } else {
                applyAutoLogin(true)
            }
            lastLoginTime = System.currentTimeMillis()
        }
    }

    /**
     * 自动再登录
     */
    private fun applyAutoLogin(autoLogin: Boolean) {
        zmLoginApp?.setNeedAutoLogin(true)
        // postValue may be called off the main thread. Several posts made before the main thread
        // runs can reach observers as only the last value.
        autoLoginEvent.postValue(autoLogin)
    }
}
