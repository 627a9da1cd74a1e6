/*
 * Describes one media stream as a mutable record of two strings, six ints and nine flags covering
 * audio, video, screen, chat, recording, mute, lock, visibility and activity. Every field has a
 * plain getter and setter that copy the value in or out with no checks, so null strings and any
 * int are accepted. Callers either start from the no-argument defaults and change single fields,
 * or pass all seventeen values at once to the full constructor.
 */
package us.zoom.telemetry.jni.entities;

public class MediaStreamInfo extends Object {
  private String name;
  private int level;
  private int weight;
  private String description;
  private boolean audioEnabled;
  private boolean videoEnabled;
  private boolean screenEnabled;
  private boolean chatEnabled;
  private int rank;
  private boolean recordEnabled;
  private boolean muted;
  private boolean locked;
  private boolean visible;
  private int total;
  private boolean active;
  private int priority;
  private int sequence;

  /**
   * Turns all nine flags on, including muted and locked, so a fresh instance reports itself muted
   * and locked until setMuted(false) or setLocked(false) is called; name and description stay null
   * and the six ints stay 0.
   */
  public MediaStreamInfo() {
    this.audioEnabled = true;
    this.videoEnabled = true;
    this.screenEnabled = true;
    this.chatEnabled = true;
    this.recordEnabled = true;
    this.muted = true;
    this.locked = true;
    this.visible = true;
    this.active = true;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  public int getWeight() {
    return weight;
  }

  public int getRank() {
    return rank;
  }

  /**
   * Returns null unless a name was set or passed to the full constructor.
   */
  public String getName() {
    return name;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public void setScreenEnabled(boolean screenEnabled) {
    this.screenEnabled = screenEnabled;
  }

  public boolean isChatEnabled() {
    return chatEnabled;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isAudioEnabled() {
    return audioEnabled;
  }

  public boolean isVideoEnabled() {
    return videoEnabled;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isRecordEnabled() {
    return recordEnabled;
  }

  public boolean isMuted() {
    return muted;
  }

  public boolean isScreenEnabled() {
    return screenEnabled;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  /**
   * Null by default, since only setDescription or the full constructor assigns it.
   */
  public String getDescription() {
    return description;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public void setVideoEnabled(boolean videoEnabled) {
    this.videoEnabled = videoEnabled;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setRecordEnabled(boolean recordEnabled) {
    this.recordEnabled = recordEnabled;
  }

  public int getSequence() {
    return sequence;
  }

  public boolean isLocked() {
    return locked;
  }

  public int getPriority() {
    return priority;
  }

  public void setChatEnabled(boolean chatEnabled) {
    this.chatEnabled = chatEnabled;
  }

  public int getTotal() {
    return total;
  }

  public void setAudioEnabled(boolean audioEnabled) {
    this.audioEnabled = audioEnabled;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setTotal(int total) {
    this.total = total;
  }

    /**
     * Takes values in field-declaration order; with seventeen positional arguments, adjacent ints
     * such as level and weight, and long runs of booleans, transposed arguments compile silently,
     * so match the order against the parameter names when calling it. Unlike the no-argument
     * constructor, nothing here defaults to true.
     */
    public  MediaStreamInfo(String name, int level, int weight, String description, boolean audioEnabled, boolean videoEnabled, boolean screenEnabled, boolean chatEnabled, int rank, boolean recordEnabled, boolean muted, boolean locked, boolean visible, int total, boolean active, int priority, int sequence) {
      this.name = name;
      this.level = level;
      this.weight = weight;
      this.description = description;
      this.audioEnabled = audioEnabled;
      this.videoEnabled = videoEnabled;
      this.screenEnabled = screenEnabled;
      this.chatEnabled = chatEnabled;
      this.rank = rank;
      this.recordEnabled = recordEnabled;
      this.muted = muted;
      this.locked = locked;
      this.visible = visible;
      this.total = total;
      this.active = active;
      this.priority = priority;
      this.sequence = sequence;
    }
}
