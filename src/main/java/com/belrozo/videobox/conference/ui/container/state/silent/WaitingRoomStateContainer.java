package com.belrozo.videobox.conference.ui.container.state.silent;

/**
 * The silent mode state shown while the user waits in the waiting room. SilentStateContainer binds
 * it to vWaitingRoomView and drives it only through the base members (content visibility, updateUI,
 * updatePadding, uninit).
 */
public class WaitingRoomStateContainer extends BaseSilentContainer {

    @Override
    protected String getLogTag() {
        return "ZmWaitingRoomStateContainer";
    }
}
