package com.belrozo.videobox.conference.module.status;

/**
 * Green room state of the meeting screen: whether the user in the green room views the meeting's presentation
 * (the "watch" prompt was tapped) instead of the backstage.
 */
public class GreenRoomState implements StatusComponent {

    private boolean viewPresenting = false;

    private boolean keptAfterRelease = false;

    /**
     * @param viewPresenting whether the presentation is viewed now.
     * @param keepAfterRelease whether the state survives the release of the meeting's state (a move between the
     *                         green room and the meeting keeps it).
     */
    public void setViewPresenting(boolean viewPresenting, boolean keepAfterRelease) {
        this.viewPresenting = viewPresenting;
        this.keptAfterRelease = keepAfterRelease;
    }

    public boolean isViewPresenting() {
        return viewPresenting;
    }

    /** Viewing ends with the meeting's state unless it was kept. */
    @Override
    public void release() {
        if (!keptAfterRelease) {
            viewPresenting = false;
        }
        keptAfterRelease = false;
    }
}
