package us.zoom.switchscene.data;

/** Extra share states the scene logic keeps (annotation edit, remote control). */
public enum ExtralState {
    ShareExtralStateForEdit,
    ShareExtralStateForRemoteControl
}
