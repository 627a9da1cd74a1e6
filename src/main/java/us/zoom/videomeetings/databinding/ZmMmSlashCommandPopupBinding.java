/*
 * Binds the zm_mm_slash_command_popup layout: a LinearLayout root with a LinearLayout named
 * progress and a ListView holding the command list. inflate always builds the view detached, adds
 * it to the parent only when asked, and hands it to bind. bind looks up both children, then builds
 * the instance; a missing child ends in a NullPointerException naming its resource ID, so no
 * half-filled binding is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmSlashCommandPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ListView slashCommandListView;

  private ZmMmSlashCommandPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progress, @NonNull ListView slashCommandListView) {
    this.rootView = rootView;
    this.progress = progress;
    this.slashCommandListView = slashCommandListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSlashCommandPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.zm_mm_slash_command_popup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // progress is checked first, so if both children are missing the error names progress, not
      // slash_command_listView.
      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.slash_command_listView;
      ListView slashCommandListView = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandListView == null) {
        break missingId;
      }

      return new ZmMmSlashCommandPopupBinding((LinearLayout) rootView, progress,
          slashCommandListView);
    }
    // id holds the ID of the lookup that failed, because every break happens right after that
    // lookup assigned it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
