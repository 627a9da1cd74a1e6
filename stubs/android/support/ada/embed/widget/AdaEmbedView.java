/*
 * Stand-in for the support-chat vendor's widget (support.ada.embed, not served by Maven Central).
 * The real view shows the vendor's hosted chat, which can't be had here; this one shows a plain
 * frame saying so, in the language it is given.
 */
package support.ada.embed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdaEmbedView extends FrameLayout {
    private final TextView message;

    public AdaEmbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLanguage("en");
    }

    public void setLanguage(String language) {
        message.setText("Support chat (" + language + "): the chat service is not available offline.");
    }
}
