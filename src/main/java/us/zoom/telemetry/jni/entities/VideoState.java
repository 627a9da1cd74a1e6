/*
 * Records the display state of one video as a mutable set of twenty-one fields: six ints for
 * width, height, depth, count, rank and duration, and fifteen flags such as recording, sharing,
 * paused and hidden. Each field has one getter and one setter that store the value as given, with
 * no validation and no link between fields, so for example paused and live can both be true.
 * Instances come either from the no-argument constructor plus setters or from the full constructor
 * in a single call.
 */
package us.zoom.telemetry.jni.entities;

public class VideoState extends Object {
  private boolean active;
  private int width;
  private boolean recording;
  private boolean audioOn;
  private int depth;
  private boolean mirrored;
  private int height;
  private boolean sharing;
  private boolean streaming;
  private boolean highlighted;
  private boolean focused;
  private boolean hidden;
  private boolean scaled;
  private int count;
  private boolean locked;
  private boolean selected;
  private boolean live;
  private boolean paused;
  private int rank;
  private boolean enabled;
  private int duration;

  /**
   * Sets every flag to true, including hidden, paused and locked, so a fresh state reports hidden
   * and paused at once; width, height, depth, rank and duration are set to 0 explicitly, while
   * count is not assigned and keeps Java's default of 0.
   */
  public VideoState() {
    this.active = true;
    this.width = 0;
    this.recording = true;
    this.audioOn = true;
    this.depth = 0;
    this.mirrored = true;
    this.height = 0;
    this.sharing = true;
    this.streaming = true;
    this.highlighted = true;
    this.focused = true;
    this.hidden = true;
    this.scaled = true;
    this.locked = true;
    this.selected = true;
    this.live = true;
    this.paused = true;
    this.rank = 0;
    this.enabled = true;
    this.duration = 0;
  }
  
  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setRecording(boolean recording) {
    this.recording = recording;
  }

  public void setLive(boolean live) {
    this.live = live;
  }

  public int getCount() {
    return count;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public void setMirrored(boolean mirrored) {
    this.mirrored = mirrored;
  }

  public boolean isSharing() {
    return sharing;
  }

  public boolean isRecording() {
    return recording;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public void setAudioOn(boolean audioOn) {
    this.audioOn = audioOn;
  }

  public boolean isMirrored() {
    return mirrored;
  }

  public void setStreaming(boolean streaming) {
    this.streaming = streaming;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isAudioOn() {
    return audioOn;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isStreaming() {
    return streaming;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Width and height are independent ints; nothing keeps them non-negative or in proportion.
   */
  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getDepth() {
    return depth;
  }

  public int getDuration() {
    return duration;
  }

  /**
   * Besides the full constructor, this is the only way to give count a value other than 0.
   */
  public void setCount(int count) {
    this.count = count;
  }

  public int getRank() {
    return rank;
  }

  public boolean isScaled() {
    return scaled;
  }

  public void setFocused(boolean focused) {
    this.focused = focused;
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public boolean isLive() {
    return live;
  }

  public boolean isLocked() {
    return locked;
  }

  public boolean isPaused() {
    return paused;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isFocused() {
    return focused;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setScaled(boolean scaled) {
    this.scaled = scaled;
  }

  public void setSharing(boolean sharing) {
    this.sharing = sharing;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

    /**
     * Assigns all twenty-one fields in declaration order; width, depth and height sit at positions
     * 2, 5 and 7 among booleans, so swapping width and height in a call compiles but stores a
     * transposed size. No flag defaults to true here, unlike the no-argument constructor.
     */
    public  VideoState(boolean active, int width, boolean recording, boolean audioOn, int depth, boolean mirrored, int height, boolean sharing, boolean streaming, boolean highlighted, boolean focused, boolean hidden, boolean scaled, int count, boolean locked, boolean selected, boolean live, boolean paused, int rank, boolean enabled, int duration) {
      this.active = active;
      this.width = width;
      this.recording = recording;
      this.audioOn = audioOn;
      this.depth = depth;
      this.mirrored = mirrored;
      this.height = height;
      this.sharing = sharing;
      this.streaming = streaming;
      this.highlighted = highlighted;
      this.focused = focused;
      this.hidden = hidden;
      this.scaled = scaled;
      this.count = count;
      this.locked = locked;
      this.selected = selected;
      this.live = live;
      this.paused = paused;
      this.rank = rank;
      this.enabled = enabled;
      this.duration = duration;
    }
}
