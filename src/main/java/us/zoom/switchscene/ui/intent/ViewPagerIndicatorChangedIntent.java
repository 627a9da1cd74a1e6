package us.zoom.switchscene.ui.intent;


/** Reports that the view pager indicator moved to a page index. */
public class ViewPagerIndicatorChangedIntent implements ISwitchSceneIntent {
    public final int index;

    public ViewPagerIndicatorChangedIntent(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "ViewPagerIndicatorChangedIntent{index=" + index + "}";
    }
}
