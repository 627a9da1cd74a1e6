/*
 * Represents a call park row built either from park code info (a location) or from a park param (a
 * parked call). bind picks one of three looks: an available location with no parked call, a parked
 * call at a known location, or a parked call with only its location number. Parked calls get a
 * busy icon, the peer name with an optional verified icon, and a running duration. The park and
 * pickup buttons both send item clicks with the clicked view, and each click disables that view
 * until a later bind sets its enabled state again.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;

public class SharedLineParkCallItem extends AbstractSharedLineItem {
    /**
     * When this is set, the row shows a parked call; when it is null, the row shows the location
     * as available.
     */
    private CmmCallParkParamBean parkParam;
    private CmmAimedParkCodeInfoBean parkCodeInfo;

    public SharedLineParkCallItem(CmmAimedParkCodeInfoBean parkCodeInfo) {
        this.parkCodeInfo = parkCodeInfo;
    }

    public static BaseViewHolder createViewHolder(ViewGroup parent, SharedLineItemListener listener) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_shared_line_park_call_item, parent, false);
        return new SharedLineParkCallViewHolder(view, listener);
    }

    @Override
    public int getViewType() {
        return SharedLineItemType.ITEM_CALL_PARK.ordinal();
    }

    public CmmAimedParkCodeInfoBean getParkCodeInfo() {
        return parkCodeInfo;
    }

    public CmmCallParkParamBean getParkParam() {
        return parkParam;
    }

    /**
     * Each constructor sets only one field, and the other can be supplied later through its
     * setter.
     */
    public SharedLineParkCallItem(CmmCallParkParamBean parkParam) {
        this.parkParam = parkParam;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, List<Object> payloads) {
        if(holder instanceof SharedLineParkCallViewHolder){
            ((SharedLineParkCallViewHolder)holder).bind(this);
        }
    }

    @Override
    public String getDescription() {
        // Prefers the parked call id, then the park code, and returns null when neither is set.
        return parkParam!= null ? parkParam.getId(): parkCodeInfo != null? parkCodeInfo.getParkCode() : null;
    }

    public void setParkParam(CmmCallParkParamBean parkParam) {
        this.parkParam = parkParam;
    }

    public void setParkCodeInfo(CmmAimedParkCodeInfoBean parkCodeInfo) {
        this.parkCodeInfo = parkCodeInfo;
    }

    public static class SharedLineParkCallViewHolder extends BaseViewHolder {
        private TextView parkedStatusView;
        private TextView dividerView;
        private Chronometer durationView;
        private TextView positionView;
        private ImageView parkButton;
        private ImageView pickupButton;
        private ImageView statusIcon;

        public SharedLineParkCallViewHolder(View itemView, SharedLineItemListener listener) {
            super(itemView);

            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The view is disabled before dispatch so that a repeated tap does not
                        // send a second click.
                        v.setEnabled(false);
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            };

            statusIcon = itemView.findViewById(R.id.imgStatus);

            parkedStatusView = itemView.findViewById(R.id.tv_parked_status);

            dividerView = itemView.findViewById(R.id.tv_divider);
            durationView = itemView.findViewById(R.id.tv_duration);

            positionView = itemView.findViewById(R.id.textParkPosition);

            parkButton = itemView.findViewById(R.id.btnPark);
            pickupButton = itemView.findViewById(R.id.btnPickup);

            parkButton.setOnClickListener(onClickListener);
            pickupButton.setOnClickListener(onClickListener);
        }

        private void bind(SharedLineParkCallItem item) {
            if(item == null){
                return;
            }

            Context context = itemView.getContext();
            if (context == null) {
                return;
            }

            CmmCallParkParamBean parkParam = item.getParkParam();
            CmmAimedParkCodeInfoBean parkCodeInfo = item.getParkCodeInfo();

            // With no parked call, the location is shown as available. If neither field is set,
            // bind returns and leaves the views unchanged.
            if(parkParam == null){
                if(parkCodeInfo != null) {
                    statusIcon.setImageResource(R.drawable.zm_ic_park_status_default);

                    String locName = parkCodeInfo.getParkCode();
                    if(!StringUtils.isEmptyOrNull(parkCodeInfo.getAlias())){
                        // The alias is appended after a bullet; for example, code "801" with alias
                        // "Lobby" shows "801 • Lobby".
                        locName = locName + " \u2022 " + parkCodeInfo.getAlias();
                    }

                    positionView.setText(locName);
                    positionView.setContentDescription(null);

                    parkedStatusView.setText(R.string.zm_lbl_presence_status_available_40739);
                    parkedStatusView.setCompoundDrawablesRelative(null, null, null,null);

                    // INVISIBLE rather than GONE keeps the layout space.
                    dividerView.setVisibility(View.INVISIBLE);
                    durationView.setVisibility(View.INVISIBLE);

                    parkButton.setVisibility(View.VISIBLE);
                    parkButton.setEnabled(parkCodeInfo.isCanPark());
                    pickupButton.setEnabled(false);
                }
                return;
            }

            statusIcon.setImageResource(R.drawable.zm_ic_park_status_busy);
            if(parkCodeInfo != null ){
                parkButton.setVisibility(View.VISIBLE);
                String locName = parkCodeInfo.getParkCode();
                if(!StringUtils.isEmptyOrNull(parkCodeInfo.getAlias())){
                    locName = locName + " \u2022 " + parkCodeInfo.getAlias();
                }
                positionView.setText(locName);
                positionView.setContentDescription(null);
            }else{
                // With no location info, the park button is hidden but keeps its space, and the
                // parked call's location number is shown. The number's content description is
                // split into characters joined by commas, so "801" becomes "8,0,1".
                parkButton.setVisibility(View.INVISIBLE);
                if (parkParam.getLocNum() != null) {
                    positionView.setText(parkParam.getLocNum());
                    positionView.setContentDescription(StringUtils.join(parkParam.getLocNum().split(""), ","));
                } else {
                    positionView.setText("");
                }
            }

            parkedStatusView.setText(parkParam.getDisplayPeerName());
            parkedStatusView.setContentDescription(SipTextUtils.getDigitsFromView(parkedStatusView));
            // The verified icon is added when VerifiedIconHelper accepts the peer number and
            // attestation level. Otherwise, the compound drawables are cleared so a recycled row
            // does not keep the icon.
            if(VerifiedIconHelper.isVerifiable(parkParam.getPeerNumber(), parkParam.getAttestLevel(), 0)) {
                VerifiedIconHelper.setVerifiedIcon(context, parkedStatusView, R.dimen.zm_padding_normal);
            } else {
                parkedStatusView.setCompoundDrawablesRelative(null, null, null, null);
            }

            // Here the begin time is subtracted from wall-clock milliseconds as it stands. For
            // example, a call parked 30,000 ms ago gets a base 30,000 ms before elapsedRealtime,
            // so the chronometer starts at 0:30.
            long ctsn = System.currentTimeMillis();
            long beginTime = parkParam.getBeginTime();
            long monitorStartTimeInElapsedMS = SystemClock.elapsedRealtime() - (ctsn - beginTime);
            dividerView.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.VISIBLE);
            durationView.setBase(monitorStartTimeInElapsedMS);
            durationView.post(() -> durationView.start());

            // A parked call can be picked up but not parked over.
            parkButton.setEnabled(false);
            pickupButton.setEnabled(true);
        }
    }
}
