/*
 * Holds three int constants, 0, 1 and 2, named as ordinal positions.
 */
package us.zoom.internal.impl;

public interface BOConstants {

    final int FIRST = 0;

    final int SECOND = 1;

    final int THIRD = 2;
}
