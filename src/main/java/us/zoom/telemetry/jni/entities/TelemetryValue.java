/*
 * Wraps one mutable int; the no-argument constructor leaves it at Java's default of 0.
 */
package us.zoom.telemetry.jni.entities;

public class TelemetryValue extends Object {
  private int value;

  public TelemetryValue() {
  }
  
  public int getValue() {
    return value;
  }

  public  TelemetryValue(int value) {
    this.value = value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
