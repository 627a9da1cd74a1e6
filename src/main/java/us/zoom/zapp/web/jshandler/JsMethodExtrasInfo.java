/*
 * Decodes a protobuf JsMethodExtras message into a mutable holder describing one
 * JavaScript-to-native call: the calling app, page URL, webview, running environment, call id,
 * module, function name and JSON arguments. The constructor parses the bytes once and copies every
 * field. Setters let callers overwrite most fields afterwards. The raw argument JSON has only a
 * package-private getter, so only code in this package, such as the dispatcher, reads it.
 */
package us.zoom.zapp.web.jshandler;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.zapp.protos.ZappProtos;

public class JsMethodExtrasInfo {
  private String appId;
  
  private String appName;
  
  private String curUrl;
  
  private String webviewId;
  
  private int runningEnv;
  
  private String jsCallId;
  
  private String moduleName;
  
  private String funcName;
  
  /**
   * Kept as the unparsed JSON text; the dispatcher decodes it per parameter type.
   */
  private String argsJson;
  
  /**
   * Throws InvalidProtocolBufferException on malformed bytes, and no object is built. Generated
   * protobuf getters return the field default for unset fields (empty string, 0), so after
   * construction no field is null.
   */
  public JsMethodExtrasInfo(byte[] data) throws InvalidProtocolBufferException {
    ZappProtos.JsMethodExtras jsMethodExtras = ZappProtos.JsMethodExtras.parseFrom(data);
    this.appId = jsMethodExtras.getAppId();
    this.appName = jsMethodExtras.getAppName();
    this.curUrl = jsMethodExtras.getCurUrl();
    this.webviewId = jsMethodExtras.getWebviewId();
    this.runningEnv = jsMethodExtras.getRunningEnv();
    this.jsCallId = jsMethodExtras.getJsCallId();
    this.moduleName = jsMethodExtras.getModuleName();
    this.funcName = jsMethodExtras.getFuncName();
    this.argsJson = jsMethodExtras.getArgsJson();
  }
  
  public String getAppId() {
    return this.appId;
  }
  
  public String getAppName() {
    return this.appName;
  }
  
  public void setCurUrl(String curUrl) {
    this.curUrl = curUrl;
  }
  
  public String getCurUrl() {
    return this.curUrl;
  }
  
  public void setJsCallId(String jsCallId) {
    this.jsCallId = jsCallId;
  }
  
  public String getJsCallId() {
    return this.jsCallId;
  }
  
  public void setWebviewId(String webviewId) {
    this.webviewId = webviewId;
  }
  
  public int getRunningEnv() {
    return this.runningEnv;
  }
  
  public String getWebviewId() {
    return this.webviewId;
  }
  
  @Override
  public String toString() {
    // Prints every field, including the full URL and argument JSON, because the dispatcher logs
    // this string for each call.
    return "JsMethodExtras{appId='" + this.appId + '\'' + ", appName='" + this.appName + '\'' + ", curUrl='" + this.curUrl + '\'' + ", webviewId='" + this.webviewId + '\'' + ", runningEnv=" + this.runningEnv + ", jsCallId='" + this.jsCallId + '\'' + ", moudleName='" + this.moduleName + '\'' + ", funcName='" + this.funcName + '\'' + ", argsJson='" + this.argsJson + '\'' + '}';
  }
  
  public void setAppId(String appId) {
    this.appId = appId;
  }
  
  public void setAppName(String appName) {
    this.appName = appName;
  }
  
  /**
   * Package-private, unlike the other getters, so the raw arguments are read only inside this
   * package.
   */
  String getArgsJson() {
    return this.argsJson;
  }
  
  public void setFuncName(String funcName) {
    this.funcName = funcName;
  }
  
  public String getFuncName() {
    return this.funcName;
  }
  
  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }
  
  public String getModuleName() {
    return this.moduleName;
  }
  
  public void setRunningEnv(int runningEnv) {
    this.runningEnv = runningEnv;
  }
}
