/*
 * Screen check that counts near-black pixels, with gray 0 to 5 inclusive unless other bounds are
 * passed.
 */
package us.zoom.libtools.screencheck;

public final class DarkScreenCheck extends AbstractScreenCheck {

    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 5;

    public DarkScreenCheck() {
        this(MIN_LEVEL, MAX_LEVEL);
    }
    
    public DarkScreenCheck(int level_min, int level_max) {
    	super(level_min, level_max);
    }
}
