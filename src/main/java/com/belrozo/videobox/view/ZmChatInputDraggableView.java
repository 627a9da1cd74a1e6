/*
 * Lets the user resize a separate anchor view by dragging this bar, snapping the anchor among
 * COMPACT, HALF and FULL modes. Touches on the bar go to a ZmGestureDetector, and its
 * DragGestureListener rewrites the anchor's layout height during a drag, switches mode at
 * thresholds and reports each change to a ChatInputDraggableListener. A global layout listener on
 * the anchor records its wrap-content height as the compact floor, then re-applies the current
 * mode's height through updateHeightForMode after each layout. Dragging and expandToFull do
 * nothing until setAnchorView has been called, and updateLayout restyles the indicator and
 * background whenever dragging or the mode changes.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import us.zoom.libtools.helper.ZmGestureDetector;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ZmChatInputDraggableView extends FrameLayout {

    /**
     * Indicator inside the inflated layout; updateLayout switches its margins between the compact
     * and expanded styles.
     */
    @Nullable
    private View indicatorView;

    /**
     * Read by setVisibility. While this is false the bar is set to GONE, whatever visibility is
     * requested.
     */
    boolean resizingEnabled = false;

    private ZmGestureDetector gestureDetector;
    private final DragGestureListener dragListener = new DragGestureListener();

    /**
     * Anchor whose height is driven. The drag handlers, resetToCompact and updateHeightForMode
     * read this strong reference, while the layout listener reads anchorViewRef.
     */
    private View anchorView;
    private WeakReference<View> anchorViewRef;
    private ZmChatInputDraggableMode mode = ZmChatInputDraggableMode.COMPACT;
    /**
     * Anchor height measured while idle in COMPACT mode. It is the lower clamp and the compact
     * threshold during drags, and it stays 0 until the first layout pass after setAnchorView.
     */
    private int compactHeight = 0;

    /**
     * True from onDragBegan to onDragFinished. It blocks updateHeightForMode and compactHeight
     * updates so they do not fight the finger.
     */
    private boolean dragging = false;

    @Nullable
    private ChatInputDraggableListener chatInputListener;

    /**
     * Consumes every event while a detector exists, so the detector sees the whole down-move-up
     * sequence. With no detector it returns false and leaves the event unhandled.
     */
    private final OnTouchListener touchListener = (v, ev) -> {
        if (gestureDetector == null) {
            return false;
        }
        gestureDetector.onTouchEvent(ev);
        return true;
    };

    /**
     * Runs after every layout of the anchor. updateHeightForMode sets layout params only when the
     * height differs, so the relayout it triggers settles instead of looping.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final View v = anchorViewRef != null ? anchorViewRef.get() : null;
            // An idle compact anchor is the only state in which the anchor sits at its
            // wrap-content height, so only then is its height a valid floor.
            if (v != null && !dragging && mode == ZmChatInputDraggableMode.COMPACT){
                compactHeight = v.getHeight();

            }
            updateHeightForMode();
        }
    };

    public ZmChatInputDraggableView(Context context) {
        super(context);
        init(context, null);
    }

    public ZmChatInputDraggableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZmChatInputDraggableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ZmChatInputDraggableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // With attachToRoot set, the inflater returns this view itself, so the touch listener and
        // the indicator lookup act on this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.zm_chat_input_draggable_view, this);

        indicatorView = view.findViewById(R.id.indicatorView);

        view.setOnTouchListener(touchListener);

        gestureDetector = new ZmGestureDetector(context);
        gestureDetector.setOnGestureListener(dragListener);

        // Applies the compact style at once, because dragging is false and mode is COMPACT.
        updateLayout();
    }

    private class DragGestureListener extends ZmGestureDetector.SimpleOnGestureListener {

        /**
         * Anchor height when the current drag started, or -1 before any drag.
         */
        private int dragStartHeight = -1;

        public DragGestureListener() {}

        @Override
        public void onDragBegan(float xbeg, float ybeg) {
            final View v = anchorView;
            if (v == null) {
                return;
            }

            // Set before any layout change so that the global layout listener stops overwriting
            // compactHeight and the anchor height.
            dragging = true;
            // Reads the height from the layout params, not the measured height, so the drag grows
            // from the last height this class set. WRAP_CONTENT falls back to the measured height.
            int paramsHeight = v.getLayoutParams().height;
            dragStartHeight = paramsHeight >= 0 ? paramsHeight : v.getHeight();

            ChatInputDraggableListener chatInputListener = ZmChatInputDraggableView.this.chatInputListener;
            if (chatInputListener != null) {
                // Asks the listener to lay out its upholder as compact for the duration of the
                // drag.
                chatInputListener.updateUpholderLayout(ZmChatInputDraggableMode.COMPACT);
            }

            updateLayout();
        }

        @Override
        public void onDragFinished(float xbeg, float ybeg) {
            dragging = false;
            // In COMPACT the anchor goes back to WRAP_CONTENT so it fits its content again. HALF
            // and FULL are snapped to exact heights by updateHeightForMode on the next line.
            if (anchorView != null && mode == ZmChatInputDraggableMode.COMPACT) {
                ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                anchorView.setLayoutParams(layoutParams);
            }
            updateHeightForMode();

            if (chatInputListener != null){
                chatInputListener.collapseUpholder(mode);
            }
            updateLayout();
        }

        @Override
        public void onDragging(float xbeg, float ybeg, float xdiff, float ydiff) {
            if (anchorView == null) {
                return;
            }
            int boundaryHeight = 0;
            if (getContext() instanceof Activity) {
                int[] location = new int[2];
                Rect visibleDisplayFrame = new Rect();

                anchorView.getLocationOnScreen(location);
                ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
                // Distance from the top of the visible window area down to the anchor's bottom,
                // minus 10 px. For example, anchor top 1500, height 200 and frame top 80 give 1500
                // + 200 - 80 - 10 = 1610. The value stays 0 when the context is not an Activity.
                boundaryHeight = (location[1] + anchorView.getHeight() - visibleDisplayFrame.top) - 10;
            }

            final int baseHeight = boundaryHeight;
            // ybeg is the offset from where the finger went down; negated, so dragging up grows the anchor.
            int newHeight = (int) (dragStartHeight + (-1f * ybeg));
            ViewGroup.LayoutParams params = anchorView.getLayoutParams();
            // Clamps the height between compactHeight and the boundary. With compact 100 and
            // boundary 1000, a height of 1200 becomes 1000 and a height of 50 becomes 100.
            params.height = Math.max(Math.min(newHeight, baseHeight), compactHeight);
            anchorView.setLayoutParams(params);

            // The mode is chosen from the unclamped height. With boundary 1000 and compact 100,
            // anything above 800 is FULL, below 120 is COMPACT, and strictly between is HALF. The
            // listener is told only when the mode actually changes.
            if (newHeight > baseHeight * 0.8 && mode != ZmChatInputDraggableMode.FULL) {
                mode = ZmChatInputDraggableMode.FULL;
                if (chatInputListener != null){
                    chatInputListener.updateDraggableLayout(mode);
                }
            } else if (newHeight < compactHeight * 1.2 && mode != ZmChatInputDraggableMode.COMPACT){
                mode = ZmChatInputDraggableMode.COMPACT;
                if (chatInputListener != null){
                    chatInputListener.updateDraggableLayout(mode);
                }
            } else if (newHeight < baseHeight * 0.8 && newHeight > compactHeight * 1.2 && mode != ZmChatInputDraggableMode.HALF){
                mode = ZmChatInputDraggableMode.HALF;
                if (chatInputListener != null){
                    chatInputListener.updateDraggableLayout(mode);
                }
            }
        }
    };

    /**
     * While dragging or outside COMPACT, the indicator gets a 7 dp top and 12 dp bottom margin and
     * the bar gets a rounded shadow background. In COMPACT it gets a 9 dp top margin, no bottom
     * margin, no background and no top padding. New MATCH_PARENT margin params are used when the
     * current ones carry no margins.
     */
    private void updateLayout() {
        final View v = indicatorView;
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams1 = v.getLayoutParams();
        if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) layoutParams1;
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        if (dragging || mode != ZmChatInputDraggableMode.COMPACT) {
            layoutParams.topMargin = UiUtils.dpToPxWithContext(getContext(), 7);
            layoutParams.bottomMargin = UiUtils.dpToPxWithContext(getContext(), 12);
            setBackgroundResource(R.drawable.zm_background_round_top_shadow);
        } else {
            layoutParams.topMargin = UiUtils.dpToPxWithContext(getContext(), 9);
            layoutParams.bottomMargin = UiUtils.dpToPxWithContext(getContext(), 0);
            setBackgroundDrawable(null);
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        }
        v.setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Stops the global layout listener and drops the anchor and the listener, so later drags and
     * expandToFull return early.
     */
    public void unbindAnchor() {
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        anchorView = null;
        chatInputListener = null;
    }

    /**
     * Forces COMPACT outside any drag: the anchor returns to WRAP_CONTENT, then the listener
     * receives the mode update followed by the collapse.
     */
    public void resetToCompact() {
        mode = ZmChatInputDraggableMode.COMPACT;
        if (anchorView != null) {
            ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            anchorView.setLayoutParams(layoutParams);
        }
        updateHeightForMode();
        if (chatInputListener != null) {
            chatInputListener.updateDraggableLayout(mode);
            chatInputListener.collapseUpholder(mode);
        }
    }

    public ZmChatInputDraggableMode getMode(){
        return this.mode;
    }

    public void setChatInputDraggableListener(@Nullable ChatInputDraggableListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    public void setResizingEnabled(boolean resizingEnabled) {
        this.resizingEnabled = resizingEnabled;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(resizingEnabled ? visibility : GONE);
    }

    /**
     * Expands the anchor to FULL in three messages, each posted on the handler in turn, so every
     * step runs after the previous one has returned and after whatever was already queued. First
     * the upholder is laid out as compact. Then the mode becomes FULL, the anchor takes the full
     * boundary height and the listener is told. Finally updateHeightForMode re-applies the height
     * and the upholder collapses. Each step stops if the handler is gone, and the anchor and
     * listener are held weakly meanwhile.
     */
    public void expandToFull(WeakReference<Handler> handlerRef) {
        if (anchorView == null) {
            return;
        }
        WeakReference<View> anchorViewRef = new WeakReference<>(anchorView);
        WeakReference<ChatInputDraggableListener> chatInputListenerRef = new WeakReference<>(chatInputListener);

        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }

        handler.post(() -> {
            ChatInputDraggableListener startListener = chatInputListenerRef.get();
            if (startListener != null) {
                startListener.updateUpholderLayout(ZmChatInputDraggableMode.COMPACT);
            }

            Handler handler1 = handlerRef.get();
            if (handler1 == null) {
                return;
            }

            handler1.post(() -> {
                // The mode changes here even when the anchor has already been collected and the
                // step returns just after.
                mode = ZmChatInputDraggableMode.FULL;

                View v = anchorViewRef.get();
                if (v == null) {
                    return;
                }

                int boundaryHeight = 0;
                if (getContext() instanceof Activity) {
                    int[] location = new int[2];
                    Rect visibleDisplayFrame = new Rect();

                    v.getLocationOnScreen(location);
                    ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
                    boundaryHeight = (location[1] + v.getHeight() - visibleDisplayFrame.top) - 10;
                }

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = boundaryHeight;
                v.setLayoutParams(layoutParams);
                ChatInputDraggableListener modeListener = chatInputListenerRef.get();
                if (modeListener != null){
                    modeListener.updateDraggableLayout(mode);
                }

                Handler handler2 = handlerRef.get();
                if (handler2 == null) {
                    return;
                }
                handler2.post(() -> {

                    updateHeightForMode();

                    ChatInputDraggableListener endListener = chatInputListenerRef.get();
                    if (endListener != null){
                        endListener.collapseUpholder(mode);
                    }
                });
            });
        });

    }

    /**
     * Registers the layout listener on the new anchor. A previous anchor keeps its listener unless
     * unbindAnchor ran first.
     */
    public void setAnchorView(View view){
        anchorViewRef = new WeakReference<>(view);
        anchorView = view;
        if (anchorView != null) {
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Sizes the anchor for HALF, which is half the boundary (1610 / 2 = 805), or for FULL, which
     * is the whole boundary. COMPACT is left to WRAP_CONTENT. Nothing happens mid-drag or without
     * an anchor.
     */
    private void updateHeightForMode() {
        if (dragging || anchorView == null) {
            return;
        }
        int boundaryHeight = 0;
        if (getContext() instanceof Activity) {
            int[] location = new int[2];
            Rect visibleDisplayFrame = new Rect();

            anchorView.getLocationOnScreen(location);
            ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
            boundaryHeight = (location[1] + anchorView.getHeight() - visibleDisplayFrame.top) - 10;
        }

        if (mode == ZmChatInputDraggableMode.HALF) {
            ViewGroup.LayoutParams params = anchorView.getLayoutParams();
            if (params.height != boundaryHeight/ 2) {
                params.height = boundaryHeight/ 2;
                anchorView.setLayoutParams(params);
            }
        } else if (mode == ZmChatInputDraggableMode.FULL) {
            ViewGroup.LayoutParams params = anchorView.getLayoutParams();
            if (params.height != boundaryHeight) {
                params.height = boundaryHeight;
                anchorView.setLayoutParams(params);
            }
        }
    }
}
