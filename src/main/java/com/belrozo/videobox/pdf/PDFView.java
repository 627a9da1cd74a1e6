/*
 * All rendering goes through showPage. openPdf, seek-bar drags and turnPage each call it, and it
 * skips a request that is out of range or already current. The renderer, file descriptor, page
 * bitmap and currentPage together make up the open document. release clears all of them, and it
 * runs before every open and after every open failure. The seek bar's bottom margin is the sum of
 * a fixed padding and the current toolbar height, recomputed whenever either changes.
 */
package com.belrozo.videobox.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Shows one page of a PDF file at a time, rendered with the platform PdfRenderer, with a seek bar
 * at the bottom to move between pages. A tap on the page is reported to the listener and, when
 * enabled, shows or hides the seek bar.
 */
public class PDFView extends FrameLayout {
    /**
     * onPDFViewPageChanged fires after each successful render, including page 0 on open.
     * onPDFViewClicked fires on every tap, whether or not the seek bar toggles.
     */
    public interface Listener {
        void onPDFViewClicked();

        void onPDFViewPageChanged();
    }

    private final ImageView pageView;
    private final SeekBar seekBar;
    @Nullable
    private Listener listener;
    @Nullable
    private ParcelFileDescriptor fileDescriptor;
    @Nullable
    private PdfRenderer renderer;
    @Nullable
    private Bitmap pageBitmap;
    /**
     * -1 means no page is shown. Resetting it in release keeps page 0 of a newly opened file from
     * being skipped as already current.
     */
    private int currentPage = -1;
    private boolean clickAutoHideSeekBar;
    private int seekBarBottomPadding;
    private int toolbarHeight;

    public PDFView(@NonNull Context context) {
        this(context, null);
    }

    public PDFView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only the page image listens for taps, so touches on the seek bar never count as page
        // clicks.
        pageView.setOnClickListener(v -> onPageClick());
        addView(pageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        seekBar.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags render here. The setProgress calls in openPdf and showPage
                // report fromUser false and are ignored.
                if (fromUser) {
                    showPage(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Gravity.BOTTOM pins the bar to the bottom edge, so bottomMargin lifts it by padding plus
        // toolbar height.
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setEnableClickAutoHideSeekBar(boolean enable) {
        clickAutoHideSeekBar = enable;
    }

    public void setSeekBarBottomPadding(int padding) {
        seekBarBottomPadding = padding;
        updateSeekBarMargin();
    }

    /** Keeps the seek bar above a toolbar of the given height laid over the view's bottom. */
    public void onToolbarVisibilityChanged(boolean isVisible, int height) {
        // A hidden toolbar counts as zero. With padding 16 and a 48 px toolbar, the margin is 64
        // while it is shown and 16 once it is hidden.
        toolbarHeight = isVisible ? height : 0;
        updateSeekBarMargin();
    }

    public boolean openPdf(@Nullable String path) {
        return openPdf(path, null);
    }

    /** Opens the file and shows its first page; false when it can't be read or the password is refused. */
    public boolean openPdf(@Nullable String path, @Nullable String password) {
        // Closing first means a failed open never leaves the previous file showing.
        release();
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            if (password != null) {
                // Passing a password needs LoadParams, which exists only from Vanilla Ice Cream.
                // Below that, a password request fails rather than opening the file without it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    release();
                    return false;
                }
                renderer = new PdfRenderer(fileDescriptor, new LoadParams.Builder().setPassword(password).build());
            } else {
                renderer = new PdfRenderer(fileDescriptor);
            }
        } catch (Exception | OutOfMemoryError e) {
            release();
            return false;
        }
        int count = renderer.getPageCount();
        // A document with no pages counts as a failed open.
        if (count <= 0) {
            release();
            return false;
        }
        // With max at count-1, the progress equals the 0-based page index, so 5 pages give 0 to 4.
        seekBar.setMax(count - 1);
        seekBar.setProgress(0);
        seekBar.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        return showPage(0);
    }

    /** 0 turns to the next page, 1 to the previous one. */
    public void turnPage(int direction) {
        // Any direction other than 0 goes back. Stepping past either end is dropped by showPage's
        // range check.
        showPage(direction == 0 ? currentPage + 1 : currentPage - 1);
    }

    /** The view showing the current page, or null while no page is shown. */
    @Nullable
    public View getPageContent() {
        return pageBitmap == null ? null : pageView;
    }

    public int getPageWidth() {
        return pageView.getWidth();
    }

    public int getPageHeight() {
        return pageView.getHeight();
    }

    /** Closes the file and drops the page shown. */
    public void release() {
        // The drawable is cleared before recycling, so the view never draws a recycled bitmap.
        pageView.setImageDrawable(null);
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (Exception ignored) {
            }
            fileDescriptor = null;
        }
        currentPage = -1;
        seekBar.setVisibility(View.GONE);
    }

    private boolean showPage(int index) {
        PdfRenderer pdf = renderer;
        // The result is true when the index is already shown and false for no renderer or an index
        // outside 0 to count-1. On a 3-page file showing page 1, asking for 1 returns true with no
        // render, and asking for 3 returns false.
        if (pdf == null || index < 0 || index >= pdf.getPageCount() || index == currentPage) {
            return pdf != null && index == currentPage;
        }
        try (PdfRenderer.Page page = pdf.openPage(index)) {
            // Before layout the width is 0, so the screen width is used. For a 1080 px view and a
            // 612 by 792 page, the scale is about 1.765 and the bitmap 1080 by 1398.
            int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            float scale = (float) viewWidth / page.getWidth();
            // The height is at least 1 because createBitmap rejects a zero dimension.
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, Math.max(1, Math.round(page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
            // Parts the page leaves unpainted come out white instead of transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
            // The old bitmap is recycled only after the view holds the new one.
            if (pageBitmap != null) {
                pageBitmap.recycle();
            }
            pageBitmap = bitmap;
        } catch (Exception | OutOfMemoryError e) {
            return false;
        }
        currentPage = index;
        // This keeps the bar in step when turnPage moves the page.
        seekBar.setProgress(index);
        if (listener != null) {
            listener.onPDFViewPageChanged();
        }
        return true;
    }

    private void onPageClick() {
        // The bar toggles only for multi-page files, matching openPdf, which never shows it for a
        // single page.
        if (clickAutoHideSeekBar && renderer != null && renderer.getPageCount() > 1) {
            seekBar.setVisibility(seekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        if (listener != null) {
            listener.onPDFViewClicked();
        }
    }

    private void updateSeekBarMargin() {
        // The cast holds because the constructor added the bar with FrameLayout params.
        // setLayoutParams re-applies them so the new margin takes effect.
        LayoutParams params = (LayoutParams) seekBar.getLayoutParams();
        params.bottomMargin = seekBarBottomPadding + toolbarHeight;
        seekBar.setLayoutParams(params);
    }
}
