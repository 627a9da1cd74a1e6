/*
 * One dial pad key. It inflates its layout once. setKey puts the dial string in the top text and
 * the letters in the lower one, and also uses the dial string as the content description. getKey
 * gives the string back to callers.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmDialpadNumBinding;

/** One key of the dial pad: its dial string (digit, * or #) over the letters it stands for. */
public class DialPadNumView extends LinearLayout {

    /**
     * Assigned once in the constructor; setKey relies on it.
     */
    private ZmDialpadNumBinding binding;
    @Nullable private String key;

    public DialPadNumView(@NonNull Context context) {
        this(context, null);
    }

    public DialPadNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialPadNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmDialpadNumBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setKey(@NonNull String key, @Nullable String letters) {
        this.key = key;
        binding.txtNum.setText(key);
        binding.txtNumDes.setText(letters);
        // INVISIBLE rather than GONE: a key with null or empty letters keeps the line's space, so
        // its digit sits at the same height as the others.
        binding.txtNumDes.setVisibility(letters == null || letters.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // Screen readers announce the dial string, for example "#", rather than the letters.
        setContentDescription(key);
    }

    /**
     * Null until setKey has been called.
     */
    @Nullable
    public String getKey() {
        return key;
    }
}
