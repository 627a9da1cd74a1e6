/*
 * Binds the views of the zm_mm_content_v2 layout: a ZMPrismButton, a ZMPrismChipFilterLayout, an
 * MMListEmptyView, a FrameLayout and two MMContentAllFilesListView instances, plus the root
 * LinearLayout. The inflate overloads produce the root and pass it to bind, which finds the six
 * children by id and builds the binding. The root is exposed twice, through getRoot and publicly
 * as panelContent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontentv2.MMContentAllFilesListView;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmMmContentV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismChipFilterLayout chipFilter;

  @NonNull
  public final MMListEmptyView emptyView;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * The two list fields share one class; they are told apart only by the ids listViewPersonalFiles
   * and listViewSharedFiles in bind.
   */
  @NonNull
  public final MMContentAllFilesListView listViewPersonalFiles;

  @NonNull
  public final MMContentAllFilesListView listViewSharedFiles;

  /**
   * Same object as rootView, so views reached through panelContent and through getRoot are one and
   * the same.
   */
  @NonNull
  public final LinearLayout panelContent;

  private ZmMmContentV2Binding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnFilter,
      @NonNull ZMPrismChipFilterLayout chipFilter, @NonNull MMListEmptyView emptyView,
      @NonNull FrameLayout listContainer,
      @NonNull MMContentAllFilesListView listViewPersonalFiles,
      @NonNull MMContentAllFilesListView listViewSharedFiles,
      @NonNull LinearLayout panelContent) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chipFilter = chipFilter;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.listViewPersonalFiles = listViewPersonalFiles;
    this.listViewSharedFiles = listViewSharedFiles;
    this.panelContent = panelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is always the layout root; a true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.zm_mm_content_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmContentV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw with id pointing at that view. For example, a
    // missing chipFilter skips the last four lookups and reports chipFilter's id.
    missingId: {
      id = R.id.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.chipFilter;
      ZMPrismChipFilterLayout chipFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipFilter == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listViewPersonalFiles;
      MMContentAllFilesListView listViewPersonalFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewPersonalFiles == null) {
        break missingId;
      }

      id = R.id.listViewSharedFiles;
      MMContentAllFilesListView listViewSharedFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewSharedFiles == null) {
        break missingId;
      }

      // panelContent is taken from the root itself rather than from an id lookup, so this line
      // cannot fail the missing-view check; a non-LinearLayout root throws ClassCastException
      // here.
      LinearLayout panelContent = (LinearLayout) rootView;

      return new ZmMmContentV2Binding((LinearLayout) rootView, btnFilter, chipFilter, emptyView,
          listContainer, listViewPersonalFiles, listViewSharedFiles, panelContent);
    }
    // getResourceName maps the failing id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
