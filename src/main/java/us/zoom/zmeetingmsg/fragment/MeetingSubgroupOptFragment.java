/*
 * showSubgroupMoreOptTip packs everything into the fragment's arguments, and the tip framework
 * later calls getTipLayer and onCreateTip, which read those arguments back. Both readers fall back
 * when a piece is missing: no arguments, a zero layer id or a zero anchor id. getSubgroupId lets
 * the popup's handlers learn which subgroup it was opened for.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Options popup of a meeting chat subgroup, shown as a tip in the tip layer the caller names and
 * pointing at the tip info's anchor. The tip info travels as the arguments, with the tip layer id
 * and the subgroup id beside it.
 */
public class MeetingSubgroupOptFragment extends ZMTipFragment {

    private static final String ARG_TIP_LAYER_ID = "ARG_TIP_LAYER_ID";
    private static final String ARG_SUBGROUP_ID = "ARG_SUBGROUP_ID";

    /** A null manager does nothing. */
    public static void showSubgroupMoreOptTip(@Nullable FragmentManager fm, @Nullable String tag,
            @NonNull MessageTipInfo info, int tipLayerId, @Nullable String subgroupId) {
        if (fm == null) {
            return;
        }
        // The layer and subgroup ids are written into the bundle getExtras returns, next to the
        // tip info's own fields, so onCreateTip can rebuild the info from the same arguments.
        Bundle args = info.getExtras();
        args.putInt(ARG_TIP_LAYER_ID, tipLayerId);
        args.putString(ARG_SUBGROUP_ID, subgroupId);
        MeetingSubgroupOptFragment fragment = new MeetingSubgroupOptFragment();
        fragment.setArguments(args);
        // The tip info's duration is passed to show along with the manager and tag.
        fragment.show(fm, tag, info.getDuration());
    }

    @Nullable
    public String getSubgroupId() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_SUBGROUP_ID);
    }

    @Nullable
    @Override
    public ZMTipLayer getTipLayer() {
        Activity activity = getActivity();
        Bundle args = getArguments();
        // 0 means no layer was given, which matches getInt's default when the key is absent.
        int tipLayerId = args == null ? 0 : args.getInt(ARG_TIP_LAYER_ID, 0);
        if (activity == null || tipLayerId == 0) {
            return super.getTipLayer();
        }
        View layer = activity.findViewById(tipLayerId);
        // An id that finds no view, or finds a view of another type, also falls back to the base
        // class's layer.
        return layer instanceof ZMTipLayer ? (ZMTipLayer) layer : super.getTipLayer();
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the info is read from an empty bundle; the fragment tag is passed
        // through StringUtils.safeString as the second input.
        MessageTipInfo info = MessageTipInfo.fromBundle(args != null ? args : new Bundle(), StringUtils.safeString(getTag()));
        ZMTip tip = new ZMTip(context);
        tip.addView(inflater.inflate(R.layout.zm_meeting_subgroup_opt_view, null));
        Activity activity = getActivity();
        // An anchor id of 0 leaves the tip without an anchor.
        if (activity != null && info.getAnchor() != 0) {
            tip.setAnchor(activity.findViewById(info.getAnchor()), info.getArrowDirection());
        }
        return tip;
    }
}
