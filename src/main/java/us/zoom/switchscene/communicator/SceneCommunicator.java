package us.zoom.switchscene.communicator;

/** Told when the switch-scene view model it is bound to is cleared. */
public interface SceneCommunicator {
    void onCleared();
}
