/*
 * Holds one snapshot of media statistics as plain mutable fields: four ints for latency, bitrate,
 * fps, height and packet loss, and flags for enabled, muted, keyframe, dropped and encrypted. Each
 * field has one getter and one setter that store or return the value unchanged, with no range
 * check, so negative or out-of-range numbers pass through. Instances are either built empty and
 * filled by setters, or built in one call through the ten-argument constructor.
 */
package us.zoom.telemetry.jni.entities;

public class MediaStats extends Object {
  private boolean enabled;
  private int latency;
  private boolean muted;
  private int bitrate;
  private int fps;
  private int height;
  private int packetLoss;
  private boolean keyframe;
  private boolean dropped;
  private boolean encrypted;

  /**
   * Starts enabled, with every other flag false and bitrate and packet loss at zero; latency, fps
   * and height are not assigned here and keep Java's default of 0.
   */
  public MediaStats() {
    this.enabled = true;
    this.muted = false;
    this.bitrate = 0;
    this.packetLoss = 0;
    this.keyframe = false;
    this.dropped = false;
    this.encrypted = false;
  }
  
  public int getHeight() {
    return height;
  }

  public int getBitrate() {
    return bitrate;
  }

  public int getFps() {
    return fps;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isDropped() {
    return dropped;
  }

  public boolean isKeyframe() {
    return keyframe;
  }

  public boolean isEncrypted() {
    return encrypted;
  }

  public boolean isMuted() {
    return muted;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setBitrate(int bitrate) {
    this.bitrate = bitrate;
  }

  public void setFps(int fps) {
    this.fps = fps;
  }

  public int getPacketLoss() {
    return packetLoss;
  }

  public int getLatency() {
    return latency;
  }

  public void setDropped(boolean dropped) {
    this.dropped = dropped;
  }

  public void setKeyframe(boolean keyframe) {
    this.keyframe = keyframe;
  }

  public void setEncrypted(boolean encrypted) {
    this.encrypted = encrypted;
  }

  public void setPacketLoss(int packetLoss) {
    this.packetLoss = packetLoss;
  }

  public void setLatency(int latency) {
    this.latency = latency;
  }

    /**
     * Assigns all ten fields in parameter order; ints and booleans are interleaved, so swapping
     * two same-typed arguments still compiles but stores the wrong stat.
     */
    public  MediaStats(boolean enabled, int latency, boolean muted, int bitrate, int fps, int height, int packetLoss, boolean keyframe, boolean dropped, boolean encrypted) {
      this.enabled = enabled;
      this.latency = latency;
      this.muted = muted;
      this.bitrate = bitrate;
      this.fps = fps;
      this.height = height;
      this.packetLoss = packetLoss;
      this.keyframe = keyframe;
      this.dropped = dropped;
      this.encrypted = encrypted;
    }
}
