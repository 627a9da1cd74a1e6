/*
 * Two plain flags, both false until set. Each setter overwrites its flag outright, nothing is
 * synchronized, and the values last only as long as this object.
 */
package us.zoom.switchscene.datasource;

/** The share modes the scene logic remembers: annotation editing and remote control. */
public class SceneCacheDataSource {
    private boolean inShareEditMode;
    private boolean inShareRemoteControlMode;

    public boolean isInShareEditMode() {
        return inShareEditMode;
    }

    public void setShareEditMode(boolean inShareEditMode) {
        this.inShareEditMode = inShareEditMode;
    }

    public boolean isInShareRemoteControlMode() {
        return inShareRemoteControlMode;
    }

    public void setShareRemoteControlMode(boolean inShareRemoteControlMode) {
        this.inShareRemoteControlMode = inShareRemoteControlMode;
    }
}
