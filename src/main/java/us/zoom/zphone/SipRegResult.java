/*
 * Wraps a registration result proto and classifies its status: 4 counts as registered, 0 as
 * unregistered and 3 as failed.
 */
package us.zoom.zphone;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class SipRegResult {

  private int regStatus;
  private int respCode;
  private String respDesc;
  private String respCodeDetail;

  public SipRegResult(PhoneProtos.CmmSIPCallRegResultProto proto) {
    if(proto != null) {
      regStatus = proto.getRegStatus();
      respCode = proto.getRespCode();
      respDesc = proto.getRespDesc();
      respCodeDetail = proto.getRespCodeDetail();
    } else {
      // -1024 matches none of the statuses tested below, so a result built from a null proto is
      // neither active, registered, unregistered nor failed.
      regStatus = -1024;
      respCode = -1;
      respDesc = "";
      respCodeDetail = "";
    }
  }

  public int getRegStatus() {
    return regStatus;
  }

  public int getRespCode() {
    return respCode;
  }

  public String getRespCodeDetail() {
    return respCodeDetail;
  }

  public String getRespDesc() {
    return respDesc;
  }

  /**
   * Status 1 counts as active along with 4 and 0; a failed status of 3 does not.
   */
  public boolean isActive() {
    return getRegStatus() == 4 ||
        getRegStatus() == 0 ||
        getRegStatus() == 1;
  }

  public boolean isRegistered() {
    return getRegStatus() == 4;
  }

  public boolean isUnregistered() {
    return getRegStatus() == 0;
  }

  public boolean isFailed() {
    return getRegStatus() == 3;
  }

  public void setRegStatus(int regStatus) {
    this.regStatus = regStatus;
  }

  public void setRespCode(int respCode) {
    this.respCode = respCode;
  }

  public void setRespCodeDetail(String respCodeDetail) {
    this.respCodeDetail = respCodeDetail;
  }

  public void setRespDesc(String respDesc) {
    this.respDesc = respDesc;
  }
}
