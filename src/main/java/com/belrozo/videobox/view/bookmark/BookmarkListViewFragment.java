/*
 * Opens the bookmark list as a page hosted by SimpleActivity. SimpleActivity receives this class's
 * name, the caller's arguments and a request code. Once shown, the fragment only inflates
 * zm_bookmark_list_view.
 */
package com.belrozo.videobox.view.bookmark;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** The bookmark list page the share flow opens; the caller's arguments and request code go to SimpleActivity. */
public class BookmarkListViewFragment extends ZMDialogFragment {

    public static void show(@NonNull Context context, @Nullable Bundle args, int requestCode) {
        SimpleActivity.show(context, BookmarkListViewFragment.class.getName(), args, requestCode);
    }

    /**
     * Makes the same SimpleActivity.show call as show, passing the activity as the context.
     */
    public static void showForResult(@NonNull Activity activity, @Nullable Bundle args, int requestCode) {
        SimpleActivity.show(activity, BookmarkListViewFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zm_bookmark_list_view, container, false);
    }
}
