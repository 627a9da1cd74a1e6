package us.zoom.switchscene.datasource;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** The principle-scene state kept on the UI side: sign-language flag, scene descriptions and the page names built from them. */
public class PrincipleSceneInfoLocalDataSource {
    private FragmentActivity activity;
    public boolean signLanguageEnabled;
    public String driveSceneDescription;
    public String mainSceneDescription;
    public String signLanguageSceneDescription;
    public String gallerySceneDescription;
    public final List<String> principleSceneNames = new ArrayList<>();

    public PrincipleSceneInfoLocalDataSource(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initialize(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isInPipMode() {
        return activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
    }
}
