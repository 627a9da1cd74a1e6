/*
 * The constructor turns an optional principle scene and an inside scene into the matching
 * single-scene intents, each tagged with a CompositeIntent reason. It keeps the caller's
 * SwitchSceneReason for the pair as a whole, and either part can end up null.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** Asks to switch to a principle scene and to a scene inside it at once. */
public class CompositeSceneIntent implements ISwitchSceneIntent {
    private final SwitchPrincipleSceneIntent principleIntent;
    private final ISwitchSceneIntent insideSceneIntent;
    private final SwitchSceneReason reason;

    public CompositeSceneIntent(PrincipleScene principleScene, InsideScene insideScene, SwitchSceneReason reason) {
        // A null principle scene gives no principle intent, e.g. (null, SpeakerScene, r) yields
        // only a main inside intent.
        this.principleIntent = principleScene == null ? null
                : new SwitchPrincipleSceneIntent(principleScene, SwitchPrincipleSceneReason.CompositeIntent);
        // Only main and gallery inside scenes get an intent. A drive or sign-language inside
        // scene, or null, leaves it null, e.g. (SignLanguageScene,
        // SignLanguageInsideScene.DefaultScene, r) keeps only the principle intent.
        if (insideScene instanceof MainInsideScene) {
            insideSceneIntent = new SwitchMainInsideSceneIntent((MainInsideScene) insideScene, SwitchMainInsideSceneReason.CompositeIntent);
        } else if (insideScene instanceof GalleryInsideScene) {
            insideSceneIntent = new SwitchGalleryInsideSceneIntent((GalleryInsideScene) insideScene, SwitchGalleryInsideSceneReason.CompositeIntent);
        } else {
            insideSceneIntent = null;
        }
        this.reason = reason;
    }

    public SwitchPrincipleSceneIntent getPrincipleIntent() {
        return principleIntent;
    }

    /**
     * Typed as the interface, so callers tell main from gallery by checking the concrete class.
     */
    public ISwitchSceneIntent getInsideSceneIntent() {
        return insideSceneIntent;
    }

    public SwitchSceneReason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "CompositeSceneIntent{principleIntent=" + principleIntent + ", insideSceneIntent=" + insideSceneIntent
                + ", reason=" + reason + "}";
    }
}
