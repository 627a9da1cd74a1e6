/*
 * Binds a room-info row whose LinearLayout root holds a Button, an ImageView and two
 * ZMCommonTextViews. inflate inflates zm_item_room_info, optionally attaches it, and defers to
 * bind. bind resolves the four children by id in order and either returns a complete binding or
 * throws naming the missing child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemRoomInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button zmBtnItemPair;

    @NonNull
    public final ImageView zmIcZoom;

    @NonNull
    public final ZMCommonTextView zmTvRoomName;

    @NonNull
    public final ZMCommonTextView zmTvRoomState;

    private ZmItemRoomInfoBinding(@NonNull LinearLayout rootView, @NonNull Button zmBtnItemPair,
            @NonNull ImageView zmIcZoom, @NonNull ZMCommonTextView zmTvRoomName, @NonNull ZMCommonTextView zmTvRoomState) {
        this.rootView = rootView;
        this.zmBtnItemPair = zmBtnItemPair;
        this.zmIcZoom = zmIcZoom;
        this.zmTvRoomName = zmTvRoomName;
        this.zmTvRoomState = zmTvRoomState;
    }

    @NonNull
    public static ZmItemRoomInfoBinding bind(@NonNull View view) {
        // The four lookups run zm_btn_item_pair, zm_ic_zoom, zm_tv_room_name, zm_tv_room_state. id
        // is updated before each one, so a missing zm_tv_room_name, for instance, stops the chain
        // and appears in the message.
        int id = R.id.zm_btn_item_pair;
        Button zmBtnItemPair = (Button)ViewBindings.findChildViewById(view, id);
        if(zmBtnItemPair != null) {
            id = R.id.zm_ic_zoom;
            ImageView zmIcZoom = (ImageView)ViewBindings.findChildViewById(view, id);
            if(zmIcZoom != null) {
                id = R.id.zm_tv_room_name;
                ZMCommonTextView zmTvRoomName = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
                if(zmTvRoomName != null) {
                    id = R.id.zm_tv_room_state;
                    ZMCommonTextView zmTvRoomState = (ZMCommonTextView)ViewBindings.findChildViewById(view, id);
                    if(zmTvRoomState != null) {
                        // The cast to LinearLayout comes after every child is found. A missing
                        // child therefore always yields the NullPointerException, while a wrong
                        // root type yields ClassCastException at this cast.
                        return new ZmItemRoomInfoBinding(((LinearLayout)view), zmBtnItemPair, zmIcZoom, zmTvRoomName, zmTvRoomState);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemRoomInfoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemRoomInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view, so the row root is always what bind receives.
        // attachToParent true relies on parent being non-null for the addView call.
        View view = inflater.inflate(R.layout.zm_item_room_info, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemRoomInfoBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to bind, typed as LinearLayout, as the cast in bind requires.
        return this.rootView;
    }
}
