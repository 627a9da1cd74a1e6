/*
 * Maps each JS function name to one handler instance, created with the enum constant and shared by
 * every caller of that function.
 */
package us.zoom.unite.jsapi;

public enum UniteJsApiRegister {
    CLOSE_WEBVIEW("webview.closeWebview", new CloseWebviewApi()),
    OPEN_LINK_IN_BROWSER("common.openLinkInBrowser", new OpenLinkApi()),
    CLIPBOARD_READ("clipboard.read", new ClipboardReadApi()),
    CLIPBOARD_WRITE("clipboard.write", new ClipboardWriteApi());
    private final transient JsApi jsApi;
    private final String funcName;

    UniteJsApiRegister(String funcName, JsApi jsApi) {
        this.funcName = funcName;
        this.jsApi = jsApi;
    }


    /**
     * Matches the exact name by linear search; an unknown or null name returns null, so callers
     * must check the result before calling getJsApi.
     */
    public static UniteJsApiRegister getRegister(String funcName) {
        for (UniteJsApiRegister register : values()) {
            if (register.funcName.equals(funcName)) {
                return register;
            }
        }
        return null;
    }

    public String getFuncName() {
        return funcName;
    }

    public JsApi getJsApi() {
        return jsApi;
    }

}
