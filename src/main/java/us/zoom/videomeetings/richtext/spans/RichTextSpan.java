package us.zoom.videomeetings.richtext.spans;

import us.zoom.core.interfaces.CoreSpan;

/**
 * Marker type for rich text spans. It only extends CoreSpan and adds no members.
 */
public interface RichTextSpan extends CoreSpan {

}
