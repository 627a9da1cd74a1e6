/*
 * Binds the activity_ada layout to typed fields: two AdaEmbedView frames and a ComposeView header
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each required
 * id in a fixed order. It either builds the binding or throws, naming the first id it could not
 * find. The binding holds nothing beyond these view references.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

import support.ada.embed.widget.AdaEmbedView;

public final class ActivityAdaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdaEmbedView adaChatFrameBranded;

  @NonNull
  public final AdaEmbedView adaChatFrameUnbranded;

  @NonNull
  public final ComposeView header;

  private ActivityAdaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdaEmbedView adaChatFrameBranded, @NonNull AdaEmbedView adaChatFrameUnbranded,
      @NonNull ComposeView header) {
    this.rootView = rootView;
    this.adaChatFrameBranded = adaChatFrameBranded;
    this.adaChatFrameUnbranded = adaChatFrameUnbranded;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the addView
    // below does the attaching; a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_ada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so a break leaves it on the failing id; for example, if
    // the branded frame exists but the unbranded one does not, the message carries the resource
    // name of R.id.ada_chat_frame_unbranded and header is never searched.
    missingId: {
      id = R.id.ada_chat_frame_branded;
      AdaEmbedView adaChatFrameBranded = ViewBindings.findChildViewById(rootView, id);
      if (adaChatFrameBranded == null) {
        break missingId;
      }

      id = R.id.ada_chat_frame_unbranded;
      AdaEmbedView adaChatFrameUnbranded = ViewBindings.findChildViewById(rootView, id);
      if (adaChatFrameUnbranded == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ActivityAdaBinding((ConstraintLayout) rootView, adaChatFrameBranded,
          adaChatFrameUnbranded, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
