/*
 * Binds the PDF viewer layout: a RelativeLayout root with a page container, a PDFViewPager, a
 * page-number label, a SeekBar, and a thumbnail image with its info panel. inflate creates the
 * view tree and always passes it to bind. bind fetches six children by ID in a fixed order and
 * builds the binding only when all are present. Each field is final and set once in the private
 * constructor, so the binding keeps the views found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFViewPager;

import us.zoom.videomeetings.R;

public final class ZmPdfViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final TextView pageNum;

    @NonNull
    public final PDFViewPager pdfPageView;

    @NonNull
    public final SeekBar pdfSeekBar;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final LinearLayout thumbInfo;

    private ZmPdfViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout pageContainer,
            @NonNull TextView pageNum, @NonNull PDFViewPager pdfPageView, @NonNull SeekBar pdfSeekBar,
            @NonNull ImageView thumbImage, @NonNull LinearLayout thumbInfo) {
        this.rootView = rootView;
        this.pageContainer = pageContainer;
        this.pageNum = pageNum;
        this.pdfPageView = pdfPageView;
        this.pdfSeekBar = pdfSeekBar;
        this.thumbImage = thumbImage;
        this.thumbInfo = thumbInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation; the view is added below when
        // attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.zm_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPdfViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // The six lookups run in field order, and the first null ends the block with id still
            // naming it. For example, if pageNum is absent, pdfPageView through thumbInfo are
            // never searched and the error names pageNum.
            id = R.id.pageContainer;
            FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = R.id.pageNum;
            TextView pageNum = ViewBindings.findChildViewById(rootView, id);
            if (pageNum == null) {
                break missingId;
            }

            id = R.id.pdfPageView;
            // findChildViewById returns its result cast to the variable's type, so a view with
            // this ID but of another class fails with ClassCastException rather than breaking out.
            PDFViewPager pdfPageView = ViewBindings.findChildViewById(rootView, id);
            if (pdfPageView == null) {
                break missingId;
            }

            id = R.id.pdfSeekBar;
            SeekBar pdfSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (pdfSeekBar == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.thumbInfo;
            LinearLayout thumbInfo = ViewBindings.findChildViewById(rootView, id);
            if (thumbInfo == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded; the root is cast to RelativeLayout here
            // and not earlier.
            return new ZmPdfViewBinding((RelativeLayout) rootView, pageContainer, pageNum, pdfPageView, pdfSeekBar,
                    thumbImage, thumbInfo);
        }
        // The name lookup uses the root's Resources; if the ID has no resource entry,
        // getResourceName throws Resources.NotFoundException instead of the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
