package us.zoom.feature.newbo.model;

/**
 * A labelled time span. Start and end are plain longs with no unit or ordering check; until set
 * they are 0 and the label is null.
 */
public class BOTimeRecord {
  private long startTime;
  private long endTime;

  private String label;

  /**
   * Sets label.
   *
   * @param label the label
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Gets start time.
   *
   * @return the start time
   */
  public long getStartTime() {
    return startTime;
  }

  /**
   * Gets label.
   *
   * @return the label
   */
  public String getLabel() {
    return label;
  }

  /**
   * Gets end time.
   *
   * @return the end time
   */
  public long getEndTime() {
    return endTime;
  }

  /**
   * Sets start time.
   *
   * @param startTime the start time
   */
  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  /**
   * Sets end time.
   *
   * @param endTime the end time
   */
  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }
}
