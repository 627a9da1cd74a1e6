/*
 * Carries two public final fields, the scene and the reason for its switch, which are set once in
 * the constructor with no null check. toString joins both, so a null field prints as the text
 * null.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.SignLanguageInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;

/** Reports that a sign-language inside scene was switched to. */
public class SignLanguageInsideSceneSwitchedIntent implements ISwitchSceneIntent {
    public final SignLanguageInsideScene scene;
    public final SignLanguageInsideSceneSwitchedReason reason;

    public SignLanguageInsideSceneSwitchedIntent(SignLanguageInsideScene scene, SignLanguageInsideSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "SignLanguageInsideSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
