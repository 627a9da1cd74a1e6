/*
 * Shows a rounded dialog with a title, an optional subtitle and two optional header lines above a
 * list, plus a close button. Content comes from individual setters or from a ListDialogParams
 * object that readParams copies into the same fields during onCreate, so when params exist they
 * replace values set earlier through setters. User actions go to a DialogListener: item taps,
 * subtitle taps, the close button and cancellation. Width is set once per creation, and height is
 * capped after the first layout pass by a one-shot layout listener.
 */
package us.zoom.zphone.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.videomeetings.R;

public class BigRoundListDialog extends Dialog {

    private TextView titleView, subtitleView, header1View, header2View, closeButton;
    /**
     * Content is held here between the setters and onCreate; most of it reaches the views only
     * once, in onCreate.
     */
    private CharSequence title, subtitle, subtitleDescription, header1Text, header2Text;
    private String closeText;

    private ListView listView;
    private DialogListener listener;
    private ZMListAdapter<? extends LabeledItem> adapter;
    private View contentView;

    private ListDialogParams params;
    /**
     * When true, any item tap closes the dialog right after the listener is told.
     */
    private boolean dismissOnItemClick = true;
    private final int defaultTextColorRes = R.color.zm_v2_txt_secondary;
    /**
     * Color resource for the subtitle text; a value of -1 from params or setTextColor keeps or
     * restores the secondary default.
     */
    private int textColorRes = defaultTextColorRes;
    private Drawable subtitleBackground = null;
    /**
     * Cap in pixels for the window height, applied by adjustHeight.
     */
    private int maxHeight;

    public BigRoundListDialog(android.content.Context context) {
        super(context, R.style.ZMDialog_Material_RoundRect_BigCorners);
        // Example: on a screen 2000 px tall the cap starts at 1800 px; setMaxHeight can change it
        // later.
        maxHeight = (int)(getContext().getResources().getDisplayMetrics().heightPixels * 0.9);
    }

    private void applySize() {
        Window w = getWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = w.getAttributes();
        boolean isPad = ZmDeviceUtils.isTabletNew(getContext());

        // Tablets take their width from the smallest-width helper with factor 0.7; other devices
        // take 90% of the screen width, e.g. 1080 px gives 972 px.
        lp.width = isPad ? UiUtils.smallestWidthDpToPx(getContext(), 0.7f)
                : (int) (dm.widthPixels * 0.9);

        w.setAttributes(lp);
        // Height is left to adjustHeight, because the content height is known only after layout.
        adjustHeight();
    }

