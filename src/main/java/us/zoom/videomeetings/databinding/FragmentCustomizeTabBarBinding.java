/*
 * Wraps the customize-tab-bar layout so its views can be reached as typed fields. The inflate
 * methods build R.layout.fragment_customize_tab_bar and pass its root to bind, which looks up
 * eight required child views by id: the cancel, save, reset and match-sidebar text views, the
 * description and title text, the title bar and the tab list RecyclerView. getRoot returns the
 * LinearLayout that the fragment installs as its view. A missing id makes bind throw rather than
 * return a partly filled object.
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

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class FragmentCustomizeTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextView btnCancel;

  @NonNull
  public final ZMPrismTextView btnSave;

  @NonNull
  public final ZMPrismTextView matchMyDesktopSidebarTv;

  @NonNull
  public final ZMPrismTextView pageDescriptionTv;

  @NonNull
  public final ZMPrismTextView resetToDefaultTv;

  @NonNull
  public final ZMPrismRecyclerView tabListRv;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMPrismTextView titleTv;

  /**
   * Only bind calls this constructor, and only after every lookup has passed its null check, so no
   * field can be null.
   */
  private FragmentCustomizeTabBarBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismTextView btnCancel, @NonNull ZMPrismTextView btnSave,
      @NonNull ZMPrismTextView matchMyDesktopSidebarTv, @NonNull ZMPrismTextView pageDescriptionTv,
      @NonNull ZMPrismTextView resetToDefaultTv, @NonNull ZMPrismRecyclerView tabListRv,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMPrismTextView titleTv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.matchMyDesktopSidebarTv = matchMyDesktopSidebarTv;
    this.pageDescriptionTv = pageDescriptionTv;
    this.resetToDefaultTv = resetToDefaultTv;
    this.tabListRv = tabListRv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that suit it, but attaching is
    // refused here and done with addView below. If inflate attached the view itself, it would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_customize_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeTabBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break always leaves id naming the first
    // missing view. For example, if btn_save is absent, id holds R.id.btn_save and the later views
    // are never searched.
    missingId: {
      id = R.id.btn_cancel;
      ZMPrismTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ZMPrismTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.match_my_desktop_sidebar_tv;
      ZMPrismTextView matchMyDesktopSidebarTv = ViewBindings.findChildViewById(rootView, id);
      if (matchMyDesktopSidebarTv == null) {
        break missingId;
      }

      id = R.id.page_description_tv;
      ZMPrismTextView pageDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (pageDescriptionTv == null) {
        break missingId;
      }

      id = R.id.reset_to_default_tv;
      ZMPrismTextView resetToDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultTv == null) {
        break missingId;
      }

      id = R.id.tab_list_rv;
      ZMPrismRecyclerView tabListRv = ViewBindings.findChildViewById(rootView, id);
      if (tabListRv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ZMPrismTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with a different root type
      // throws ClassCastException here.
      return new FragmentCustomizeTabBarBinding((LinearLayout) rootView, btnCancel, btnSave,
          matchMyDesktopSidebarTv, pageDescriptionTv, resetToDefaultTv, tabListRv, titleBar,
          titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
