package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Text content of a file in the content file viewer. */
public class ZMFileReaderView extends LinearLayout {

    @Nullable
    private TextView textView;

    public ZMFileReaderView(Context context) {
        super(context);
    }

    public ZMFileReaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMFileReaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text of the file at path; an unreadable file shows nothing. */
    public void setTxtFile(@Nullable String path) {
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        StringBuilder text = new StringBuilder();
        if (path != null) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(line);
                }
            } catch (IOException e) {
                text.setLength(0);
            }
        }
        textView.setText(text);
    }
}
