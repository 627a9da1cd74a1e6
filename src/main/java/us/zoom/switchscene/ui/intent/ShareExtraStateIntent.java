package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.ExtralState;

/** Sets an extra share state (its value is a Boolean for the known states). */
public class ShareExtraStateIntent implements ISwitchSceneIntent {
    public final ExtralState state;
    public final Object value;

    public ShareExtraStateIntent(ExtralState state, Object value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ShareExtraStateIntent{state=" + state + ", value=" + value + "}";
    }
}
