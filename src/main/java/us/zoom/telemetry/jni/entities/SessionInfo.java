/*
 * Holds a session's label, size, position and enabled flag as plain mutable fields with matching
 * accessors.
 */
package us.zoom.telemetry.jni.entities;

public class SessionInfo extends Object {
  private String label;
  private int size;
  private int position;
  private boolean enabled;

  /**
   * Position starts at -1 rather than 0, so a fresh instance never reports index 0 until one is
   * set; enabled starts true and label null.
   */
  public SessionInfo() {
    this.position = -1;
    this.enabled = true;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getSize() {
    return size;
  }

  public String getLabel() {
    return label;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public int getPosition() {
    return position;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setPosition(int position) {
    this.position = position;
  }

    public  SessionInfo(String label, int size, int position, boolean enabled) {
      this.label = label;
      this.size = size;
      this.position = position;
      this.enabled = enabled;
    }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
