/*
 * Carries only a final reason and no target scene. toString prints, e.g.,
 * RefreshSceneIntent{reason=ExitImmersive}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.RefreshSceneReason;

/** Asks to refresh the current scenes. */
public class RefreshSceneIntent implements ISwitchSceneIntent {
    public final RefreshSceneReason reason;

    public RefreshSceneIntent(RefreshSceneReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "RefreshSceneIntent{reason=" + reason + "}";
    }
}
