/*
 * Writes the opening and closing text for a span into a StringBuilder.
 */
package us.zoom.libtools.span;

public interface SpanTextAppender {

    void appendStart(StringBuilder stringBuilder);

    void appendEnd(StringBuilder stringBuilder);

}
