package us.zoom.switchscene.usecase.sceneinfo.provider;

/** The meeting instance kind whose main inside scenes are offered. */
public enum InstanceType {
    Default
}
