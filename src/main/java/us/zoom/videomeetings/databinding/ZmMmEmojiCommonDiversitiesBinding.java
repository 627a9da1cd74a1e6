/*
 * Gives typed access to the emoji diversities layout: a LinearLayout root holding six ViewStub
 * children. Both inflate overloads inflate the layout unattached and pass its root to bind. bind
 * looks up each stub and either throws, naming the first one missing, or builds the holder.
 * Because bind takes the root and panelCommonEmojis from the same passed view, the two fields
 * always refer to one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmEmojiCommonDiversitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind casts the root itself into this field, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout panelCommonEmojis;

  /**
   * Each stub field keeps the ViewStub object. Once a caller inflates a stub, the platform removes
   * it from the hierarchy, so the field then points at a detached stub that cannot be inflated
   * again.
   */
  @NonNull
  public final ViewStub subEmojiTextView;

  @NonNull
  public final ViewStub subEmojiTextView1;

  @NonNull
  public final ViewStub subEmojiTextView2;

  @NonNull
  public final ViewStub subEmojiTextView3;

  @NonNull
  public final ViewStub subEmojiTextView4;

  @NonNull
  public final ViewStub subEmojiTextView5;

  private ZmMmEmojiCommonDiversitiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelCommonEmojis, @NonNull ViewStub subEmojiTextView,
      @NonNull ViewStub subEmojiTextView1, @NonNull ViewStub subEmojiTextView2,
      @NonNull ViewStub subEmojiTextView3, @NonNull ViewStub subEmojiTextView4,
      @NonNull ViewStub subEmojiTextView5) {
    this.rootView = rootView;
    this.panelCommonEmojis = panelCommonEmojis;
    this.subEmojiTextView = subEmojiTextView;
    this.subEmojiTextView1 = subEmojiTextView1;
    this.subEmojiTextView2 = subEmojiTextView2;
    this.subEmojiTextView3 = subEmojiTextView3;
    this.subEmojiTextView4 = subEmojiTextView4;
    this.subEmojiTextView5 = subEmojiTextView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEmojiCommonDiversitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEmojiCommonDiversitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so here parent only
    // supplies layout params. parent must be non-null whenever attachToParent is true, because it
    // is dereferenced below.
    View root = inflater.inflate(R.layout.zm_mm_emoji_common_diversities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmEmojiCommonDiversitiesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if subEmojiTextView2 is absent, id is R.id.subEmojiTextView2 and the last three lookups
    // never run.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any stub is
      // looked up.
      LinearLayout panelCommonEmojis = (LinearLayout) rootView;

      id = R.id.subEmojiTextView;
      ViewStub subEmojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView == null) {
        break missingId;
      }

      id = R.id.subEmojiTextView1;
      ViewStub subEmojiTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView1 == null) {
        break missingId;
      }

      id = R.id.subEmojiTextView2;
      ViewStub subEmojiTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView2 == null) {
        break missingId;
      }

      id = R.id.subEmojiTextView3;
      ViewStub subEmojiTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView3 == null) {
        break missingId;
      }

      id = R.id.subEmojiTextView4;
      ViewStub subEmojiTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView4 == null) {
        break missingId;
      }

      id = R.id.subEmojiTextView5;
      ViewStub subEmojiTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView5 == null) {
        break missingId;
      }

      return new ZmMmEmojiCommonDiversitiesBinding((LinearLayout) rootView, panelCommonEmojis,
          subEmojiTextView, subEmojiTextView1, subEmojiTextView2, subEmojiTextView3,
          subEmojiTextView4, subEmojiTextView5);
    }
    // Converts the numeric id into its full resource name so that the exception text says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
