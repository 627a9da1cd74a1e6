/*
 * Binds a PDF share layout by inflating it straight into a caller-supplied parent and then
 * treating that parent as the root. Unlike the detached inflate forms, there is no option to skip
 * attaching, and no single-argument inflate. bind looks up the PDF view and the toolbar view by id
 * and throws with the missing id's name if either is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.videomeetings.R;

public final class PdfShareOutUiLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, and is kept as a plain
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final View sharePdfToolbar;

  private PdfShareOutUiLayoutBinding(@NonNull View rootView, @NonNull PDFView pdfView,
      @NonNull View sharePdfToolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.sharePdfToolbar = sharePdfToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent, because the layout's views are added directly to it and the parent itself
   * becomes the bound root.
   */
  @NonNull
  public static PdfShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent explicitly, because the @NonNull annotation alone does not stop a null at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pdf_share_out_ui_layout, parent);
    // Binds the parent, not a new child root, so getRoot later returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static PdfShareOutUiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.sharePdfToolbar;
      View sharePdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sharePdfToolbar == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View.
      return new PdfShareOutUiLayoutBinding(rootView, pdfView, sharePdfToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
