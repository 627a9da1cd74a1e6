/*
 * Immutable pair of a message text and the `uniqIndex` value given to the constructor. `toString`
 * labels that value `uniqIndexWhoSend`.
 */
package us.zoom.feature.newbo.model;

public class BroadMessage {
  private final String message;

  private final long uniqIndex;

  public BroadMessage(String message, long uniqIndex) {
    this.message = message;
    this.uniqIndex = uniqIndex;
  }

  public String getMessage() {
    return message;
  }

  public long getUniqIndex() {
    return uniqIndex;
  }

  @Override
  public String toString() {
    return "ZmBOBroadMessage{"
        + "message='"
        + message
        + '\''
        + ", uniqIndexWhoSend="
        + uniqIndex
        + '}';
  }
}
