/*
 * Mutable record of one SIP call's identity and status: type, item id, peer name, SIP URI, caller
 * number, anonymity, mute, state and start time. update and copyFrom set only the six identity
 * fields. reset clears those fields along with state and start time.
 */
package us.zoom.zphone;

public class SipCallInfo {

  private int callType;
  private String callId; // callItem id
  private String peerName; // caller id name
  private String peerUri; // sip uri
  private String callerId; // caller id number

  // the state of the call
  private int callState;
  // the start time of the call
  private long startTime;

  private boolean anonymous;
  private boolean muted;

  public SipCallInfo() {
  }

  /**
   * A null source is ignored; callState, startTime and muted are not copied and keep their current
   * values.
   */
  public void copyFrom(SipCallInfo sipCallInfo) {
    if (sipCallInfo == null) return;

    update(sipCallInfo.callType, sipCallInfo.callId, sipCallInfo.peerName,
        sipCallInfo.peerUri, sipCallInfo.callerId, sipCallInfo.anonymous);
  }

  /**
   * Writes the same field as setAnonymous.
   */
  public void setAnonymousFlag(boolean anonymous) {
    this.anonymous = anonymous;
  }

  /**
   * The SIP URI accessors read and write peerUri.
   */
  public void setSipUri(String sipUri) {
    this.peerUri = sipUri;
  }

  public void setPeerName(String peerName) {
    this.peerName = peerName;
  }

  public String getCallerId() {
    return callerId;
  }

  public String getSipUri() {
    return peerUri;
  }

  public String getPeerName() {
    return peerName;
  }

  public boolean isAnonymous() {
    return anonymous;
  }

  public boolean isMuted() {
    return muted;
  }

  /**
   * Uses -1 as the no-value marker for callType and callState and 0 for startTime; muted is left
   * unchanged.
   */
  public void reset() {
    callType = -1;
    callId = null;
    peerName = null;
    peerUri = null;
    callerId = null;
    anonymous = false;
    startTime = 0;
    callState = -1;
  }

  /**
   * Replaces all six identity fields at once, nulls included, so pass the current values for any
   * field that should stay.
   */
  public void update(int callType, String callId, String peerName, String peerUri, String callerId,
      boolean anonymous) {
    this.callType = callType;
    this.callId = callId;
    this.peerName = peerName;
    this.peerUri = peerUri;
    this.callerId = callerId;
    this.anonymous = anonymous;
  }

  public void setCallerId(String callerId) {
    this.callerId = callerId;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public int getCallState() {
    return callState;
  }

  public int getCallType() {
    return callType;
  }

  public long getStartTime() {
    return startTime;
  }


  public void setCallState(int callState) {
    this.callState = callState;
  }

  public String getCallId() {
    return callId;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public void setCallType(int callType) {
    this.callType = callType;
  }

  public void setAnonymous(boolean anonymous) {
    this.anonymous = anonymous;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }
}
