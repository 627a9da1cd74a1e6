/*
 * Emoji text view that paints a rounded background behind text lines holding a MarkerSpan. It
 * registers the inherited emojiListener with EmojiListenerManager only while attached to a window,
 * and it formats text through EmojiFormatHelper.
 */
package us.zoom.zmsg.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.emoji.EmojiListenerManager;
import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.richtext.spans.MarkerSpan;

public class CommonEmojiTextView extends EmojiTextView {
   public CommonEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public CommonEmojiTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CommonEmojiTextView(Context context) {
      super(context);
   }

   @Override
   protected void drawSpanBackground(Canvas canvas, int line, int left, int top, int width, Paint paint) {
      // Nothing is drawn while the view has no layout.
      if (this.getLayout() == null) {
         return;
      }

      // A new drawable with MarkerSpan's corner radius is built on each call.
      GradientDrawable gd = new GradientDrawable();
      gd.setCornerRadius(MarkerSpan.CORNER_RADIUS);
      if (UiUtils.isSystemNightMode()) {
         gd.setColor(-4012598);
      } else {
         gd.setColor(-4012598);
      }

      CharSequence text = this.getText();
      if (text instanceof Spanned) {
         Spanned sp = (Spanned) text;
         MarkerSpan[] markerSpans = sp.getSpans(0, sp.length(), MarkerSpan.class);
         // The whole text is searched for markers first; the current line's range, from
         // getLineStart to getLineEnd, then decides whether this line is painted.
         if (markerSpans != null && markerSpans.length != 0
               && hasSpans(sp, getLayout().getLineStart(line), getLayout().getLineEnd(line))) {
            // Only lines holding a MarkerSpan get a background. Every MarkerSpan is set inactive.
            // Its text is then laid out alone at the view's width, and that layout's height,
            // measured down from top, gives the vertical bounds. The horizontal bounds run from
            // left to left + width.
            for (MarkerSpan markerSpan : markerSpans) {
               int spanStart = sp.getSpanStart(markerSpan);
               int spanEnd = sp.getSpanEnd(markerSpan);
               markerSpan.setEnabled(false);
               CharSequence spanTxt = sp.subSequence(spanStart, spanEnd);
               // A line spacing multiplier of 1.0, extra spacing of 0 and no padding give the
               // height of the span text alone, wrapped at the view width. One rectangle is drawn
               // per MarkerSpan, all starting at the same top.
               StaticLayout spanLayout = new StaticLayout(spanTxt, this.getPaint(), this.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
               gd.setBounds(left, top, left + width, top + spanLayout.getHeight());
               gd.draw(canvas);
            }
         }
      }

   }

   /**
    * True when any MarkerSpan intersects start to end, which limits backgrounds to lines a marker
    * touches.
    */
   private boolean hasSpans(Spanned spanned, int start, int end) {
      MarkerSpan[] spans = spanned.getSpans(start, end, MarkerSpan.class);
      return spans != null && spans.length > 0;
   }

   @Override
   protected void onAttachedToWindow() {
      // The add here and the remove in onDetachedFromWindow pair each attach with one registration
      // and each detach with its removal.
      EmojiListenerManager.addListener(this.emojiListener);
      super.onAttachedToWindow();
   }

   @Override
   protected void onDetachedFromWindow() {
      EmojiListenerManager.removeListener(this.emojiListener);
      super.onDetachedFromWindow();
   }

   @Override
   protected CharSequence formatText(float v, CharSequence text, boolean b) {
      // Emoji conversion is handed to EmojiFormatHelper with the same arguments.
      return EmojiFormatHelper.formatEmoji(v, text, b);
   }
}
