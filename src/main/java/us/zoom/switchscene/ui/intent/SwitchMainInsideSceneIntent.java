package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/** Asks to switch the main inside scene; with a null scene the reason decides. */
public class SwitchMainInsideSceneIntent implements ISwitchSceneIntent {
    public final MainInsideScene scene;
    public final SwitchMainInsideSceneReason reason;

    public SwitchMainInsideSceneIntent(MainInsideScene scene, SwitchMainInsideSceneReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "SwitchMainInsideSceneIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
