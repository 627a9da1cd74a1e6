package us.zoom.core.interfaces;

/**
 * Define information of theme page.
 */
public interface ThemedPageInfo {

    /**
     * Id of the tab theme
     *
     * @return id
     */
    int getPageId();

    /**
     * Title of tab
     *
     * @return title string
     */
    String getTitle();

    /**
     * Subtitle of tab
     *
     * @return subtitle string
     */
    String getSubtitle();

    /**
     * Background color of the desktop of tab
     *
     * @return int color
     */
    int getBgColor();

    /**
     * URL of desk top
     *
     * @return url string
     */
    String getUrl();
}
