/*
 * Binds the zm_share_toolbar layout to typed view references. inflate loads the layout and passes
 * its root to bind. bind looks up twenty-four child views by id and hands them to the private
 * constructor, together with the root cast to ToolbarDragView. Callers then reach the views
 * through the public final fields and the root through getRoot. Each field is set once in the
 * constructor, so a binding stays tied to the one view tree it was built from. If any child view
 * is absent, binding stops with a NullPointerException naming that id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.annotate.icon.ShapeIconView;
import com.belrozo.videobox.view.ToolbarButton;
import com.belrozo.videobox.view.ToolbarDragView;
import com.belrozo.videobox.view.panel.ZmLegalNoticeAnnotationShareScreenPanel;

import us.zoom.videomeetings.R;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private; the class holds no logic beyond lookup and storage.
 */
public final class ZmShareToolbarBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ToolbarDragView because bind casts the view it receives to
   * that class; it is exposed only through getRoot.
   */
  @NonNull
  private final ToolbarDragView rootView;

  @NonNull
  public final ToolbarButton btnAdjustAudioVolume;

  @NonNull
  public final ToolbarButton btnAnnotation;

  @NonNull
  public final ToolbarButton btnAutoLine;

  @NonNull
  public final ToolbarButton btnClear;

  /**
   * Unlike most toolbar entries this one is a RelativeLayout, so the view under btnColorIndicator
   * must be of that class or bind fails on assignment.
   */
  @NonNull
  public final RelativeLayout btnColorIndicator;

  @NonNull
  public final ToolbarButton btnHighlight;

  @NonNull
  public final ToolbarButton btnOval;

  @NonNull
  public final ToolbarButton btnPen;

  @NonNull
  public final ToolbarButton btnRectangle;

  @NonNull
  public final ToolbarButton btnRedo;

  @NonNull
  public final ToolbarButton btnShareAudio;

  @NonNull
  public final ToolbarButton btnSpotlight;

  @NonNull
  public final ToolbarButton btnStopShare;

  @NonNull
  public final FrameLayout btnToggleToolbar;

  @NonNull
  public final ImageView btnToggleToolbarArrow;

  @NonNull
  public final View btnToggleToolbarBg;

  @NonNull
  public final ToolbarButton btnUndo;

  @NonNull
  public final ShapeIconView colorImage;

  @NonNull
  public final ImageView imgeVolumebar;

  @NonNull
  public final ZmLegalNoticeAnnotationShareScreenPanel panelScreenAnnotationLegelNotice;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final View toolbarBg;

  @NonNull
  public final LinearLayout volumeBar;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Performs no checks itself, so the non-null guarantee on every field rests on bind being its
   * only caller.
   */
  private ZmShareToolbarBinding(@NonNull ToolbarDragView rootView,
      @NonNull ToolbarButton btnAdjustAudioVolume, @NonNull ToolbarButton btnAnnotation,
      @NonNull ToolbarButton btnAutoLine, @NonNull ToolbarButton btnClear,
      @NonNull RelativeLayout btnColorIndicator, @NonNull ToolbarButton btnHighlight,
      @NonNull ToolbarButton btnOval, @NonNull ToolbarButton btnPen,
      @NonNull ToolbarButton btnRectangle, @NonNull ToolbarButton btnRedo,
      @NonNull ToolbarButton btnShareAudio, @NonNull ToolbarButton btnSpotlight,
      @NonNull ToolbarButton btnStopShare, @NonNull FrameLayout btnToggleToolbar,
      @NonNull ImageView btnToggleToolbarArrow, @NonNull View btnToggleToolbarBg,
      @NonNull ToolbarButton btnUndo, @NonNull ShapeIconView colorImage,
      @NonNull ImageView imgeVolumebar,
      @NonNull ZmLegalNoticeAnnotationShareScreenPanel panelScreenAnnotationLegelNotice,
      @NonNull LinearLayout toolBar, @NonNull View toolbarBg, @NonNull LinearLayout volumeBar,
      @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.btnAdjustAudioVolume = btnAdjustAudioVolume;
    this.btnAnnotation = btnAnnotation;
    this.btnAutoLine = btnAutoLine;
    this.btnClear = btnClear;
    this.btnColorIndicator = btnColorIndicator;
    this.btnHighlight = btnHighlight;
    this.btnOval = btnOval;
    this.btnPen = btnPen;
    this.btnRectangle = btnRectangle;
    this.btnRedo = btnRedo;
    this.btnShareAudio = btnShareAudio;
    this.btnSpotlight = btnSpotlight;
    this.btnStopShare = btnStopShare;
    this.btnToggleToolbar = btnToggleToolbar;
    this.btnToggleToolbarArrow = btnToggleToolbarArrow;
    this.btnToggleToolbarBg = btnToggleToolbarBg;
    this.btnUndo = btnUndo;
    this.colorImage = colorImage;
    this.imgeVolumebar = imgeVolumebar;
    this.panelScreenAnnotationLegelNotice = panelScreenAnnotationLegelNotice;
    this.toolBar = toolBar;
    this.toolbarBg = toolbarBg;
    this.volumeBar = volumeBar;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Returns the exact view that was passed to bind, typed as ToolbarDragView so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ToolbarDragView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ZmShareToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind needs
    // in order to cast it; parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.zm_share_toolbar, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it. The view is
    // added after inflation, so the returned binding still wraps the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stops at the first one not found. For example, if both
   * btnPen and btnUndo were absent, btnPen is checked first, and its name is the one reported.
   */
  @NonNull
  public static ZmShareToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported below.
    int id;
    // Every failed lookup breaks out of this block to the throw below; reaching the return inside
    // it means all twenty-four lookups succeeded.
    missingId: {
      id = R.id.btnAdjustAudioVolume;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of a different class under this id throws ClassCastException rather than reaching the
      // null check.
      ToolbarButton btnAdjustAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustAudioVolume == null) {
        break missingId;
      }

      id = R.id.btnAnnotation;
      ToolbarButton btnAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnotation == null) {
        break missingId;
      }

      id = R.id.btnAutoLine;
      ToolbarButton btnAutoLine = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoLine == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ToolbarButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnColorIndicator;
      RelativeLayout btnColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnColorIndicator == null) {
        break missingId;
      }

      id = R.id.btnHighlight;
      ToolbarButton btnHighlight = ViewBindings.findChildViewById(rootView, id);
      if (btnHighlight == null) {
        break missingId;
      }

      id = R.id.btnOval;
      ToolbarButton btnOval = ViewBindings.findChildViewById(rootView, id);
      if (btnOval == null) {
        break missingId;
      }

      id = R.id.btnPen;
      ToolbarButton btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btnRectangle;
      ToolbarButton btnRectangle = ViewBindings.findChildViewById(rootView, id);
      if (btnRectangle == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      ToolbarButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnShareAudio;
      ToolbarButton btnShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAudio == null) {
        break missingId;
      }

      id = R.id.btnSpotlight;
      ToolbarButton btnSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnSpotlight == null) {
        break missingId;
      }

      id = R.id.btnStopShare;
      ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = R.id.btnToggleToolbar;
      FrameLayout btnToggleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolbar == null) {
        break missingId;
      }

      id = R.id.btnToggleToolbarArrow;
      ImageView btnToggleToolbarArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolbarArrow == null) {
        break missingId;
      }

      id = R.id.btnToggleToolbarBg;
      View btnToggleToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolbarBg == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ToolbarButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.colorImage;
      ShapeIconView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.imgeVolumebar;
      ImageView imgeVolumebar = ViewBindings.findChildViewById(rootView, id);
      if (imgeVolumebar == null) {
        break missingId;
      }

      id = R.id.panelScreenAnnotationLegelNotice;
      ZmLegalNoticeAnnotationShareScreenPanel panelScreenAnnotationLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelScreenAnnotationLegelNotice == null) {
        break missingId;
      }

      // Field names need not match ids: toolBar and toolbarBg are found under tool_bar and
      // toolbar_bg, so a rename on either side must keep both in step.
      id = R.id.tool_bar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_bg;
      View toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = R.id.volumeBar;
      LinearLayout volumeBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeBar == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The root is cast to ToolbarDragView only after all children are found, so a root of
      // another class throws ClassCastException here instead of the missing-view error.
      return new ZmShareToolbarBinding((ToolbarDragView) rootView, btnAdjustAudioVolume,
          btnAnnotation, btnAutoLine, btnClear, btnColorIndicator, btnHighlight, btnOval, btnPen,
          btnRectangle, btnRedo, btnShareAudio, btnSpotlight, btnStopShare, btnToggleToolbar,
          btnToggleToolbarArrow, btnToggleToolbarBg, btnUndo, colorImage, imgeVolumebar,
          panelScreenAnnotationLegelNotice, toolBar, toolbarBg, volumeBar, volumeSeekBar);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails loudly instead of returning null, so callers never
    // hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
