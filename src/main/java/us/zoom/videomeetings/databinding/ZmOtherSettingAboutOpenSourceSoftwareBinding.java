/*
 * Binds a LinearLayout root that doubles as btnOpenSource and contains a TextView with id text.
 * inflate creates the tree detached and calls bind. bind casts the root first, then looks up text,
 * and throws with the text id's resource name when it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmOtherSettingAboutOpenSourceSoftwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnOpenSource;

  @NonNull
  public final TextView text;

  private ZmOtherSettingAboutOpenSourceSoftwareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnOpenSource, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnOpenSource = btnOpenSource;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOtherSettingAboutOpenSourceSoftwareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingAboutOpenSourceSoftwareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_other_setting_about_open_source_software, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOtherSettingAboutOpenSourceSoftwareBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    LinearLayout btnOpenSource = (LinearLayout) rootView;

    // The root cast happens before the labeled block, so a wrong root type throws a
    // ClassCastException before any child lookup. btnOpenSource and the root are the same view.
    int id;
    missingId: {
      // text is the only id this block can report, since the root needs no lookup.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast again here to match the constructor's LinearLayout parameter; it is the
      // same object as btnOpenSource.
      return new ZmOtherSettingAboutOpenSourceSoftwareBinding((LinearLayout) rootView, btnOpenSource,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
