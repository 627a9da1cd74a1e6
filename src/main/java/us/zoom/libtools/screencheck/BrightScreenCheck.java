/*
 * Screen check that counts near-white pixels, with gray 250 to 255 inclusive unless other bounds
 * are passed.
 */
package us.zoom.libtools.screencheck;

public final class BrightScreenCheck extends AbstractScreenCheck {

    public static final int MIN_LEVEL = 250;
    public static final int MAX_LEVEL = 255;

    public BrightScreenCheck() {
        this(MIN_LEVEL, MAX_LEVEL);
    }

    public BrightScreenCheck(int level_min, int level_max) {
        super(level_min, level_max);
    }
}
