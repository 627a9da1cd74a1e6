/*
 * Ties each child view of the emoji reaction sending panel layout to a typed, final field, so
 * callers reach the buttons and containers without their own id lookups. A caller either inflates
 * the layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up forty-three child views by id in a fixed order and
 * throws on the first one that is missing. A binding object therefore exists only when every field
 * holds a view, and getRoot hands back the outer LinearLayout so it can be placed in a window or
 * parent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, because the constructor is private; callers use the static
 * inflate or bind methods and then read the public fields directly.
 */
public final class ZmEmojiReactionSendingPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the ViewBinding contract; it is the same
   * object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView rather than ImageView, which matches how bind declares the lookup;
   * changing the view class in the layout without changing this type fails at runtime with a
   * ClassCastException from the lookup's generic return.
   */
  @NonNull
  public final AppCompatImageView audioIconForClap;

  /**
   * Fields are declared in alphabetical order of their names, which is also the order of the
   * constructor parameters and of the lookups in bind; keeping the three in step avoids passing a
   * view into the wrong slot when a field is added.
   */
  @NonNull
  public final ImageView btnClap;

  @NonNull
  public final TextView btnCoffee;

  /**
   * The btnDynamic fields come in pairs, a view and a matching Bg view, each pair found by its own
   * id; there are six such pairs plus btnDynamicMoreEmojis.
   */
  @NonNull
  public final AppCompatImageView btnDynamicBalloon;

  @NonNull
  public final AppCompatImageView btnDynamicBalloonBg;

  @NonNull
  public final AppCompatImageView btnDynamicHeart;

  @NonNull
  public final AppCompatImageView btnDynamicHeartBg;

  @NonNull
  public final AppCompatImageView btnDynamicJoy;

  @NonNull
  public final AppCompatImageView btnDynamicJoyBg;

  @NonNull
  public final ImageView btnDynamicMoreEmojis;

  @NonNull
  public final AppCompatImageView btnDynamicRocket;

  @NonNull
  public final AppCompatImageView btnDynamicRocketBg;

  @NonNull
  public final AppCompatImageView btnDynamicTada;

  @NonNull
  public final AppCompatImageView btnDynamicTadaBg;

  @NonNull
  public final AppCompatImageView btnDynamicThumbup;

  @NonNull
  public final AppCompatImageView btnDynamicThumbupBg;

  /**
   * Unlike the emoji buttons, btnFaster, btnNo, btnRaiseHand, btnSlower, btnYes and btnCoffee are
   * TextViews, and each has a FrameLayout field whose name ends in Bg.
   */
  @NonNull
  public final TextView btnFaster;

  @NonNull
  public final ImageView btnHeart;

  @NonNull
  public final ImageView btnJoy;

  @NonNull
  public final ImageView btnMoreEmojis;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final ImageView btnOpenMouth;

  @NonNull
  public final TextView btnRaiseHand;

  @NonNull
  public final TextView btnSlower;

  @NonNull
  public final ImageView btnTada;

  @NonNull
  public final ImageView btnThumbup;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final FrameLayout coffeeBg;

  /**
   * Bound from the resource id dynamic_emojis_parent; ids written with underscores in the layout
   * become camelCase field names here, so a text search for one spelling will not find the other.
   */
  @NonNull
  public final LinearLayout dynamicEmojisParent;

  @NonNull
  public final FrameLayout dynamicMoreArea;

  @NonNull
  public final AppCompatTextView dynamicReactionsHint;

  @NonNull
  public final AppCompatTextView dynamicReactionsTitle;

  @NonNull
  public final LinearLayout emojis;

  @NonNull
  public final LinearLayout emojis1;

  @NonNull
  public final LinearLayout emojisParent;

  @NonNull
  public final FrameLayout fasterBg;

  @NonNull
  public final LinearLayout feedbacks;

  @NonNull
  public final FrameLayout moreArea;

  @NonNull
  public final FrameLayout noBg;

  @NonNull
  public final AppCompatTextView normalReactionsTitle;

  @NonNull
  public final FrameLayout raiseHandBg;

  @NonNull
  public final FrameLayout slowerBg;

  @NonNull
  public final FrameLayout yesBg;

  /**
   * Only stores the references it is given; no checks happen here because bind has already
   * rejected every null before calling it.
   */
  private ZmEmojiReactionSendingPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView audioIconForClap, @NonNull ImageView btnClap,
      @NonNull TextView btnCoffee, @NonNull AppCompatImageView btnDynamicBalloon,
      @NonNull AppCompatImageView btnDynamicBalloonBg,
      @NonNull AppCompatImageView btnDynamicHeart,
      @NonNull AppCompatImageView btnDynamicHeartBg, @NonNull AppCompatImageView btnDynamicJoy,
      @NonNull AppCompatImageView btnDynamicJoyBg, @NonNull ImageView btnDynamicMoreEmojis,
      @NonNull AppCompatImageView btnDynamicRocket,
      @NonNull AppCompatImageView btnDynamicRocketBg, @NonNull AppCompatImageView btnDynamicTada,
      @NonNull AppCompatImageView btnDynamicTadaBg, @NonNull AppCompatImageView btnDynamicThumbup,
      @NonNull AppCompatImageView btnDynamicThumbupBg, @NonNull TextView btnFaster,
      @NonNull ImageView btnHeart, @NonNull ImageView btnJoy, @NonNull ImageView btnMoreEmojis,
      @NonNull TextView btnNo, @NonNull ImageView btnOpenMouth, @NonNull TextView btnRaiseHand,
      @NonNull TextView btnSlower, @NonNull ImageView btnTada, @NonNull ImageView btnThumbup,
      @NonNull TextView btnYes, @NonNull FrameLayout coffeeBg,
      @NonNull LinearLayout dynamicEmojisParent, @NonNull FrameLayout dynamicMoreArea,
      @NonNull AppCompatTextView dynamicReactionsHint,
      @NonNull AppCompatTextView dynamicReactionsTitle, @NonNull LinearLayout emojis,
      @NonNull LinearLayout emojis1, @NonNull LinearLayout emojisParent,
      @NonNull FrameLayout fasterBg, @NonNull LinearLayout feedbacks,
      @NonNull FrameLayout moreArea, @NonNull FrameLayout noBg,
      @NonNull AppCompatTextView normalReactionsTitle, @NonNull FrameLayout raiseHandBg,
      @NonNull FrameLayout slowerBg, @NonNull FrameLayout yesBg) {
    this.rootView = rootView;
    this.audioIconForClap = audioIconForClap;
    this.btnClap = btnClap;
    this.btnCoffee = btnCoffee;
    this.btnDynamicBalloon = btnDynamicBalloon;
    this.btnDynamicBalloonBg = btnDynamicBalloonBg;
    this.btnDynamicHeart = btnDynamicHeart;
    this.btnDynamicHeartBg = btnDynamicHeartBg;
    this.btnDynamicJoy = btnDynamicJoy;
    this.btnDynamicJoyBg = btnDynamicJoyBg;
    this.btnDynamicMoreEmojis = btnDynamicMoreEmojis;
    this.btnDynamicRocket = btnDynamicRocket;
    this.btnDynamicRocketBg = btnDynamicRocketBg;
    this.btnDynamicTada = btnDynamicTada;
    this.btnDynamicTadaBg = btnDynamicTadaBg;
    this.btnDynamicThumbup = btnDynamicThumbup;
    this.btnDynamicThumbupBg = btnDynamicThumbupBg;
    this.btnFaster = btnFaster;
    this.btnHeart = btnHeart;
    this.btnJoy = btnJoy;
    this.btnMoreEmojis = btnMoreEmojis;
    this.btnNo = btnNo;
    this.btnOpenMouth = btnOpenMouth;
    this.btnRaiseHand = btnRaiseHand;
    this.btnSlower = btnSlower;
    this.btnTada = btnTada;
    this.btnThumbup = btnThumbup;
    this.btnYes = btnYes;
    this.coffeeBg = coffeeBg;
    this.dynamicEmojisParent = dynamicEmojisParent;
    this.dynamicMoreArea = dynamicMoreArea;
    this.dynamicReactionsHint = dynamicReactionsHint;
    this.dynamicReactionsTitle = dynamicReactionsTitle;
    this.emojis = emojis;
    this.emojis1 = emojis1;
    this.emojisParent = emojisParent;
    this.fasterBg = fasterBg;
    this.feedbacks = feedbacks;
    this.moreArea = moreArea;
    this.noBg = noBg;
    this.normalReactionsTitle = normalReactionsTitle;
    this.raiseHandBg = raiseHandBg;
    this.slowerBg = slowerBg;
    this.yesBg = yesBg;
  }

  /**
   * Returns the LinearLayout that bind was handed, not a copy, so adding it to a parent or
   * changing its layout params affects the same view the fields live under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching; without a parent the root's own
   * layout_width and layout_height attributes get no LayoutParams from a parent, so the caller
   * supplies them when adding the view.
   */
  @NonNull
  public static ZmEmojiReactionSendingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ZmEmojiReactionSendingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root from it, but always false
    // for attaching, so the returned View is the layout's own root and not the parent; attaching
    // is then done separately below.
    View root = inflater.inflate(R.layout.zm_emoji_reaction_sending_panel, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than letting the inflater attach, keeps root as the
      // layout's LinearLayout, which bind needs for its cast.
      parent.addView(root);
    }
    // Inflation does not stop a missing id from throwing here; bind runs the same checks as for
    // any other root.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout, since the final step casts it; a
   * root of another class throws ClassCastException even when every child is found.
   */
  @NonNull
  public static ZmEmojiReactionSendingPanelBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block on a null result, skipping the constructor and
    // falling through to the error at the end; only a full pass of all forty-three lookups reaches
    // the return inside the block.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.audioIconForClap;
      // ViewBindings.findChildViewById searches the views under rootView for the id; the result is
      // cast by the generic type of the local, so the local's declared class must match the view
      // class in the layout.
      AppCompatImageView audioIconForClap = ViewBindings.findChildViewById(rootView, id);
      if (audioIconForClap == null) {
        // Stops at the first missing view; if both btnClap and btnCoffee were absent, only btnClap
        // would be reported, since it is looked up first.
        break missingId;
      }

      id = R.id.btnClap;
      ImageView btnClap = ViewBindings.findChildViewById(rootView, id);
      if (btnClap == null) {
        break missingId;
      }

      id = R.id.btnCoffee;
      TextView btnCoffee = ViewBindings.findChildViewById(rootView, id);
      if (btnCoffee == null) {
        break missingId;
      }

      id = R.id.btnDynamicBalloon;
      AppCompatImageView btnDynamicBalloon = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicBalloon == null) {
        break missingId;
      }

      id = R.id.btnDynamicBalloonBg;
      AppCompatImageView btnDynamicBalloonBg = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicBalloonBg == null) {
        break missingId;
      }

      id = R.id.btnDynamicHeart;
      AppCompatImageView btnDynamicHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicHeart == null) {
        break missingId;
      }

      id = R.id.btnDynamicHeartBg;
      AppCompatImageView btnDynamicHeartBg = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicHeartBg == null) {
        break missingId;
      }

      id = R.id.btnDynamicJoy;
      AppCompatImageView btnDynamicJoy = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicJoy == null) {
        break missingId;
      }

      id = R.id.btnDynamicJoyBg;
      AppCompatImageView btnDynamicJoyBg = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicJoyBg == null) {
        break missingId;
      }

      id = R.id.btnDynamicMoreEmojis;
      ImageView btnDynamicMoreEmojis = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicMoreEmojis == null) {
        break missingId;
      }

      id = R.id.btnDynamicRocket;
      AppCompatImageView btnDynamicRocket = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicRocket == null) {
        break missingId;
      }

      id = R.id.btnDynamicRocketBg;
      AppCompatImageView btnDynamicRocketBg = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicRocketBg == null) {
        break missingId;
      }

      id = R.id.btnDynamicTada;
      AppCompatImageView btnDynamicTada = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicTada == null) {
        break missingId;
      }

      id = R.id.btnDynamicTadaBg;
      AppCompatImageView btnDynamicTadaBg = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicTadaBg == null) {
        break missingId;
      }

      id = R.id.btnDynamicThumbup;
      AppCompatImageView btnDynamicThumbup = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicThumbup == null) {
        break missingId;
      }

      id = R.id.btnDynamicThumbupBg;
      AppCompatImageView btnDynamicThumbupBg = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamicThumbupBg == null) {
        break missingId;
      }

      id = R.id.btnFaster;
      TextView btnFaster = ViewBindings.findChildViewById(rootView, id);
      if (btnFaster == null) {
        break missingId;
      }

      id = R.id.btnHeart;
      ImageView btnHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btnJoy;
      ImageView btnJoy = ViewBindings.findChildViewById(rootView, id);
      if (btnJoy == null) {
        break missingId;
      }

      id = R.id.btnMoreEmojis;
      ImageView btnMoreEmojis = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreEmojis == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOpenMouth;
      ImageView btnOpenMouth = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMouth == null) {
        break missingId;
      }

      id = R.id.btnRaiseHand;
      TextView btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseHand == null) {
        break missingId;
      }

      id = R.id.btnSlower;
      TextView btnSlower = ViewBindings.findChildViewById(rootView, id);
      if (btnSlower == null) {
        break missingId;
      }

      id = R.id.btnTada;
      ImageView btnTada = ViewBindings.findChildViewById(rootView, id);
      if (btnTada == null) {
        break missingId;
      }

      id = R.id.btnThumbup;
      ImageView btnThumbup = ViewBindings.findChildViewById(rootView, id);
      if (btnThumbup == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.coffeeBg;
      FrameLayout coffeeBg = ViewBindings.findChildViewById(rootView, id);
      if (coffeeBg == null) {
        break missingId;
      }

      // The layout id here is dynamic_emojis_parent, while the field is dynamicEmojisParent; the
      // error message would show the underscore form.
      id = R.id.dynamic_emojis_parent;
      LinearLayout dynamicEmojisParent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEmojisParent == null) {
        break missingId;
      }

      id = R.id.dynamicMoreArea;
      FrameLayout dynamicMoreArea = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMoreArea == null) {
        break missingId;
      }

      id = R.id.dynamic_reactions_hint;
      AppCompatTextView dynamicReactionsHint = ViewBindings.findChildViewById(rootView, id);
      if (dynamicReactionsHint == null) {
        break missingId;
      }

      id = R.id.dynamic_reactions_title;
      AppCompatTextView dynamicReactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicReactionsTitle == null) {
        break missingId;
      }

      id = R.id.emojis;
      LinearLayout emojis = ViewBindings.findChildViewById(rootView, id);
      if (emojis == null) {
        break missingId;
      }

      id = R.id.emojis1;
      LinearLayout emojis1 = ViewBindings.findChildViewById(rootView, id);
      if (emojis1 == null) {
        break missingId;
      }

      id = R.id.emojis_parent;
      LinearLayout emojisParent = ViewBindings.findChildViewById(rootView, id);
      if (emojisParent == null) {
        break missingId;
      }

      id = R.id.fasterBg;
      FrameLayout fasterBg = ViewBindings.findChildViewById(rootView, id);
      if (fasterBg == null) {
        break missingId;
      }

      id = R.id.feedbacks;
      LinearLayout feedbacks = ViewBindings.findChildViewById(rootView, id);
      if (feedbacks == null) {
        break missingId;
      }

      id = R.id.moreArea;
      FrameLayout moreArea = ViewBindings.findChildViewById(rootView, id);
      if (moreArea == null) {
        break missingId;
      }

      id = R.id.noBg;
      FrameLayout noBg = ViewBindings.findChildViewById(rootView, id);
      if (noBg == null) {
        break missingId;
      }

      id = R.id.normal_reactions_title;
      AppCompatTextView normalReactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalReactionsTitle == null) {
        break missingId;
      }

      id = R.id.raiseHandBg;
      FrameLayout raiseHandBg = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandBg == null) {
        break missingId;
      }

      id = R.id.slowerBg;
      FrameLayout slowerBg = ViewBindings.findChildViewById(rootView, id);
      if (slowerBg == null) {
        break missingId;
      }

      // Last lookup; once yesBg is found, every local is non-null and the constructor call below
      // cannot receive a null.
      id = R.id.yesBg;
      FrameLayout yesBg = ViewBindings.findChildViewById(rootView, id);
      if (yesBg == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a wrong root class is
      // reported only when no child view is missing.
      return new ZmEmojiReactionSendingPanelBinding((LinearLayout) rootView, audioIconForClap,
          btnClap, btnCoffee, btnDynamicBalloon, btnDynamicBalloonBg, btnDynamicHeart,
          btnDynamicHeartBg, btnDynamicJoy, btnDynamicJoyBg, btnDynamicMoreEmojis,
          btnDynamicRocket, btnDynamicRocketBg, btnDynamicTada, btnDynamicTadaBg,
          btnDynamicThumbup, btnDynamicThumbupBg, btnFaster, btnHeart, btnJoy, btnMoreEmojis, btnNo,
          btnOpenMouth, btnRaiseHand, btnSlower, btnTada, btnThumbup, btnYes, coffeeBg,
          dynamicEmojisParent, dynamicMoreArea, dynamicReactionsHint, dynamicReactionsTitle, emojis,
          emojis1, emojisParent, fasterBg, feedbacks, moreArea, noBg, normalReactionsTitle,
          raiseHandBg, slowerBg, yesBg);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives the
    // full package:type/entry form, so a missing btnClap yields a name ending in id/btnClap.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, which keeps the NonNull contract
    // on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
