/*
 * Gives typed access to the views of the R.layout.zm_content_file_viewer layout that it looks up
 * by id. Both inflate overloads end in bind: inflate builds the view tree, and bind checks
 * thirty-three ids beneath the root in a fixed order and throws for the first one that is absent.
 * The private constructor runs only after every lookup has succeeded, so a binding never exists
 * with some views unset. The scrollbar entry is the one exception to storing views directly,
 * because the view found for it is first wrapped in its own binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import us.zoom.zmsg.view.ZMFileReaderView;

public final class ZmContentFileViewerBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to RelativeLayout in bind; it stays private and is reached
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final RelativeLayout fileContent;

  @NonNull
  public final RelativeLayout fileLayout;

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
  public final LinearLayout imgLayoutBottomBar;

  @NonNull
  public final LinearLayout imgLayoutTitleBar;

  @NonNull
  public final ProgressBar imgProgressBar;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView imgTranslateSpeed;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final LinearLayout panelFileProgress;

  @NonNull
  public final PDFView pdfView;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind builds it from
   * the view found under R.id.scrollbar, and the scrollbar's own children are reached through it.
   */
  @NonNull
  public final ZmDefaultSmartScrollbarBinding scrollbar;

  @NonNull
  public final ZMFileReaderView txtContent;

  @NonNull
  public final TextView txtFileSharees;

  @NonNull
  public final TextView txtFileTranslateSpeed;

  @NonNull
  public final TextView txtImgDes;

  @NonNull
  public final TextView txtImgName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final ImageView urlImageview;

  /**
   * A ViewStub is removed from its parent once it is inflated, and its inflate returns a different
   * view. This field keeps referring to the stub itself, never to what the stub produces.
   */
  @NonNull
  public final ViewStub videoLayout;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  @NonNull
  public final LinearLayout viewTopBarLayout;

  /**
   * Private so that bind is the only caller. It stores the views as given without checking them
   * again, relying on bind having already broken out on every null lookup.
   */
  private ZmContentFileViewerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageButton btnClose, @NonNull Button btnMain, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnShare, @NonNull RelativeLayout fileContent,
      @NonNull RelativeLayout fileLayout, @NonNull TextView fileName,
      @NonNull ProgressBar fileProgressBar, @NonNull ImageView fileTypeIcon,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout imageProgressPanel,
      @NonNull SubsamplingScaleImageView imageview, @NonNull ZMGifView imgGifView,
      @NonNull LinearLayout imgLayoutBottomBar, @NonNull LinearLayout imgLayoutTitleBar,
      @NonNull ProgressBar imgProgressBar, @NonNull ImageView imgThumbnail,
      @NonNull TextView imgTranslateSpeed, @NonNull RelativeLayout panelContent,
      @NonNull LinearLayout panelFileProgress, @NonNull PDFView pdfView,
      @NonNull ZmDefaultSmartScrollbarBinding scrollbar, @NonNull ZMFileReaderView txtContent,
      @NonNull TextView txtFileSharees, @NonNull TextView txtFileTranslateSpeed,
      @NonNull TextView txtImgDes, @NonNull TextView txtImgName, @NonNull TextView txtMessage,
      @NonNull ImageView urlImageview, @NonNull ViewStub videoLayout,
      @NonNull LinearLayout viewPlaceHolder, @NonNull LinearLayout viewTopBarLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnMain = btnMain;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.fileContent = fileContent;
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
    this.panelContent = panelContent;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.scrollbar = scrollbar;
    this.txtContent = txtContent;
    this.txtFileSharees = txtFileSharees;
    this.txtFileTranslateSpeed = txtFileTranslateSpeed;
    this.txtImgDes = txtImgDes;
    this.txtImgName = txtImgName;
    this.txtMessage = txtMessage;
    this.urlImageview = urlImageview;
    this.videoLayout = videoLayout;
    this.viewPlaceHolder = viewPlaceHolder;
    this.viewTopBarLayout = viewTopBarLayout;
  }

  /**
   * Returns the RelativeLayout that bind received. When inflate ran without attaching, this is the
   * view the caller must add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no parent to produce
   * LayoutParams from and the root is not attached anywhere; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ZmContentFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the intended parent even when not attaching lets the inflater give the root
   * LayoutParams from that parent's type. The root is added to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static ZmContentFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, since that root is the view bind expects; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.zm_content_file_viewer, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException, so supply a
    // parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id in the listed order, so a layout lacking both btnMain and
   * pdfView reports only btnMain, because btnMain is checked earlier. rootView must also be a
   * RelativeLayout, or the cast at the end throws ClassCastException even after every lookup has
   * passed.
   */
  @NonNull
  public static ZmContentFileViewerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is overwritten before every lookup, which lets the code after this block name the one
    // that failed. The block ends in a return, so control reaches the throw below only through a
    // break.
    missingId: {
      id = R.id.btnCancel;
      // Each later lookup follows the same steps: set id, look up, break on null. The declared
      // type on the left sets the generic result of findChildViewById, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view message.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fileContent;
      RelativeLayout fileContent = ViewBindings.findChildViewById(rootView, id);
      if (fileContent == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout imgLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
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

      // Kept as a plain View because the constructor receives a binding built around this view,
      // not the view itself.
      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view that
      // exists. Its result replaces the raw view in the constructor call.
      ZmDefaultSmartScrollbarBinding binding_scrollbar = ZmDefaultSmartScrollbarBinding.bind(scrollbar);

      id = R.id.txtContent;
      ZMFileReaderView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtFileSharees;
      TextView txtFileSharees = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSharees == null) {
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

      id = R.id.urlImageview;
      ImageView urlImageview = ViewBindings.findChildViewById(rootView, id);
      if (urlImageview == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ViewStub videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.viewTopBarLayout;
      LinearLayout viewTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // a type, such as TextView or LinearLayout, so swapping two of them would still compile and
      // would attach fields to the wrong views.
      return new ZmContentFileViewerBinding((RelativeLayout) rootView, btnCancel, btnClose, btnMain,
          btnMore, btnShare, fileContent, fileLayout, fileName, fileProgressBar, fileTypeIcon,
          imageLayout, imageProgressPanel, imageview, imgGifView, imgLayoutBottomBar,
          imgLayoutTitleBar, imgProgressBar, imgThumbnail, imgTranslateSpeed, panelContent,
          panelFileProgress, pdfView, binding_scrollbar, txtContent, txtFileSharees,
          txtFileTranslateSpeed, txtImgDes, txtImgName, txtMessage, urlImageview, videoLayout,
          viewPlaceHolder, viewTopBarLayout);
    }
    // Turns the numeric id into its full resource name, so the message names the view; a missing
    // btnCancel gives a name ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as this NullPointerException, and no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
