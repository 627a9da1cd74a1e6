/*
 * URL span that also stores an integer link type, given at construction and readable later.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.style.URLSpan;

import us.zoom.core.interfaces.CoreSpan;

public class TypedUrlSpan extends URLSpan implements CoreSpan {

    /**
     * Set only by the constructor; nothing here changes it afterwards.
     */
    private int linkType;

    public TypedUrlSpan(String url, int linkType) {
        super(url);
        this.linkType = linkType;
    }

    public int getLinkType() {
        return linkType;
    }
}
