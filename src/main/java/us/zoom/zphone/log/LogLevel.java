/*
 * Declares four level-name strings, each equal to its constant name.
 */
package us.zoom.zphone.log;

public interface LogLevel {
    String INFO = "INFO";
    String DEBUG = "DEBUG";
    String WARNING = "WARNING";
    String ERROR = "ERROR";
}
