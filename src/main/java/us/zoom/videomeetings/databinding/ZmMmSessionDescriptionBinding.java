/*
 * Binds the session description editing layout under a LinearLayout root: a top bar, a done
 * button, an emoji edit text, a letter count text view and a RelativeLayout with the id
 * pannel_Desc. Both inflate overloads end in bind, which finds the five children in a fixed order.
 * bind throws NullPointerException naming the first missing id. The binding only holds the
 * references; it does not link the edit text to the count text or the button.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiEditText;

public final class ZmMmSessionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ZmIMEmojiEditText edtDesc;

  @NonNull
  public final TextView letterNumber;

  /**
   * The field name drops the underscore and capital of the layout id pannel_Desc; bind looks the
   * view up under that exact id.
   */
  @NonNull
  public final RelativeLayout pannelDesc;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmMmSessionDescriptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ZmIMEmojiEditText edtDesc, @NonNull TextView letterNumber,
      @NonNull RelativeLayout pannelDesc, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.edtDesc = edtDesc;
    this.letterNumber = letterNumber;
    this.pannelDesc = pannelDesc;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSessionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is attached by addView
    // rather than by inflate.
    View root = inflater.inflate(R.layout.zm_mm_session_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSessionDescriptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      ZmIMEmojiEditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.letterNumber;
      TextView letterNumber = ViewBindings.findChildViewById(rootView, id);
      if (letterNumber == null) {
        break missingId;
      }

      id = R.id.pannel_Desc;
      RelativeLayout pannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (pannelDesc == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ZmMmSessionDescriptionBinding((LinearLayout) rootView, btnDone, edtDesc,
          letterNumber, pannelDesc, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
