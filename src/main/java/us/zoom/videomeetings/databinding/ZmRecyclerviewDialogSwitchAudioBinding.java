/*
 * Wraps the zm_recyclerview_dialog_switch_audio layout, a RecyclerView root that doubles as the
 * recyclerView field. inflate creates the layout and bind wraps it without searching for children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmRecyclerviewDialogSwitchAudioBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ZmRecyclerviewDialogSwitchAudioBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecyclerviewDialogSwitchAudioBinding bind(@NonNull View view) {
        // The null check takes the place of any child lookup, and on null the message is the fixed
        // text rootView rather than a resource name.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Passing one object twice means that calls through recyclerView and through getRoot
            // act on the same RecyclerView.
            return new ZmRecyclerviewDialogSwitchAudioBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmRecyclerviewDialogSwitchAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecyclerviewDialogSwitchAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the RecyclerView itself reaches bind; with true the inflater
        // would return viewGroup, and the cast would fail.
        View inflate = layoutInflater.inflate(R.layout.zm_recyclerview_dialog_switch_audio, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