    /**
     * Check if dialog view's height < max height, if hit the max height,
     * change the height attribute to fix. Otherwise make it wrap_content.
     */
    private void adjustHeight() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }

        final View decorView = getWindow().getDecorView();
        // The check runs on the next layout pass, when the decor view has a measured size.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so it fires only one time; setAttributes below causes
                    // another layout, which would otherwise call back here again.
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = decorView.getMeasuredHeight();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Example: with a cap of 1800 px, content measuring 2100 px is pinned at 1800
                    // px, while content measuring 1200 px gets WRAP_CONTENT.
                    if (height > maxHeight) {
                        lp.height = maxHeight;
                        window.setAttributes(lp);
                    } else {
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                }
            });
    }

    /**
     * Copies every params value over the matching field, nulls included, so values set through
     * setters before onCreate are replaced when params exist; with no params the fields stay as
     * the setters left them.
     */
    private void readParams() {
        if (params != null) {
            title = params.getTitle();
            subtitle = params.getSubtitle();
            subtitleDescription = params.getSubtitleDescription();
            header1Text = params.getHeader1Text();
            header2Text = params.getHeader2Text();
            listener = params.getListener();
            closeText = params.getCloseText();
            adapter = params.getAdapter();

            int textColorKey = params.getTextColor();
            // -1 means no color was chosen, so the current textColorRes stays.
            if (textColorKey != -1) {
                textColorRes = textColorKey;
            }
            subtitleBackground = params.getIcon();
        }
    }

    /**
     * Only stores the text, which reaches the view in onCreate; after creation use
     * setSubtitleWithDescription instead.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Reports the params value, or 0 without params; it does not return the maxHeight field that
     * adjustHeight uses as the cap.
     */
    public int getMaxHeight() {
        return params != null ? params.getMaxHeight() : 0;
    }

    /**
     * Needs onCreate to have run, since contentView is assigned there; re-checks the height cap
     * against the current content.
     */
    public void refresh() {
        adjustHeight();
        contentView.postInvalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first so the bindings below see the params values.
        readParams();

        // Window features must be requested before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.zm_big_round_list_dialog);

        contentView = findViewById(R.id.content);

        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);

        header1View = findViewById(R.id.tv_header_l1);
        header2View = findViewById(R.id.tv_header_l2);

        closeButton = findViewById(R.id.btn_close);
        // With no close text the button keeps the text from the layout.
        if (closeText != null){
            closeButton.setText(closeText);
            closeButton.setContentDescription(closeText);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });

        listView = findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick2(position);
                }
                if (dismissOnItemClick) {
                    dismiss();
                }
            }
        });

        // Fires on cancel(), such as from the back key, but not on dismiss(), so the close button
        // and item taps never reach onCancel.
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        titleView.setText(title);

        // A null subtitle hides the row, but an empty one still shows it, unlike the headers
        // below, which also hide on empty text.
        if (subtitle == null) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setContentDescription(subtitleDescription);
            subtitleView.setTextColor(ContextCompat.getColorStateList(subtitleView.getContext(), textColorRes));
            subtitleView.setVisibility(View.VISIBLE);
            // A null background from params clears any background the layout set.
            subtitleView.setBackground(subtitleBackground);
            subtitleView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSubtitleClick();
                }
            });
        }

        if (StringUtils.isEmptyOrNull(header1Text)) {
            header1View.setVisibility(View.GONE);
        } else {
            header1View.setText(header1Text);
            header1View.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmptyOrNull(header2Text)) {
            header2View.setVisibility(View.GONE);
        } else {
            header2View.setText(header2Text);
            header2View.setVisibility(View.VISIBLE);
        }
        // Without an adapter the list stays empty until setAdapter attaches one.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        // Sizing runs last so the layout pass it waits for measures the fully bound content.
        applySize();
    }

    /**
     * Keeps the text for onCreate; after creation only the platform title changes, not titleView.
     */
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title;
    }

    /**
     * Acts only after onCreate, when subtitleView exists; the update is posted to the view's queue
     * and leaves visibility alone, so a subtitle hidden at creation stays hidden.
     */
    public void setSubtitleWithDescription(String subtitle, String description) {
        if (subtitleView != null) {
            subtitleView.post(() -> {
                subtitleView.setText(subtitle);
                subtitleView.setContentDescription(description);
            });
        }
    }

    /**
     * Must be set before the dialog is first created, since readParams runs in onCreate.
     */
    public void setParams(ListDialogParams params) {
        this.params = params;
    }

    public void setHeaders(CharSequence header1Text, CharSequence header2Text) {
        this.header1Text = header1Text;
        this.header2Text = header2Text;
    }

    /**
     * -1 restores the secondary default; the color is applied in onCreate.
     */
    public void setTextColor(int textColor) {
        if (textColor == -1) {
            textColorRes =  defaultTextColorRes;
        } else {
            textColorRes = textColor;
        }
    }

    /**
     * Stores the adapter for onCreate without touching the list, even if the list already exists.
     */
    public void setAdapterLazy(ZMListAdapter<? extends LabeledItem> adapter) {
        this.adapter = adapter;
    }

    /**
     * Attaches at once when the list exists, otherwise in onCreate.
     */
    public void setAdapter(ZMListAdapter<? extends LabeledItem> adapter) {
        this.adapter = adapter;

        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public ZMListAdapter<? extends LabeledItem> getAdapter() {
        return adapter;
    }

    public void setListener(BigRoundListDialog.DialogListener listener) {
        this.listener = listener;
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    /**
     * Also updates the button directly when the dialog has already been created.
     */
    public void setCloseText(String closeText) {
        this.closeText = closeText;
        if (closeButton != null) {
            closeButton.setText(closeText);
            closeButton.setContentDescription(closeText);
        }
    }

    /**
     * Takes effect on the next adjustHeight pass, for example through refresh.
     */
    public void setMaxHeight(int newMaxHeight) {
        maxHeight = newMaxHeight;
    }

    /**
     * Tells the listener and then dismisses; dismiss does not fire the cancel listener, so
     * onCancel is not called as well.
     */
    public void onCloseClick() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    public interface DialogListener {
        void onClose();
        void onItemClick2(int position);
        void onSubtitleClick();
        void onCancel();
    }

    /**
     * Empty listener for callers that need one but ignore every event.
     */
    public static class NoOpDialogListener implements DialogListener {

        public void onClose() {
        }

        public void onItemClick2(int position) {
        }

        public void onSubtitleClick() {
        }

        public void onCancel() {
        }
    }
}
