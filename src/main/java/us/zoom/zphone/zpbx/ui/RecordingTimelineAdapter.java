/*
 * Shows a recording's transcript entries as a list, each row with a speaker name, a start time and
 * text, and highlights one selected row. setSelectedPosition redraws every row and scrolls the
 * RecyclerView given at construction to the selection. Rows with user names, and the selected row,
 * show their header. Other rows reveal the header and time only while a finger is down on them.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmRecordingTransTimelineBean;

public class RecordingTimelineAdapter extends RecyclerAdapterBase<CmmRecordingTransTimelineBean> {

    private RecyclerView recyclerView;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public RecordingTimelineAdapter(Context context, List<CmmRecordingTransTimelineBean> list, RecyclerView recyclerView){
        super(context);
        setData(list);
        this.recyclerView = recyclerView;
    }

    public void setSelectedPosition(int position) {
        // Selecting the same position again returns early, skipping a full redraw and scroll.
        if (position == this.selectedPosition) return;
        this.selectedPosition = position;
        notifyDataSetChanged();
        // Uses the RecyclerView passed to the constructor, which must be non-null.
        recyclerView.smoothScrollToPosition(this.selectedPosition);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        CmmRecordingTransTimelineBean bean = getItem(position);
        // A null item leaves the holder untouched, so it keeps whatever an earlier binding set.
        if (bean == null) return;
        View title = baseViewHolder.itemView.findViewById(R.id.title);
        TextView name = baseViewHolder.itemView.findViewById(R.id.name);
        TextView time = baseViewHolder.itemView.findViewById(R.id.time);
        TextView content = baseViewHolder.itemView.findViewById(R.id.content);
        name.setText(bean.getDisplayName());
        // The start time is shown through duration formatting.
        time.setText(DateTimeUtils.formatDuration(bean.getStartTime()));
        if (!CollectionUtils.isEmpty(bean.getUserNames())) {
            title.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
        }
        // The selected row always shows header and time on a highlighted background; other rows
        // hide the time but keep its space, because INVISIBLE still takes layout room.
        if (position == selectedPosition) {
            title.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            baseViewHolder.itemView.setBackgroundResource(R.drawable.zm_pbx_recording_transcript);
        } else {
            time.setVisibility(View.INVISIBLE);
            baseViewHolder.itemView.setBackground(null);
        }
        content.setText(bean.getTransText());
        // Unselected rows show their header and time only while pressed.
        baseViewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {

            int top;
            int left;
            int bottom;
            int right;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the selected row are not consumed, since its header and time are
                // already visible.
                if (position == selectedPosition) {
                    return false;
                }
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    title.setVisibility(View.VISIBLE);
                    time.setVisibility(View.VISIBLE);
                    top = v.getTop();
                    left = v.getLeft();
                    bottom = v.getBottom();
                    right = v.getRight();
                    // Returning true for the down event makes the view receive the later events of
                    // the same gesture, including the release.
                    return true;
                }
                // Any event other than a move, such as release or cancel, hides the time again;
                // the header stays only when the entry has user names.
                if (action != MotionEvent.ACTION_MOVE) {
                    if (CollectionUtils.isEmpty(bean.getUserNames())) {
                        title.setVisibility(View.GONE);
                    }
                    time.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.zm_pbx_recording_transcript_cell, viewGroup, false);
        return new BaseViewHolder(itemView);
    }
}
