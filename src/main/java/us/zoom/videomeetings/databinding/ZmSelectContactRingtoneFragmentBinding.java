/*
 * Binds the zm_select_contact_ringtone_fragment layout to fifteen typed child-view fields under a
 * LinearLayout root. Both inflate overloads inflate the layout and end in bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up every id in a fixed order and builds the
 * object only once all fifteen are found. The first absent id stops it with a NullPointerException
 * naming that resource. Every field is final and set once in the private constructor, so the
 * fields keep the references found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.fragment.settings.ringtone.SelectContactListView;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSelectContactRingtoneFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancelSearch;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final SelectContactListView directoryListView;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final View listForeground;

  @NonNull
  public final FrameLayout mListContainer;

  /**
   * panelSearch and panelSearchBar have the same ZMSearchBar type but come from separate ids, so
   * the layout must contain both for bind to succeed.
   */
  @NonNull
  public final ZMSearchBar panelSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmSelectContactRingtoneFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancelSearch, @NonNull Button btnClose,
      @NonNull SelectContactListView directoryListView, @NonNull FrameLayout leftButton,
      @NonNull View listForeground, @NonNull FrameLayout mListContainer,
      @NonNull ZMSearchBar panelSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout searchBarContainer,
      @NonNull View searchBarDivideLine, @NonNull RelativeLayout titleBar,
      @NonNull TextView txtEmptyView, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelSearch = btnCancelSearch;
    this.btnClose = btnClose;
    this.directoryListView = directoryListView;
    this.leftButton = leftButton;
    this.listForeground = listForeground;
    this.mListContainer = mListContainer;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.searchBarContainer = searchBarContainer;
    this.searchBarDivideLine = searchBarDivideLine;
    this.titleBar = titleBar;
    this.txtEmptyView = txtEmptyView;
    this.txtTitle = txtTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root's layout_ attributes are not turned into layout params, and
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ZmSelectContactRingtoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectContactRingtoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // passed only so the root gets layout params suited to it. Attaching is done explicitly below
    // so that the returned view is the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.zm_select_contact_ringtone_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectContactRingtoneFragmentBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up; a failed lookup breaks out with id still set to the
    // missing view, and the code after the block turns it into the error message.
    int id;
    // Labeled block: any break jumps past the return to the throw, so the constructor is reached
    // only when all fifteen lookups succeed. Example: if the layout lacks txtEmptyView, the first
    // thirteen lookups pass, the break leaves id at R.id.txtEmptyView, and txtTitle is never
    // looked up.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelSearch;
      Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.directoryListView;
      SelectContactListView directoryListView = ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.listForeground;
      View listForeground = ViewBindings.findChildViewById(rootView, id);
      if (listForeground == null) {
        break missingId;
      }

      id = R.id.mListContainer;
      FrameLayout mListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mListContainer == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The lookups above accept any View as the root, so the LinearLayout requirement is enforced
      // only by this cast.
      return new ZmSelectContactRingtoneFragmentBinding((LinearLayout) rootView, btnBack,
          btnCancelSearch, btnClose, directoryListView, leftButton, listForeground, mListContainer,
          panelSearch, panelSearchBar, panelTitleBar, searchBarContainer, searchBarDivideLine,
          titleBar, txtEmptyView, txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message identifies the view; it throws Resources.NotFoundException if the id is not in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
