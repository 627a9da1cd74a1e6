package us.zoom.uicommon.interfaces;

/**
 * Lets a component consume a back press before the default handling.
 */
public interface BackPressHandler {
    /**
     * @return true if the press has been handled, false if the back button press should still be handled
     */
    public boolean onbackpressed();
}
