/*
 * Binds the inflated zm_fax_download_fragment layout to typed view references. inflate creates the
 * view tree and passes its root to bind. bind looks up 19 children by ID, among them a platform
 * ProgressBar and a PDFView, and hands them with the root to the private constructor. All
 * references are final and set once, and bind either returns a complete binding or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.pdf.PDFView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFaxDownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btBack;

  @NonNull
  public final ZMPrismButton btCancel;

  @NonNull
  public final ZMPrismImageButton btClose;

  @NonNull
  public final ZMPrismImageButton btTabDown;

  @NonNull
  public final ZMPrismImageButton btTabUp;

  /**
   * Unlike the other children, this field has the platform ProgressBar type, so the layout may
   * place any ProgressBar subclass under this ID.
   */
  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final ZMPrismImageView fileTypeIcon;

  @NonNull
  public final ZMPrismImageView imgPdf;

  @NonNull
  public final ZMPrismRelativeLayout infoBanner;

  @NonNull
  public final ZMPrismRelativeLayout layoutDownload;

  @NonNull
  public final ZMPrismLinearLayout layoutPdf;

  @NonNull
  public final ZMPrismLinearLayout panelFileProgress;

  /**
   * bind requires this view to be present like every other child, so a layout variant without
   * pdfView cannot be bound.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ZMPrismLinearLayout tabBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMPrismTextView tvDisplayName;

  @NonNull
  public final ZMPrismTextView tvDownloadSpeed;

  @NonNull
  public final ZMPrismTextView tvFrom;

  @NonNull
  public final ZMPrismTextView tvInfo;

  /**
   * Assigns the root and the 19 children as given; all non-null checks were already made in bind.
   */
  private ZmFaxDownloadFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btBack, @NonNull ZMPrismButton btCancel,
      @NonNull ZMPrismImageButton btClose, @NonNull ZMPrismImageButton btTabDown,
      @NonNull ZMPrismImageButton btTabUp, @NonNull ProgressBar fileProgressBar,
      @NonNull ZMPrismImageView fileTypeIcon, @NonNull ZMPrismImageView imgPdf,
      @NonNull ZMPrismRelativeLayout infoBanner, @NonNull ZMPrismRelativeLayout layoutDownload,
      @NonNull ZMPrismLinearLayout layoutPdf, @NonNull ZMPrismLinearLayout panelFileProgress,
      @NonNull PDFView pdfView, @NonNull ZMPrismLinearLayout tabBar,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMPrismTextView tvDisplayName,
      @NonNull ZMPrismTextView tvDownloadSpeed, @NonNull ZMPrismTextView tvFrom,
      @NonNull ZMPrismTextView tvInfo) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btCancel = btCancel;
    this.btClose = btClose;
    this.btTabDown = btTabDown;
    this.btTabUp = btTabUp;
    this.fileProgressBar = fileProgressBar;
    this.fileTypeIcon = fileTypeIcon;
    this.imgPdf = imgPdf;
    this.infoBanner = infoBanner;
    this.layoutDownload = layoutDownload;
    this.layoutPdf = layoutPdf;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.tabBar = tabBar;
    this.titleBar = titleBar;
    this.tvDisplayName = tvDisplayName;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvFrom = tvFrom;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's root instead of the parent,
    // and that root is what bind must receive. The parent only serves to build layout parameters.
    View root = inflater.inflate(R.layout.zm_fax_download_fragment, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException. The attach
    // happens before bind, so a failing bind leaves the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFaxDownloadFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the error report and skips the constructor; id
    // is assigned before each lookup, so it names the failing one.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view: with btCancel and
      // tvInfo both absent, only btCancel is reported.
      id = R.id.btBack;
      ZMPrismButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCancel;
      ZMPrismButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btClose;
      ZMPrismImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btTabDown;
      ZMPrismImageButton btTabDown = ViewBindings.findChildViewById(rootView, id);
      if (btTabDown == null) {
        break missingId;
      }

      id = R.id.btTabUp;
      ZMPrismImageButton btTabUp = ViewBindings.findChildViewById(rootView, id);
      if (btTabUp == null) {
        break missingId;
      }

      id = R.id.fileProgressBar;
      // The variable's type drives the cast of the generic result, so a view under this ID that is
      // not a ProgressBar throws ClassCastException here.
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.fileTypeIcon;
      ZMPrismImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = R.id.imgPdf;
      ZMPrismImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      id = R.id.infoBanner;
      ZMPrismRelativeLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      ZMPrismRelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutPdf;
      ZMPrismLinearLayout layoutPdf = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdf == null) {
        break missingId;
      }

      id = R.id.panelFileProgress;
      ZMPrismLinearLayout panelFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFileProgress == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // The same applies to the PDFView: a different view class under pdfView fails here with
      // ClassCastException rather than with the missing-view message.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tabBar;
      ZMPrismLinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      ZMPrismTextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tvDownloadSpeed;
      ZMPrismTextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      ZMPrismTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      ZMPrismTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast runs only after all 19 children are found; a root that is not a
      // ZMPrismConstraintLayout fails here.
      return new ZmFaxDownloadFragmentBinding((ZMPrismConstraintLayout) rootView, btBack, btCancel,
          btClose, btTabDown, btTabUp, fileProgressBar, fileTypeIcon, imgPdf, infoBanner,
          layoutDownload, layoutPdf, panelFileProgress, pdfView, tabBar, titleBar, tvDisplayName,
          tvDownloadSpeed, tvFrom, tvInfo);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
