/*
 * Gives typed access to the views of the activity_starred layout: title bar, title text, two
 * containers, two radio buttons, a back button and a view pager. Both inflate overloads build the
 * view tree and pass its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up all eight required IDs in a fixed order and constructs the binding only when each
 * one is found, so a returned object never holds a null view field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ActivityStarredBinding implements ViewBinding {
  /**
   * Root passed to bind, which casts it to LinearLayout; a tree whose root is another view type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final LinearLayout zmStarredFragmentContainer;

  @NonNull
  public final RadioButton zmStarredRadioBtn1;

  @NonNull
  public final RadioButton zmStarredRadioBtn2;

  @NonNull
  public final ImageButton zmStarredTitleBackBtn;

  @NonNull
  public final ViewPager zmStarredViewPager;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityStarredBinding(@NonNull LinearLayout rootView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight, @NonNull LinearLayout zmStarredFragmentContainer,
      @NonNull RadioButton zmStarredRadioBtn1, @NonNull RadioButton zmStarredRadioBtn2,
      @NonNull ImageButton zmStarredTitleBackBtn, @NonNull ViewPager zmStarredViewPager) {
    this.rootView = rootView;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmStarredFragmentContainer = zmStarredFragmentContainer;
    this.zmStarredRadioBtn1 = zmStarredRadioBtn1;
    this.zmStarredRadioBtn2 = zmStarredRadioBtn2;
    this.zmStarredTitleBackBtn = zmStarredTitleBackBtn;
    this.zmStarredViewPager = zmStarredViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached for the
   * caller to place.
   */
  @NonNull
  public static ActivityStarredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout's own root rather than the
   * parent, which is the view bind needs. The parent still supplies layout parameters. With
   * attachToParent true the root is added afterwards, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityStarredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_starred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the one error path below, and id is set just before each
    // lookup, so it names the first absent view. Example: if the first three views are found but
    // the fragment container is not, id equals R.id.zm_starred_fragment_container at the break,
    // and later missing IDs go unreported.
    missingId: {
      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.zm_starred_fragment_container;
      LinearLayout zmStarredFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredFragmentContainer == null) {
        break missingId;
      }

      id = R.id.zm_starred_radio_btn1;
      RadioButton zmStarredRadioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredRadioBtn1 == null) {
        break missingId;
      }

      id = R.id.zm_starred_radio_btn2;
      RadioButton zmStarredRadioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredRadioBtn2 == null) {
        break missingId;
      }

      id = R.id.zm_starred_title_back_btn;
      ImageButton zmStarredTitleBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredTitleBackBtn == null) {
        break missingId;
      }

      id = R.id.zm_starred_viewPager;
      ViewPager zmStarredViewPager = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredViewPager == null) {
        break missingId;
      }

      return new ActivityStarredBinding((LinearLayout) rootView, panelTitleBar, txtTitle, viewRight,
          zmStarredFragmentContainer, zmStarredRadioBtn1, zmStarredRadioBtn2, zmStarredTitleBackBtn,
          zmStarredViewPager);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
