package us.zoom.unite.base;

/**
 * Int theme codes; THEME_AUTO is 2, after light 0 and dark 1.
 */
public interface ThemeType {
    int THEME_LIGHT = 0;
    int THEME_DARK = 1;

    /**
     * The automatic switching theme
     */
    int THEME_AUTO = 2;
}
