package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** Asks to switch to a principle scene; with a null scene the reason decides. */
public class SwitchPrincipleSceneIntent implements ISwitchSceneIntent {
    public final PrincipleScene scene;
    public final SwitchPrincipleSceneReason reason;

    public SwitchPrincipleSceneIntent(PrincipleScene scene, SwitchPrincipleSceneReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "SwitchPrincipleSceneIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
