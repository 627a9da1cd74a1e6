/*
 * Binds the session members screen layout to typed fields. These cover its search bars, top bars,
 * sort controls, list container and recycler view, its empty and progress layouts, and its
 * connection alert view. An instance comes from inflating the layout or from binding an existing
 * root, and both paths end in bind. bind checks each required child in turn and builds the object
 * only when all twelve are present. Otherwise it throws with the name of the first id it could not
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * The fields are final and non-null and are set only through the private constructor called from
 * bind.
 */
public final class ZmMmSessionMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final ZMPrismButton inviteImg;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * The list view inside this layout; the code here sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout processLinear;

  @NonNull
  public final ZMPrismSearchTopBar searchTopBar;

  @NonNull
  public final FrameLayout sortPanel;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null.
   */
  private ZmMmSessionMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull LinearLayout emptyLinear,
      @NonNull ZMPrismButton inviteImg, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView membersRecyclerView,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout processLinear,
      @NonNull ZMPrismSearchTopBar searchTopBar, @NonNull FrameLayout sortPanel,
      @NonNull TextView sortText, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.emptyLinear = emptyLinear;
    this.inviteImg = inviteImg;
    this.listContainer = listContainer;
    this.membersRecyclerView = membersRecyclerView;
    this.panelConnectionAlert = panelConnectionAlert;
    this.processLinear = processLinear;
    this.searchTopBar = searchTopBar;
    this.sortPanel = sortPanel;
    this.sortText = sortText;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root receives no container layout params.
   */
  @NonNull
  public static ZmMmSessionMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root itself. A later addView then
    // attaches it when the caller asks.
    View root = inflater.inflate(R.layout.zm_mm_session_members, parent, false);
    // With attachToParent true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order follows the field order. The first id that fails is the one reported, even if
   * later ids would also fail.
   */
  @NonNull
  public static ZmMmSessionMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check skips the return and falls through to the exception below.
    missingId: {
      // id is updated before each lookup so that the exception can report the id that failed.
      id = R.id.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.invite_img;
      ZMPrismButton inviteImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteImg == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.members_recycler_view;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.processLinear;
      LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
        break missingId;
      }

      id = R.id.searchTopBar;
      ZMPrismSearchTopBar searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = R.id.sortPanel;
      FrameLayout sortPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortPanel == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // R.id.topBar is also used by the email layout, but the search is limited to this rootView,
      // so the shared id resolves to this layout's view.
      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException here.
      return new ZmMmSessionMembersBinding((LinearLayout) rootView, edtSearchDummy, emptyLinear,
          inviteImg, listContainer, membersRecyclerView, panelConnectionAlert, processLinear,
          searchTopBar, sortPanel, sortText, topBar, txtEmptyView);
    }
    // Turns the failing numeric id into its readable resource name, such as one ending in
    // ":id/sortText", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
