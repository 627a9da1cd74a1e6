/*
 * Binds a preview panel layout rooted in a ConstraintLayout. It exposes clear, send and cancel
 * controls, a search field, a RecyclerView grid, a progress bar, a text view and three nested
 * containers. inflate builds the view tree from the layout resource and passes it to bind. bind
 * resolves ten required children in declaration order and constructs the binding only if every one
 * exists. A missing child ends the chain with a NullPointerException carrying that child's
 * resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmGiphyPreviewBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It is not looked up by id; bind simply casts the passed view, so
     * that view must itself be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageButton btnClear;

    public final ImageButton btnSend;

    public final TextView cancelBtn;

    /**
     * This binding only hands over the RecyclerView reference and attaches no adapter to the grid.
     */
    public final RecyclerView giphyPreviewGridView;

    public final LinearLayout giphyPreviewLinear;

    public final ProgressBar giphyPreviewProgress;

    public final EditText giphyPreviewSearchBar;

    public final ZMCommonTextView giphyPreviewText;

    public final LinearLayout panel2;

    /**
     * A ConstraintLayout found among the root's descendants. It is a separate view from rootView
     * even though both have that type.
     */
    public final ConstraintLayout titleLayout;

    private ZmGiphyPreviewBinding(ConstraintLayout rootView, ImageButton btnClear, ImageButton btnSend, TextView cancelBtn, RecyclerView giphyPreviewGridView, LinearLayout giphyPreviewLinear, ProgressBar giphyPreviewProgress, EditText giphyPreviewSearchBar, ZMCommonTextView giphyPreviewText, LinearLayout panel2, ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnSend = btnSend;
        this.cancelBtn = cancelBtn;
        this.giphyPreviewGridView = giphyPreviewGridView;
        this.giphyPreviewLinear = giphyPreviewLinear;
        this.giphyPreviewProgress = giphyPreviewProgress;
        this.giphyPreviewSearchBar = giphyPreviewSearchBar;
        this.giphyPreviewText = giphyPreviewText;
        this.panel2 = panel2;
        this.titleLayout = titleLayout;
    }

    /**
     * The ten lookups are nested so each runs only after the previous one succeeded, and on
     * failure the else branches record which id was missing. Traced: if btnClear, btnSend and
     * cancelBtn resolve but the grid id is absent, id becomes giphy_preview_gridView and the six
     * views after it are never searched. Every cast assumes the layout declares that id on a view
     * of the cast type; otherwise a ClassCastException is thrown instead of the
     * NullPointerException.
     */
    public static ZmGiphyPreviewBinding bind(View view) {
        int id = R.id.btnClear;
        ImageButton btnClear = (ImageButton)ViewBindings.findChildViewById(view, id);
        if (btnClear != null) {
            ImageButton btnSend = (ImageButton)ViewBindings.findChildViewById(view, R.id.btnSend);
            if (btnSend != null) {
                TextView cancelBtn = (TextView)ViewBindings.findChildViewById(view, R.id.cancelBtn);
                if (cancelBtn != null) {
                    RecyclerView giphyPreviewGridView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.giphy_preview_gridView);
                    if (giphyPreviewGridView != null) {
                        LinearLayout giphyPreviewLinear = (LinearLayout)ViewBindings.findChildViewById(view, R.id.giphy_preview_linear);
                        if (giphyPreviewLinear != null) {
                            ProgressBar giphyPreviewProgress = (ProgressBar)ViewBindings.findChildViewById(view, R.id.giphy_preview_progress);
                            if (giphyPreviewProgress != null) {
                                EditText giphyPreviewSearchBar = (EditText)ViewBindings.findChildViewById(view, R.id.giphy_preview_search_bar);
                                if (giphyPreviewSearchBar != null) {
                                    ZMCommonTextView giphyPreviewText = (ZMCommonTextView)ViewBindings.findChildViewById(view, R.id.giphy_preview_text);
                                    if (giphyPreviewText != null) {
                                        LinearLayout panel2 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.panel2);
                                        if (panel2 != null) {
                                            ConstraintLayout titleLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.title_layout);
                                            if (titleLayout != null)
                                                return new ZmGiphyPreviewBinding((ConstraintLayout)view, btnClear, btnSend, cancelBtn, giphyPreviewGridView, giphyPreviewLinear, giphyPreviewProgress, giphyPreviewSearchBar, giphyPreviewText, panel2, titleLayout);
                                            id = R.id.title_layout;
                                        } else {
                                            id = R.id.panel2;
                                        }
                                    } else {
                                        id = R.id.giphy_preview_text;
                                    }
                                } else {
                                    id = R.id.giphy_preview_search_bar;
                                }
                            } else {
                                id = R.id.giphy_preview_progress;
                            }
                        } else {
                            id = R.id.giphy_preview_linear;
                        }
                    } else {
                        id = R.id.giphy_preview_gridView;
                    }
                } else {
                    id = R.id.cancelBtn;
                }
            } else {
                id = R.id.btnSend;
            }
        } else {
            id = R.id.btnClear;
        }
        // The message carries the resource name rather than the numeric id, so a crash log points
        // straight at the missing entry in the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ZmGiphyPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind always sees the inflated root itself.
     * Inflating with attach true would return the parent instead, and the cast to ConstraintLayout
     * would then fail.
     */
    public static ZmGiphyPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_giphy_preview, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
