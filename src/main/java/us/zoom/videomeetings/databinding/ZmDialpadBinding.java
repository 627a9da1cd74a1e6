/*
 * Binds the zm_dialpad layout, whose LinearLayout root holds twelve DialPadNumView keys. Inflation
 * creates the view tree, and bind finds each key by id: the digits 0 to 9 in ascending order, then
 * btnKeyNO and btnKeyStar. All keys are passed to the private constructor in one call. If any key
 * is absent, bind throws and no binding exists; otherwise every field is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.DialPadNumView;
import us.zoom.videomeetings.R;

public final class ZmDialpadBinding implements ViewBinding {
  /**
   * This field stays private and is returned by getRoot; bind casts the incoming root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each key field is a DialPadNumView; a view with the matching id but another class makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final DialPadNumView btnKey0;

  @NonNull
  public final DialPadNumView btnKey1;

  @NonNull
  public final DialPadNumView btnKey2;

  @NonNull
  public final DialPadNumView btnKey3;

  @NonNull
  public final DialPadNumView btnKey4;

  @NonNull
  public final DialPadNumView btnKey5;

  @NonNull
  public final DialPadNumView btnKey6;

  @NonNull
  public final DialPadNumView btnKey7;

  @NonNull
  public final DialPadNumView btnKey8;

  @NonNull
  public final DialPadNumView btnKey9;

  @NonNull
  public final DialPadNumView btnKeyNO;

  @NonNull
  public final DialPadNumView btnKeyStar;

  /**
   * The constructor is private and reached only from bind, which passes the keys in the order of
   * the fields.
   */
  private ZmDialpadBinding(@NonNull final LinearLayout rootView,
      @NonNull final DialPadNumView btnKey0, @NonNull final DialPadNumView btnKey1,
      @NonNull final DialPadNumView btnKey2, @NonNull final DialPadNumView btnKey3,
      @NonNull final DialPadNumView btnKey4, @NonNull final DialPadNumView btnKey5,
      @NonNull final DialPadNumView btnKey6, @NonNull final DialPadNumView btnKey7,
      @NonNull final DialPadNumView btnKey8, @NonNull final DialPadNumView btnKey9,
      @NonNull final DialPadNumView btnKeyNO, @NonNull final DialPadNumView btnKeyStar) {
    this.rootView = rootView;
    this.btnKey0 = btnKey0;
    this.btnKey1 = btnKey1;
    this.btnKey2 = btnKey2;
    this.btnKey3 = btnKey3;
    this.btnKey4 = btnKey4;
    this.btnKey5 = btnKey5;
    this.btnKey6 = btnKey6;
    this.btnKey7 = btnKey7;
    this.btnKey8 = btnKey8;
    this.btnKey9 = btnKey9;
    this.btnKeyNO = btnKeyNO;
    this.btnKeyStar = btnKeyStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params only. The root is added with addView after
   * inflation if attachToParent is true, and in that case the parent must not be null.
   */
  @NonNull
  public static ZmDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This walks the key ids in a fixed order and stops at the first miss. Because findChildViewById
   * looks only below rootView, a rootView that is not a ViewGroup fails at btnKey0.
   */
  @NonNull
  public static ZmDialpadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the error path name the failing key.
      id = R.id.btnKey0;
      DialPadNumView btnKey0 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey0 == null) {
        break missingId;
      }

      id = R.id.btnKey1;
      DialPadNumView btnKey1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey1 == null) {
        break missingId;
      }

      id = R.id.btnKey2;
      DialPadNumView btnKey2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey2 == null) {
        break missingId;
      }

      id = R.id.btnKey3;
      DialPadNumView btnKey3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey3 == null) {
        break missingId;
      }

      id = R.id.btnKey4;
      DialPadNumView btnKey4 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey4 == null) {
        break missingId;
      }

      id = R.id.btnKey5;
      DialPadNumView btnKey5 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey5 == null) {
        break missingId;
      }

      id = R.id.btnKey6;
      DialPadNumView btnKey6 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey6 == null) {
        break missingId;
      }

      id = R.id.btnKey7;
      DialPadNumView btnKey7 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey7 == null) {
        break missingId;
      }

      id = R.id.btnKey8;
      DialPadNumView btnKey8 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey8 == null) {
        break missingId;
      }

      id = R.id.btnKey9;
      DialPadNumView btnKey9 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey9 == null) {
        break missingId;
      }

      // With all ten digits found, a missing btnKeyNO is the one reported, even if btnKeyStar is
      // also absent.
      id = R.id.btnKeyNO;
      DialPadNumView btnKeyNO = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyNO == null) {
        break missingId;
      }

      id = R.id.btnKeyStar;
      DialPadNumView btnKeyStar = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyStar == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed; a ViewGroup root that is not a
      // LinearLayout throws ClassCastException at this cast.
      return new ZmDialpadBinding((LinearLayout) rootView, btnKey0, btnKey1, btnKey2, btnKey3,
          btnKey4, btnKey5, btnKey6, btnKey7, btnKey8, btnKey9, btnKeyNO, btnKeyStar);
    }
    // For example, if btnKey5 is missing, the message is the fixed prefix plus the full name of
    // that id, and btnKey6 onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
