/*
 * Inflates the dial pad layout into this vertical LinearLayout. It then sets up each of the twelve
 * key views with setupKey. That method gives the key its dial string and letters and a click
 * handler that reports the dial string. The handler reads the listener at click time, so it can be
 * set after construction, and clicks while none is set are dropped.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmDialpadBinding;

/** The dial pad: twelve keys laid out as on a phone; a tap reports the key's dial string. */
public class DialKeyboardView extends LinearLayout {

    public interface OnKeyDialListener {
        void onKeyDial(String key);
    }

    @Nullable private OnKeyDialListener listener;

    public DialKeyboardView(@NonNull Context context) {
        this(context, null);
    }

    public DialKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before inflating so the inflated rows stack top to bottom.
        setOrientation(VERTICAL);
        ZmDialpadBinding binding = ZmDialpadBinding.inflate(LayoutInflater.from(context), this, true);
        // Letters of the keys as printed on phone keypads (ITU E.161).
        setupKey(binding.btnKey1, "1", "");
        setupKey(binding.btnKey2, "2", "ABC");
        setupKey(binding.btnKey3, "3", "DEF");
        setupKey(binding.btnKey4, "4", "GHI");
        setupKey(binding.btnKey5, "5", "JKL");
        setupKey(binding.btnKey6, "6", "MNO");
        setupKey(binding.btnKey7, "7", "PQRS");
        setupKey(binding.btnKey8, "8", "TUV");
        setupKey(binding.btnKey9, "9", "WXYZ");
        // Keys with empty letters get a hidden but space-keeping letter line from DialPadNumView,
        // so rows stay aligned.
        setupKey(binding.btnKeyStar, "*", "");
        // The key shows "+" as its letters, but a tap reports only "0".
        setupKey(binding.btnKey0, "0", "+");
        setupKey(binding.btnKeyNO, "#", "");
    }

    /**
     * The lambda captures this key's string, so each view reports its own key whatever the
     * listener is.
     */
    private void setupKey(DialPadNumView keyView, String key, String letters) {
        keyView.setKey(key, letters);
        keyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onKeyDial(key);
            }
        });
    }

    /**
     * Null stops reporting; the key views keep their click handlers.
     */
    public void setOnKeyDialListener(@Nullable OnKeyDialListener listener) {
        this.listener = listener;
    }
}
