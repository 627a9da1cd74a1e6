/*
 * Search bar for the live transcript that tracks a 1-based current match among matchCount results
 * and steps through them with up and down arrows. setMatchCount and setSearchResult set the
 * totals. selectMatch updates the counter display and arrow states and notifies the
 * SearchOperateListener. Cancel clears the query and reports onCancel. Stepping and cancelling
 * each report an interaction event to the call manager for the current call.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

public class PBXLiveTranscriptSearchBar extends FrameLayout implements View.OnClickListener {

	private ZMSearchBar searchBar;

	private TextView cancelView;

	private ImageView upButton;

	private ImageView downButton;

	// Match result index, 1-based
	private int currentIndex;

	private Group rightBarGroup;

	/**
	 * Total hits: 0 when the query found nothing, -1 after a cancel.
	 */
	private int matchCount;

	private static final int FIRST_INDEX = 1;

	private SearchOperateListener searchOperateListener;

	public PBXLiveTranscriptSearchBar(Context context) {
		this(context, null);
	}

	public PBXLiveTranscriptSearchBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PBXLiveTranscriptSearchBar(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	public PBXLiveTranscriptSearchBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.zm_pbx_live_transcript_search_bar, this);
        searchBar = findViewById(R.id.search_bar);
		upButton = findViewById(R.id.iv_up);
		downButton = findViewById(R.id.iv_down);
		cancelView = findViewById(R.id.tv_cancel);
		rightBarGroup = findViewById(R.id.gp_right_bar);

		upButton.setEnabled(false);
		downButton.setEnabled(false);

		setClickListeners();
	}

	private void setClickListeners() {
		upButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	public void setOnSearchBarListener(ZMSearchBar.OnSearchBarListener l) {
		searchBar.setOnSearchBarListener(l);
	}

	public EditText getEditText() {
		return searchBar.getEditText();
	}

	public String getText() {
		return searchBar.getText();
	}

	public void setSearchOperateListener(SearchOperateListener l) {
		this.searchOperateListener = l;
		if (searchOperateListener == null) {
			return;
		}

		// A listener attached after results exist is synced to the current selection without
		// smooth scrolling.
		if (matchCount >= 1 && currentIndex >= 1) {
			// Notify the attached listener of the current selected match
			searchOperateListener.onMatchSelected(currentIndex, false);
		}
	}

	/**
	 * @param matchCount total number of matches for current query input
	 */
	public void setMatchCount(int matchCount) {
		// Any count below 1 clears the results; otherwise the first match is selected, e.g. 7 hits
		// show 1 of 7 with up disabled and down enabled.
		if (matchCount < 1) {
			setSearchResult(0, 0);
			return;
		}

		setSearchResult(matchCount, FIRST_INDEX);
	}

	public void setSearchResult(int matchCount, int index) {
		// The right bar is made visible in every case, including zero matches.
		rightBarGroup.setVisibility(VISIBLE);
		this.matchCount = matchCount;
		if (matchCount == 0) {
			this.currentIndex = 0;
			this.searchBar.clearSearchResult();
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			return;
		}

		// An index outside 1..matchCount leaves currentIndex unchanged, though matchCount has
		// already been updated.
		selectMatch(index, false);
	}

	private void cancelSearch() {
		searchBar.setText("");
		searchBar.clearSearchResult();
		// -1 marks no active search, distinct from the 0 set for a query with no hits.
		matchCount = -1;
		currentIndex = -1;
		if (searchOperateListener != null) {
			searchOperateListener.onCancel();
		}

		CmmSIPCallManager.getInstance().trackInteractionEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 199,
				0, 40, 234, 549, 185
		);
	}

	private void goToNext() {
		// Stops at the last match; there is no wrap-around.
		if (currentIndex >= matchCount) {
			return;
		}

		selectMatch(++currentIndex, true);
		CmmSIPCallManager.getInstance().trackInteractionEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 199,
				0, 40, 234, 551, 185
		);
	}

	private void goToPrevious() {
		// Stops at the first match; there is no wrap-around.
		if (currentIndex <= FIRST_INDEX) {
			return;
		}

		selectMatch(--currentIndex, true);
		CmmSIPCallManager.getInstance().trackInteractionEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 199,
				0, 40, 234, 550, 185
		);
	}

	private void selectMatch(int matchIndex, boolean smoothScroll) {
		// Out-of-range indexes are ignored. Up is enabled above 1 and down below matchCount, e.g.
		// 3 of 3 enables only up.
		if (matchIndex < FIRST_INDEX || matchIndex > matchCount) {
			return;
		}

		currentIndex = matchIndex;

		searchBar.showSearchResult(currentIndex, matchCount);
		upButton.setEnabled(currentIndex > 1);
		downButton.setEnabled(currentIndex < matchCount);

		if (searchOperateListener != null) {
			searchOperateListener.onMatchSelected(currentIndex, smoothScroll);
		}
	}

	/**
	 * Clears the display and disables both arrows but keeps matchCount and currentIndex.
	 */
	public void reset() {
		searchBar.clearSearchResult();
		downButton.setEnabled(false);
		upButton.setEnabled(false);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_up) {
			goToPrevious();
		} else if (id == R.id.iv_down) {
			goToNext();
		} else if (id == R.id.tv_cancel) {
			cancelSearch();
		}
	}

	public void hide() {
		rightBarGroup.setVisibility(GONE);
	}

	public void show() {
		rightBarGroup.setVisibility(VISIBLE);
	}

	public void announceResult(String query) {
		// The announcement uses the stored index and count, prefixed by the query and a comma when
		// a query is given.
		String announceText = getContext().getString(
				R.string.zm_pbx_live_transcript_accessibility_search_result_288876,
				currentIndex, matchCount
		);

		// Prefix the query text when there is one
		if (!StringUtils.isEmptyOrNull(query)) {
			announceText = query + ", " + announceText;
		}

		AccessibilityUtils.announceForAccessibility(this, announceText);
	}

	public interface SearchOperateListener {
		/**
		 * index is 1-based; the flag is true only when the user steps with the arrows.
		 */
		void onMatchSelected(int index, boolean scrollToTop);

		void onCancel();
	}
}
