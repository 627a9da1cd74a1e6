/*
 * Builds the JavaScript strings the bridge evaluates: a host object that wraps the native
 * interface, a guarded call to the page's init hook, and a call that delivers host messages to the
 * page's listener.
 */
package com.belrozo.videobox.webwb.webview

/**
 * 注入js脚本，给js提供host侧接口与事件
 */
object WebWbJsScripts {
    @JvmStatic
    fun buildCallbackScript(jsMessage: String): String {
        // jsMessage is inserted verbatim as the argument, so it must already be a JavaScript
        // expression. For example, {"a":1} gives window.callbackFunc({"a":1}).
        return String.format("window.callbackFunc(%s)", jsMessage)
    }

    /**
     * js脚本，给js提供host侧接口与事件
     */
    fun buildHostScript(jsName: String): String {
        // With jsName WhiteboardHostInterface, send(m) becomes WhiteboardHostInterface.send(m).
        // getVersion parses the native return value as JSON. setListener stores the function where
        // buildCallbackScript calls it and also passes the function's source text to the native
        // side.
        val result = """
            window.whiteboardHost = {
                getVersion: function() {
                    var version = ${jsName}.getVersion();
                    return JSON.parse(version);
                },        
            
                send: function(message) {
                    ${jsName}.send(message);
                },
            
                setListener: function(callbackFunc) {
                    window.callbackFunc = callbackFunc;
                    ${jsName}.setListener(callbackFunc.toString());
                }
            }
        """
        return result
    }

    fun buildInitScript(): String {
        // The try/catch means a page without onJsInitd only logs console warnings.
        val result = """
        try {
          window.onJsInitd();
        } catch (e) {
          console.warn("android try to invoke 'onJsInitd', but failed");
          console.warn(e);
        }
        """
        return result
    }
}
