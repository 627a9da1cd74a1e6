/*
 * One text style plus the position ranges in the text that it covers.
 */
package us.zoom.sdk;

import java.util.List;

public interface IRichTextStyleItem {
    RichTextStyle getTextStyle();
    List<IRichTextStyleOffset> getTextStyleOffsetList();
}
