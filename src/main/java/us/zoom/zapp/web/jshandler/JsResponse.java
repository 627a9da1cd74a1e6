/*
 * Result envelope that JsMethodManager serializes with Gson for each JavaScript call: a numeric
 * status code, an optional data string holding already-serialized JSON, and an optional message.
 */
package us.zoom.zapp.web.jshandler;

public class JsResponse {
  /**
   * The only codes the dispatcher uses are 0, 10001, 10002 and 10008.
   */
  public static final int CODE_OK = 0;
  
  public static final int CODE_INVOKE_ERROR = 10001;
  
  public static final int CODE_PARSE_ERROR = 10002;
  
  public static final int CODE_UNKNOWN_METHOD = 10008;
  
  private int code;
  
  private String data;
  
  private String message;
  
  /**
   * Data and message start as null; Gson omits null fields by default, so a plain success
   * serializes as just the code.
   */
  public JsResponse(int code) {
    this.code = code;
    this.data = null;
    this.message = null;
  }
  
  public int getCode() {
    return this.code;
  }
  
  public void setData(String data) {
    this.data = data;
  }
  
  public String getData() {
    return this.data;
  }
  
  public void setCode(int code) {
    this.code = code;
  }
  
  public String getMessage() {
    return this.message;
  }
  
  public void setMessage(String message) {
    this.message = message;
  }
  
  public JsResponse(int code, String data, String message) {
    this.code = code;
    this.message = message;
    this.data = data;
  }
}
