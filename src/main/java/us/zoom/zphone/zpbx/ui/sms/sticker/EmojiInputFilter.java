package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import us.zoom.core.helper.Logger2;

/**
 * InputFilter that runs the emoji check on the input and limits its length.
 */
public class EmojiInputFilter implements InputFilter {
    private static final String TAG = "ZmPhoneEmojiInputFilter";

    /**
     * This class enforces only the maxLength given to the constructor. This constant is merely a
     * value callers can pass.
     */
    public static final int MAX_LENGTH = 4096;

    /** Context passed to the sticker manager's emoji check. */
    private final Context context;

    /** Maximum allowed length of the input, in chars. */
    private final int maxLength;

    /**
     * Constructs an EmojiInputFilter with the specified context and maximum length.
     * @param context: Context for checking emoji support.
     * @param maxLength: Maximum allowed length of the input.
     */
    public EmojiInputFilter(Context context, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    /**
     * Cuts a {@link CharSequence} to a maximum length, taking into account surrogate pairs.
     *
     * @param source the source text to check
     * @param sourceIntervalStart the start position to check
     * @param sourceIntervalEnd the end position to check
     * @param dest the destination text
     * @param destIntervalStart the start position in the destination text
     * @param destIntervalEnd the end position in the destination text
     * @return the resulting text
     */
    private CharSequence cutToMaxLength(CharSequence source,
                                        int sourceIntervalStart, int sourceIntervalEnd,
                                        Spanned dest,
                                        int destIntervalStart, int destIntervalEnd) {
        // Room left after the replaced range is removed. Example: maxLength 4096, dest length
        // 4090, replacing 2 chars gives 4096 - 4088 = 8.
        int charRemaining = maxLength - (dest.length() - (destIntervalEnd - destIntervalStart));
        // Returning "" rejects the insertion. Returning the source keeps the text unchanged.
        if (charRemaining <= 0) {
            // We're already at (or beyond?) the max length. No additions allowed.
            return "";
        } else if (charRemaining >= sourceIntervalEnd - sourceIntervalStart) {
            // The source interval will fit without issue. Allow.
            return source;
        } else {
            // We probably won't be able to fit the entire source interval.
            // Calculate the max number of characters that will fit and check
            // if the last one is a high surrogate.
            int indexLastCharAccepted = sourceIntervalStart + charRemaining - 1;
            // Example: start 0 and 3 chars of room give last index 2. If that char is a high
            // surrogate, its low half would fall past the limit, so the cut ends at index 1
            // instead.
            if (!Character.isHighSurrogate(source.charAt(indexLastCharAccepted))) {
                // The character is *not* a high surrogate, so it's safe to accept only what we can.
                return source.subSequence(sourceIntervalStart, indexLastCharAccepted + 1);
            } else if (indexLastCharAccepted == sourceIntervalStart) {
                // There's not enough room to insert the next surrogate pair.
                return "";
            } else {
                // Drop the high surrogate so the pair is not split.
                --indexLastCharAccepted;
                return source.subSequence(sourceIntervalStart, indexLastCharAccepted + 1);
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The emoji check runs before the length cut, so the limit applies to the checked text
        // rather than the raw input.
        CharSequence result = StickerManager.getInstance().checkEmoji(source.subSequence(start, end), context);
        Logger2.debug(TAG, "checkEmoji filter:result:%s,source: %s, start:%d, end:%d, dest:%s, dstart:%d,dend:%d", result, source, start, end, dest, dstart, dend);
        // A null or empty check result rejects the whole insertion.
        if (result == null || result.length() == 0) {
            return "";
        } else {
            // The accepted interval is the whole checked text.
            return cutToMaxLength(result, 0, result.length(), dest, dstart, dend);
        }
    }
}
