/*
 * Gives typed field access to the views of the zm_pbx_content_preview layout, so callers do not
 * repeat id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up 27 child views by id in a fixed order and calls the private constructor only after
 * every lookup succeeds, so a returned binding never has an empty field. The root must be a
 * RelativeLayout, and its children include buttons, text views, progress bars, layouts and several
 * custom viewer widgets. If a layout lacks any of the ids, bind throws rather than returning a
 * partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

/**
 * Instances cannot change after creation: every field is final and is assigned once, in the
 * private constructor.
 */
public final class ZmPbxContentPreviewBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which returns it typed as
   * RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnCloseForImage;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final ImageButton btnMoreForImage;

  @NonNull
  public final ImageButton btnMoreOption;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout imageProgressPanel;

  @NonNull
  public final SubsamplingScaleImageView imageview;

  @NonNull
  public final ZMGifView imgGifView;

  @NonNull
  public final RelativeLayout imgLayoutBottomBar;

  @NonNull
  public final LinearLayout imgLayoutTitleBar;

  @NonNull
  public final ProgressBar imgProgressBar;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView imgTranslateSpeed;

  @NonNull
  public final LinearLayout panelFileProgress;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView txtFileTranslateSpeed;

  @NonNull
  public final TextView txtImgDes;

  @NonNull
  public final TextView txtImgName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  /**
   * Private, so bind is the only way to build a binding; the constructor stores views that bind
   * already found and checks nothing itself.
   */
  private ZmPbxContentPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCancel, @NonNull ImageButton btnCloseForImage, @NonNull Button btnMain,
      @NonNull ImageButton btnMoreForImage, @NonNull ImageButton btnMoreOption,
      @NonNull LinearLayout fileLayout, @NonNull TextView fileName,
      @NonNull ProgressBar fileProgressBar, @NonNull ImageView fileTypeIcon,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout imageProgressPanel,
      @NonNull SubsamplingScaleImageView imageview, @NonNull ZMGifView imgGifView,
      @NonNull RelativeLayout imgLayoutBottomBar, @NonNull LinearLayout imgLayoutTitleBar,
      @NonNull ProgressBar imgProgressBar, @NonNull ImageView imgThumbnail,
      @NonNull TextView imgTranslateSpeed, @NonNull LinearLayout panelFileProgress,
      @NonNull PDFView pdfView, @NonNull TextView txtFileTranslateSpeed,
      @NonNull TextView txtImgDes, @NonNull TextView txtImgName, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle, @NonNull LinearLayout viewPlaceHolder) {
    // Many parameters share a type, such as the four ImageButtons or the seven TextViews, so
    // swapping two of them, for example btnBack and btnCloseForImage, would compile and quietly
    // wire the wrong views.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCloseForImage = btnCloseForImage;
    this.btnMain = btnMain;
    this.btnMoreForImage = btnMoreForImage;
    this.btnMoreOption = btnMoreOption;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.fileProgressBar = fileProgressBar;
    this.fileTypeIcon = fileTypeIcon;
    this.imageLayout = imageLayout;
    this.imageProgressPanel = imageProgressPanel;
    this.imageview = imageview;
    this.imgGifView = imgGifView;
    this.imgLayoutBottomBar = imgLayoutBottomBar;
    this.imgLayoutTitleBar = imgLayoutTitleBar;
    this.imgProgressBar = imgProgressBar;
    this.imgThumbnail = imgThumbnail;
    this.imgTranslateSpeed = imgTranslateSpeed;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.txtFileTranslateSpeed = txtFileTranslateSpeed;
    this.txtImgDes = txtImgDes;
    this.txtImgName = txtImgName;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static ZmPbxContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the inflated RelativeLayout itself
    // and not the parent, while still using parent to build layout params; the addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.zm_pbx_content_preview, parent, false);
    // If attachToParent is true, parent must be non-null because it is dereferenced directly; with
    // a null parent, only false works.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id and reports only that one, so fixing one missing view in a layout
   * can expose the next.
   */
  @NonNull
  public static ZmPbxContentPreviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this labeled block, skips the return and drops to the error path; reaching
    // the return means all 27 lookups found a view.
    missingId: {
      // Lookups run in declaration order, so if btnBack and txtTitle are both absent, the error
      // names btnBack.
      id = R.id.btnBack;
      // findChildViewById is generic, so a view with this id but an incompatible class throws
      // ClassCastException at this assignment instead of counting as missing; the same holds for
      // every lookup below.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseForImage;
      ImageButton btnCloseForImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseForImage == null) {
        break missingId;
      }

      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnMoreForImage;
      ImageButton btnMoreForImage = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreForImage == null) {
        break missingId;
      }

      id = R.id.btnMoreOption;
      ImageButton btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileProgressBar;
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.fileTypeIcon;
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageProgressPanel;
      LinearLayout imageProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressPanel == null) {
        break missingId;
      }

      id = R.id.imageview;
      SubsamplingScaleImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imgGifView;
      ZMGifView imgGifView = ViewBindings.findChildViewById(rootView, id);
      if (imgGifView == null) {
        break missingId;
      }

      id = R.id.imgLayoutBottomBar;
      RelativeLayout imgLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.imgLayoutTitleBar;
      LinearLayout imgLayoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.imgProgressBar;
      ProgressBar imgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressBar == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgTranslateSpeed;
      TextView imgTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgTranslateSpeed == null) {
        break missingId;
      }

      id = R.id.panelFileProgress;
      LinearLayout panelFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFileProgress == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.txtFileTranslateSpeed;
      TextView txtFileTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTranslateSpeed == null) {
        break missingId;
      }

      id = R.id.txtImgDes;
      TextView txtImgDes = ViewBindings.findChildViewById(rootView, id);
      if (txtImgDes == null) {
        break missingId;
      }

      id = R.id.txtImgName;
      TextView txtImgName = ViewBindings.findChildViewById(rootView, id);
      if (txtImgName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException even after every child was found.
      return new ZmPbxContentPreviewBinding((RelativeLayout) rootView, btnBack, btnCancel,
          btnCloseForImage, btnMain, btnMoreForImage, btnMoreOption, fileLayout, fileName,
          fileProgressBar, fileTypeIcon, imageLayout, imageProgressPanel, imageview, imgGifView,
          imgLayoutBottomBar, imgLayoutTitleBar, imgProgressBar, imgThumbnail, imgTranslateSpeed,
          panelFileProgress, pdfView, txtFileTranslateSpeed, txtImgDes, txtImgName, txtMessage,
          txtTitle, viewPlaceHolder);
    }
    // getResourceName turns the numeric id into a string of the form package:id/entry; for
    // example, a layout without btnCancel yields a name ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and nothing here catches it, so it also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
