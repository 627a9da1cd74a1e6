/*
 * Shows a draggable overlay panel and turns its gestures and text input into native remote-control
 * calls on a render handle. show inflates the views and installs the listeners once, then adds the
 * view. Later calls reuse it. Drag, tap, double tap and long press are classified in the touch
 * listener; the panel's top-left position is mapped through the render rectangle from
 * updateRenderRect into source coordinates and sent with the handle. Typed text, backspaces and
 * trailing line breaks from the input field are forwarded as characters or key codes. hide clears
 * the handle and rectangle, so nothing is forwarded until a new handle and rectangle arrive.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.ZoomHybridSDK.media.proto.RegionProto;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.videomeetings.R;

public class FloatingViewPanel {
  private static final String TAG = "FloatingViewPanel";
  /**
   * Created with the views on first show and reused, so the panel reappears where it was last
   * dragged.
   */
  private WindowManager.LayoutParams layoutParams;
  private View rootView;
  private EditText inputView;
  private ImageView mouseIcon;

  /**
   * Zero means no target; every forwarding method returns early while it is 0.
   */
  private long renderHandle;
  /**
   * Parsed rectangle used to map positions; while null, mapTouchPoint fails and no gesture is
   * forwarded.
   */
  private RegionProto.Region2 renderRect;

  /**
   * Keeps addView and removeView paired: show adds the view only when this is false, and hide
   * removes it only when this is true.
   */
  private boolean showing = false;
  private boolean inputStarted = false;
  /**
   * Set only around the setText("") in clearInput, so the text watcher ignores the change
   * clearInput makes.
   */
  private boolean clearingInput = false;

  /**
   * Time of the last tap-like release. The touch listener compares against it to detect a double
   * tap.
   */
  private long lastTapTime = 0;
  /**
   * Reused output of mapTouchPoint; callers read it right after a successful mapping.
   */
  private Point touchPoint = new Point();

  /**
   * The handle is stored before the showing check, so calling this while visible only retargets
   * the panel.
   */
  public void show(Context context, WindowManager windowManager, long renderHandle) {
    Logger2.log(TAG, "showRemoteController with render handler %s", renderHandle);
    this.renderHandle = renderHandle;
    if (showing) return;
    // Views and listeners are built only once. The rectangle-based starting position therefore
    // applies only to the first show.
    if (rootView == null) {
      rootView = LayoutInflater.from(context).inflate(R.layout.hybrid_remote_controller_panel, null);
      inputView = rootView.findViewById(R.id.remoteControlInput);
      mouseIcon = rootView.findViewById(R.id.remoteControlMouse);
      layoutParams =
          new WindowManager.LayoutParams(
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
              WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
              8);
      layoutParams.gravity = Gravity.START | Gravity.TOP;
      if (renderRect == null) {
        layoutParams.x = 200;
        layoutParams.y = 200;
      } else {
        // Starts the panel at the rectangle's centre, using integer division; e.g. x=100, y=50,
        // width=400, height=300 gives x=300, y=200.
        layoutParams.x = renderRect.getX() + renderRect.getWidth() / 2;
        layoutParams.y = renderRect.getY() + renderRect.getHeight() / 2;
      }
      rootView.setOnTouchListener(new View.OnTouchListener() {
        // Per-gesture state: the raw and layout positions at touch down, the last accepted raw
        // position, and whether a move was accepted.
        private float lastRawX, lastRawY;
        private float startRawX, startRawY;
        private int startLayoutX, startLayoutY;
        private int lastAction;
        private long downTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          int action = event.getAction();
          switch (action) {
            case MotionEvent.ACTION_DOWN:
              downTime = System.currentTimeMillis();
              startLayoutX = layoutParams.x;
              startLayoutY = layoutParams.y;
              lastRawX = startRawX = event.getRawX();
              lastRawY = startRawY = event.getRawY();
              lastAction = event.getAction();
              return true;
            case MotionEvent.ACTION_MOVE:
              // Moves of under 10 px on both axes from the last accepted point are ignored. For
              // example, from (100,100), a move to (105,103) is dropped. lastAction then stays
              // DOWN, so a small jiggle still counts as a tap.
              if (Math.abs(event.getRawX() - lastRawX) < 10
                  && Math.abs(event.getRawY() - lastRawY) < 10) {
                return true;
              }
              lastRawX = event.getRawX();
              lastRawY = event.getRawY();
              // Position is computed from the gesture start rather than by adding steps, so
              // ignored small moves cause no drift; layout x 200, start raw 500 and raw 530 give
              // x=230.
              layoutParams.x = startLayoutX + (int) (lastRawX - startRawX);
              layoutParams.y = startLayoutY + (int) (lastRawY - startRawY);
              windowManager.updateViewLayout(rootView, layoutParams);
              lastAction = event.getAction();
              // The panel's new top-left corner is sent, not the finger position.
              onSingleMove(layoutParams.x, layoutParams.y);
              return true;
            case MotionEvent.ACTION_UP:
              // Only a release with no accepted move is a tap. If it was held over 500 ms it is a
              // long press. Otherwise, if it came within 500 ms of the previous tap-like release,
              // it is a double tap. Anything else is a single tap. E.g. down at 900, up at 1000,
              // last tap at 700 gives a double tap.
              if (lastAction == MotionEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - downTime > 500L) {
                  onLongPress(layoutParams.x, layoutParams.y);
                } else if (System.currentTimeMillis() - lastTapTime < 500L) {
                  onDoubleTap(layoutParams.x, layoutParams.y);
                } else {
                  onSingleTap(layoutParams.x, layoutParams.y);
                }
                // Also set after a long press, so a quick tap within 500 ms after it counts as a
                // double tap.
                lastTapTime = System.currentTimeMillis();
              }
              return true;
            default:
              // Other actions, such as cancel, are not consumed and leave the gesture state as it
              // was.
              return false;
          }
        }
      });
      inputView.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
          // Only the key-down of delete on an empty field is forwarded as a backspace. Returning
          // false leaves the event to the field as well.
          if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && inputView.getText().length() == 0) {
              // key input 0: backspace
              onKeyTypeInput(0);
            }
          }
          return false;
        }
      });
      inputView.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Ignores the empty-text callback that clearInput triggers.
          if (s == null || clearingInput) return;
          Logger2.log(TAG, "s=%s, start=%d, before=%d, count=%d", s, start, before, count);
          // Each replaced character is sent as one backspace. For example, replacing "teh" with
          // "the" gives before=3, so three backspaces are followed by "the".
          for (int i = 0; i < before; i++) {
            onKeyTypeInput(0);
          }
          // Everything from start to the end of the text is sent, not only the count new
          // characters; typing "a" after "hi" gives start=2, so "a" is sent.
          CharSequence subSequence = s.subSequence(start, s.length());
          int endReturnCount = 0;
          // Only trailing line breaks are stripped and counted; line breaks inside the text stay
          // in the sent string. "ok\n" sends "ok", then one key 1, then clears the field.
          while (subSequence.toString().endsWith("\n")) {
            endReturnCount++;
            subSequence = subSequence.subSequence(0, subSequence.length() - 1);
          }
          Logger2.log(TAG, "subSequence=%s, length=%d, endReturnCount=%d", subSequence, subSequence.length(), endReturnCount);
          if (subSequence.length() > 0) onCharInput(subSequence.toString());
          for (int i = 0; i < endReturnCount; i++) {
            // key input 1: line break
            onKeyTypeInput(1);
          }
          // Clearing the field calls onTextChanged again with empty text. The clearing flag checked
          // at the top ignores that call, so no backspaces are sent.
          if (endReturnCount > 0) clearInput();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }
    windowManager.addView(rootView, layoutParams);
    showing = true;
  }

  /**
   * The views are kept for reuse. Handle and rectangle are reset, so gestures after the next show
   * need a fresh rectangle before they are forwarded.
   */
  public void hide(WindowManager windowManager) {
    Logger2.log(TAG, "hideRemoteController");
    if (!showing) return;
    if (rootView != null) {
      windowManager.removeView(rootView);
    }
    showing = false;
    renderHandle = 0;
    renderRect = null;
  }

  /**
   * Does nothing before the first show, because inputView is still null. The field is cleared even
   * when input is already started, but focus and keyboard are requested only once.
   */
  public void startInput() {
    Logger2.log(TAG, "startInput");
    if (inputView == null) return;
    clearInput();
    if (inputStarted) return;
    inputView.requestFocus();
    KeyboardUtils.showSoftInput(HybridApplication.getInstance(), inputView);
    inputStarted = true;
  }

  /**
   * Always clears and unfocuses the field, but hides the keyboard only if startInput had shown it.
   */
  public void stopInput() {
    Logger2.log(TAG, "stopInput");
    if (inputView == null) return;
    clearInput();
    inputView.clearFocus();
    if (!inputStarted) return;
    KeyboardUtils.hideSoftInput(HybridApplication.getInstance(), inputView);
    inputStarted = false;
  }

  /** Empties the field without sending backspaces for the removed text. */
  private void clearInput() {
    clearingInput = true;
    inputView.setText("");
    clearingInput = false;
  }

  /**
   * A parse failure throws before renderRect changes, so the previous rectangle stays. The visible
   * panel is not moved; the rectangle affects later mappings and the first show's starting
   * position.
   */
  public void updateRenderRect(byte[] data) throws InvalidProtocolBufferException {
    RegionProto.Region2 rect = RegionProto.Region2.parseFrom(data);
    Logger2.log(TAG, "updateRenderRect x=%d y=%d with=%d height=%d", rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    renderRect = rect;
  }

  private void onTouchDown(MotionEvent event) {

  }

  private void onTouchMove(MotionEvent event) {

  }

  private void onTouchEnd() {

  }

  /**
   * A release is passed to onTouchMove before onTouchEnd, so the final position is handled before
   * the gesture ends.
   */
  private void dispatchTouch(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        onTouchDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        onTouchMove(event);
        break;
      case MotionEvent.ACTION_UP:
        onTouchMove(event);
        onTouchEnd();
        break;
    }
  }

  // Maps panel window coordinates into the render's source coordinates
  private boolean mapTouchPoint(int x, int y) {
    // Points left of or above the rectangle fail. Points beyond the origin size also fail, while a
    // point exactly on the edge passes. E.g. rect x=100, y=50, ratio 2, origin 1920x1080:
    // (300,200) maps to (400,300); the cast truncates fractional results.
    if (renderRect == null) return false;
    if (x - renderRect.getX() < 0 || y - renderRect.getY() < 0) return false;
    int mappedX = (int) ((x - renderRect.getX()) * renderRect.getRatio());
    int mappedY = (int) ((y - renderRect.getY()) * renderRect.getRatio());
    if (mappedX > renderRect.getOriginWidth() || mappedY > renderRect.getOriginHeight())
      return false;
    touchPoint.x = mappedX;
    touchPoint.y = mappedY;
    return true;
  }

  /**
   * All four gesture methods share this shape: map the panel position, then forward the mapped
   * point only when a handle and rectangle are set.
   */
  private void onSingleMove(int x, int y) {
    if (!mapTouchPoint(x, y)) return;
    long renderHandler = this.renderHandle;
    Point point = this.touchPoint;
    if (renderHandler == 0 || renderRect == null) return;
    Logger2.log(TAG, "onSingleMove %d %d %d %d %d", renderHandler, x, y, point.x, point.y);
    remoteControlSingleMoveImpl(renderHandler, point.x, point.y);
  }


  private void onSingleTap(int x, int y) {
    if (!mapTouchPoint(x, y)) return;
    long renderHandler = this.renderHandle;
    Point point = this.touchPoint;
    if (renderHandler == 0 || renderRect == null) return;
    Logger2.log(TAG, "onSingleTap %d %d %d", renderHandler, x, y);
    remoteControlSingleTapImpl(renderHandler, point.x, point.y);
  }

  private void onDoubleTap(int x, int y) {
    if (!mapTouchPoint(x, y)) return;
    long renderHandler = this.renderHandle;
    Point point = this.touchPoint;
    if (renderHandler == 0 || renderRect == null) return;
    Logger2.log(TAG, "onDoubleTap %d %d %d", renderHandler, x, y);
    remoteControlDoubleTapImpl(renderHandler, point.x, point.y);
  }

  private void onLongPress(int x, int y) {
    if (!mapTouchPoint(x, y)) return;
    long renderHandler = this.renderHandle;
    Point point = this.touchPoint;
    if (renderHandler == 0 || renderRect == null) return;
    Logger2.log(TAG, "onLongPress %d %d %d", renderHandler, x, y);
    remoteControlLongPressImpl(renderHandler, point.x, point.y);
  }

  /**
   * Key codes used here: 0 for backspace and 1 for a line break. The input is logged even when it
   * is dropped because the handle is 0.
   */
  private void onKeyTypeInput(int keyboardInput) {
    Logger2.log(TAG, "onKeyTypeInput %d %d", renderHandle, keyboardInput);
    if (renderHandle == 0) return;
    remoteControlKeyInputImpl(renderHandle, keyboardInput);
  }


  private void onCharInput(String input) {
    Logger2.log(TAG, "onCharInput %d %s", renderHandle, input);
    if (renderHandle == 0) return;
    remoteControlCharInputImpl(renderHandle, input);
  }

  /**
   * Each native call returns a boolean, which the forwarding methods ignore.
   */
  private native boolean remoteControlSingleMoveImpl(long handler, int x, int y);

  private native boolean remoteControlSingleTapImpl(long handler, int x, int y);

  private native boolean remoteControlDoubleTapImpl(long handler, int x, int y);

  private native boolean remoteControlLongPressImpl(long handler, int x, int y);

  private native boolean remoteControlDoubleScrollImpl(long handler, int x, int y);

  private native boolean remoteControlKeyInputImpl(long handler, int type);

  private native boolean remoteControlCharInputImpl(long handler, String input);
}
