/*
 * Lists the native functions the page can call. Each has a bit-flag id, the name the page sends as
 * functionName, and the JsApi that handles it. JsApiViewModel looks names up here, and the page
 * headers advertise the combined ids.
 */
package us.zoom.zapp.onzoom.common;

import us.zoom.zapp.onzoom.common.jsapi.CidDidApi;
import us.zoom.zapp.onzoom.common.jsapi.CloseVcApi;
import us.zoom.zapp.onzoom.common.jsapi.EmptyApi;
import us.zoom.zapp.onzoom.common.jsapi.GuestAuthApi;
import us.zoom.zapp.onzoom.common.jsapi.GuestJoinApi;
import us.zoom.zapp.onzoom.common.jsapi.LoginCloseApi;
import us.zoom.zapp.onzoom.common.jsapi.LoginCustomApi;
import us.zoom.zapp.onzoom.common.jsapi.OpenUrlApi;
import us.zoom.zapp.onzoom.common.jsapi.RawJsonApi;
import us.zoom.zapp.onzoom.common.jsapi.TrayJoinApi;
import us.zoom.zapp.onzoom.common.jsapi.UrlApi;

/**
 * JS -> Native 回调列表
 */
public enum ZEJsApiRegister {

    // 关闭当前页面
    CLOSE_WINDOW(1L, "closeWindow", new EmptyApi()),

    // 跳转到登录页面
    JUMP_TO_SIGN_IN(2L, "jumpToClientSignIn", new LoginCustomApi()),

    /*
        请求设备信息
     */
    GET_DEVICE_INFO(4L, "getDeviceInfo", new CidDidApi()),

    /*
        调用原生加入 onzoom 会议
     */
    CALL_NATIVE_JOIN_ZE_MEETING(8L, "callNativeJoinZeMeeting", new TrayJoinApi()),

    /*
        设置头部样式
     */
    SET_HYBRID_HEADER(16L, "setHybridHeader", new RawJsonApi()),

    JUMP_TO_CLIENT_JOIN_WITH_AUTHENTICATION_INFO(32L, "jumpToClientJoinWithAuthenticationInfo", new GuestJoinApi()),

    /*
        打开系统浏览器
     */
    OPEN_URL_IN_BROWSER(64L, "openUrl", new OpenUrlApi()),


    /*
        跳转到登录页面
     */
    JUMP_TO_SIGN_IN_MULT_PARAMS(128L, "jumpToClientSignInMultParams", new LoginCloseApi()),

    /*
        调用原生加入 onzoom 会议
        参数传 status 0 不关闭
     */
    CALL_NATIVE_JOIN_ZE_MEETING_MULT_PARAMS(256L, "callNativeJoinZeMeetingMultParams", new CloseVcApi()),

    /*
     * 临时保存客人认证信息
     */
    CALL_NATIVE_STASH_GUEST_AUTHENTICATION_INFO(512L, "stashGuestAuthenticationInfo", new GuestAuthApi()),

    // 重新载入 url
    CALL_NATIVE_RELOAD_URL(1024L, "reLoadUrl", new UrlApi()),

    ;

    /**
     * Exactly one JsApi object exists per constant, and every caller shares it.
     */
    private final transient JsApi jsApi;

    /**
     * The ids are distinct powers of two from 1 to 1024, so they combine into one mask.
     */
    private final long id;

    private final String funcName;



    ZEJsApiRegister(long id, String funcName, JsApi jsApi) {
        this.id = id;
        this.funcName = funcName;
        this.jsApi = jsApi;
    }

    public String getFuncName() {
        return funcName;
    }

    public long getId() {
        return id;
    }

    public JsApi getJsApi() {
        return jsApi;
    }


    /**
     * ORs every id: 1+2+4+...+1024 = 2047. A new constant needs an unused power of two and must
     * also be added here, or the clientActionOptions header will not include it.
     */
    public static long getAllIds() {
        return CLOSE_WINDOW.id | JUMP_TO_SIGN_IN.id | GET_DEVICE_INFO.id |
                CALL_NATIVE_JOIN_ZE_MEETING.id | SET_HYBRID_HEADER.id |
                JUMP_TO_CLIENT_JOIN_WITH_AUTHENTICATION_INFO.id |
                OPEN_URL_IN_BROWSER.id | JUMP_TO_SIGN_IN_MULT_PARAMS.id |
                CALL_NATIVE_JOIN_ZE_MEETING_MULT_PARAMS.id |
                CALL_NATIVE_STASH_GUEST_AUTHENTICATION_INFO.id |
                CALL_NATIVE_RELOAD_URL.id;
    }


    // 根据功能名称，返回功能枚举对象
    public static ZEJsApiRegister getRegister(String funcName) {
        // Linear scan with an exact, case-sensitive match. A null or unknown name returns null.
        ZEJsApiRegister[] all = values();

        for (ZEJsApiRegister registor : all) {
            if (registor.funcName.equals(funcName)) {
                return registor;
            }
        }

        return null;
    }
}
