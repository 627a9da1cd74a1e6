package us.zoom.videomeetings.richtext.popup;

/** Receives the colour picked in a rich-text colour popup. */
public interface PopupActionListener {
    /** applyText: true for the text colour, false for the background (highlight) colour. */
    void applyColor(int color, boolean applyText);
}
