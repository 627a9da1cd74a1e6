/*
 * One 3D avatar image, identified by the int that getIndex returns.
 */
package us.zoom.sdk;

public interface I3DAvatarImageInfo {
    int getIndex();
}
