/*
 * Picks which audio-route manager the SIP call code should use. getAudioRouteMgr re-reads the call
 * manager's connection setting on every call. It returns the connection audio manager when that
 * setting is enabled, otherwise the phone-state manager.
 */
package us.zoom.zphone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.zoom.core.helper.Logger2;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.zphone.server.BaseSipAudioManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneStateManager;

/**
 * 工厂类，创建SIP音频输出管理实例
 */
public class SipAudioRouteMgrFactory {

    private static SipAudioRouteMgrFactory instance;

    // 1: SipConnectionAudioManager，0: PhoneStateManager
    private int curAudioRouteType = 0;

    private final String TAG = "SipAudioMgrFactory";

    private SipAudioRouteMgrFactory() {

    }

    /**
     * 更新目前使用哪套音频输出管理实例
     */
    private void checkAudioRouteType() {
        curAudioRouteType = CmmSIPCallManager.getInstance().isConnectionEnabled() ? 1 : 0;
        Logger2.e(TAG, "checkAudioRouteType," + "mCurAudioRouteType:" + curAudioRouteType);
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    public synchronized static SipAudioRouteMgrFactory getInstance() {
        if (instance == null) {
            instance = new SipAudioRouteMgrFactory();
        }
        return instance;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SipAudioSourceType {}

    /**
     * 获取当前有效的音频输出管理实例
     */
    public BaseSipAudioManager getAudioRouteMgr() {
        // Recomputed on each call, so a change to the connection setting takes effect the next
        // time a manager is requested.
        checkAudioRouteType();
        if(curAudioRouteType == 1) {
            return SipConnectionAudioManager.INSTANCE;
        } else {
            return PhoneStateManager.getInstance();
        }
    }

    /**
     * Returns the value from the last getAudioRouteMgr call, or 0 before any call; it does not
     * re-check the setting.
     */
    public int getCurAudioRouteType() {
        return curAudioRouteType;
    }
}
