package us.zoom.libtools.span;

public interface SpanStyleInfo  {
    /**
     * @return the span type
     */
    int getSpanType();

    /**
     * @return true means use your custom background color, otherwise use default background color.
     */
    boolean hasCustomBackgroundColor();

    boolean hasCustomTextColor();

    boolean showUnderline();

    /**
     * Returns null unless an implementation overrides it.
     */
    default String getUrl() {
        return null;
    }

}
