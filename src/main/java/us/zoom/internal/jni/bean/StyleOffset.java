package us.zoom.internal.jni.bean;

/**
 * One styled range of a chat message: first and last character and the style's value (link, size, colour...).
 */
public class StyleOffset {
    public int start;
    public int end;
    public String reserve;

    public StyleOffset(int start, int end, String reserve) {
        this.start = start;
        this.end = end;
        this.reserve = reserve;
    }
}
