package us.zoom.videomeetings.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Arrays;

import us.zoom.videomeetings.richtext.spans.NumberSpan;
import us.zoom.videomeetings.richtext.styles.RichTextStyle2;

/**
 * Helpers of the rich-text editor. A line is a paragraph of the text: it ends just after its '\n'
 * (or at the end of the text).
 */
public class ZMRichTextUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** 1, 2 .. 26, 27 become a, b .. z, aa. */
    public static String formatLevelOneIndex(int index) {
        StringBuilder sb = new StringBuilder();
        for (int n = index; n > 0; n = (n - 1) / 26) {
            sb.insert(0, (char) ('a' + (n - 1) % 26));
        }
        return sb.toString();
    }

    /** 1, 2, 4, 9 become i, ii, iv, ix. */
    public static String formatLevelTwoIndex(int index) {
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] numerals = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};
        StringBuilder sb = new StringBuilder();
        int n = index;
        for (int i = 0; i < values.length && n > 0; i++) {
            while (n >= values[i]) {
                sb.append(numerals[i]);
                n -= values[i];
            }
        }
        return sb.toString();
    }

    private static int getLineOf(CharSequence text, int offset) {
        int line = 0;
        int end = Math.min(offset, text.length());
        for (int i = 0; i < end; i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    public static int getCurrentCursorLine(EditText editText) {
        return getLineOf(editText.getText(), editText.getSelectionStart());
    }

    /** Line indexes from the first selected line to the last selected line. */
    public static int[] getSelectedLines(EditText editText) {
        CharSequence text = editText.getText();
        int first = getLineOf(text, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int last = getLineOf(text, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        int[] lines = new int[last - first + 1];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = first + i;
        }
        return lines;
    }

    public static int getLineStart(EditText editText, int line) {
        CharSequence text = editText.getText();
        int start = 0;
        for (int l = 0; l < line; l++) {
            int next = indexOfNewLine(text, start);
            if (next < 0) {
                return text.length();
            }
            start = next + 1;
        }
        return start;
    }

    /** The end includes the line's '\n'. */
    public static int getLineEnd(EditText editText, int line) {
        CharSequence text = editText.getText();
        int next = indexOfNewLine(text, getLineStart(editText, line));
        return next < 0 ? text.length() : next + 1;
    }

    private static int indexOfNewLine(CharSequence text, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                return i;
            }
        }
        return -1;
    }

    public static boolean isValidRange(CharSequence text, int start, int end) {
        return text != null && start >= 0 && start <= end && end <= text.length();
    }

    /** Shows the checked state of style on its toggle view. */
    public static void updateCheckStatus(RichTextStyle2<?> style, boolean checked) {
        if (style == null) {
            return;
        }
        style.setChecked(checked);
        ImageView view = style.getImageView();
        if (view != null) {
            view.setSelected(checked);
        }
    }

    /** As updateCheckStatus; a disabled style's toggle view cannot be used. */
    public static void updateStatus(RichTextStyle2<?> style, boolean checked, boolean disabled) {
        updateCheckStatus(style, checked);
        ImageView view = style == null ? null : style.getImageView();
        if (view != null) {
            view.setEnabled(!disabled);
        }
    }

    /**
     * Renumbers the numbered lists that touch start..end. A list is a run of NumberSpans, each
     * starting where the previous one ends; per indent level it counts on from its first item's
     * number (1 when that has none), and a shallower item restarts the deeper levels.
     */
    public static void updateNumberSpans(Spannable text, int start, int end) {
        NumberSpan[] spans = text.getSpans(0, text.length(), NumberSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        int i = 0;
        while (i < spans.length) {
            int j = i + 1;
            while (j < spans.length && text.getSpanStart(spans[j]) == text.getSpanEnd(spans[j - 1])) {
                j++;
            }
            if (text.getSpanStart(spans[i]) <= end && text.getSpanEnd(spans[j - 1]) >= start) {
                int[] counters = new int[0];
                for (int k = i; k < j; k++) {
                    int level = Math.max(spans[k].getIndentLevel(), 0);
                    if (counters.length <= level) {
                        counters = Arrays.copyOf(counters, level + 1);
                    }
                    for (int d = level + 1; d < counters.length; d++) {
                        counters[d] = 0;
                    }
                    counters[level] = counters[level] == 0 && spans[k].getBulletLevel() > 0
                            ? spans[k].getBulletLevel() : counters[level] + 1;
                    spans[k].setLevel(counters[level]);
                }
            }
            i = j;
        }
    }

    /**
     * The opaque color of a "#RRGGBB" text color read from HTML. In night mode black text, the
     * day default, is shown white so that it stays readable on the dark background.
     */
    public static int parseTextColor(String hex, boolean nightMode) {
        int color = Color.parseColor(hex) | 0xFF000000;
        return nightMode && color == Color.BLACK ? Color.WHITE : color;
    }

    /**
     * The opaque color of a "#RRGGBB" highlight color read from HTML. In night mode a white
     * highlight, the day background, is shown black so that it does not glare on the dark
     * background.
     */
    public static int parseBackgroundColor(String hex, boolean nightMode) {
        int color = Color.parseColor(hex) | 0xFF000000;
        return nightMode && color == Color.WHITE ? Color.BLACK : color;
    }
}
