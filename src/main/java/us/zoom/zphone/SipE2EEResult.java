/*
 * Copies the return code, description and security code out of an E2EE result proto; the proto
 * must be non-null.
 */
package us.zoom.zphone;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class SipE2EEResult {

  private int retCode;
  private String desc;
  private String securityCode;

  public SipE2EEResult(PhoneProtos.CmmSIPCallE2EEResultProto proto) {
    this.retCode = proto.getRetCode();
    this.desc = proto.getDesc();
    this.securityCode = proto.getSecurityCode();
  }

  public String getDesc() {
    return desc;
  }

  public int getRetCode() {
    return retCode;
  }

  public String getSecurityCode() {
    return securityCode;
  }
}
