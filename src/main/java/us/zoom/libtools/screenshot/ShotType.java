package us.zoom.libtools.screenshot;

/**
 * How shots are taken: LOOP keeps shooting at the configured interval.
 */
public enum ShotType {
    LOOP
}
