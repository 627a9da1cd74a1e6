/*
 * Wraps a SharedLineAdapter in a vertical RecyclerView and passes its public calls through to that
 * adapter: setOwnerAgentId and refreshData go straight to the adapter, and getDataCount reads the
 * adapter's item count. The adapter and layout manager are built in the constructor, so every
 * constructor path has them before any other call. The parent page is attached later through
 * setParentFragment and may stay null. The parent's lifecycle calls and the adapter's item
 * callbacks do nothing here.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shared-line list of zm_fragment_pbx_shared_lines and zm_fragment_pbx_cq_monitor: a
 * RecyclerView over a SharedLineAdapter, kept by its parent page.
 */
public class PhonePBXSharedLineRecyclerView extends RecyclerView implements AbstractSharedLineItem.SharedLineItemListener {
    /**
     * Final and non-null because the one-, two- and three-argument constructors all end in the
     * three-argument one, which creates it.
     */
    @NonNull
    private final SharedLineAdapter adapter;
    @Nullable
    private IPhonePBXLinesParentFragment parentFragment;
    @Nullable
    private IPhonePBXLinesParentFragment.UIPermissionRequest permissionRequest;

    public PhonePBXSharedLineRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PhonePBXSharedLineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonePBXSharedLineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter gets this view as its listener, so item and action clicks come back to
        // onItemClick and onActionClick.
        adapter = new SharedLineAdapter(context, this);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setParentFragment(@Nullable IPhonePBXLinesParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setOwnerAgentId(@Nullable String ownerAgentId) {
        adapter.setOwnerAgentId(ownerAgentId);
    }

    public void refreshData() {
        adapter.reload();
    }

    /**
     * Reports the adapter's current count, which is zero while the adapter holds no rows.
     */
    public int getDataCount() {
        return adapter.getItemCount();
    }

    /** The request the parent hands back after its permission result; kept for this list. */
    public void onPermissionResult(@Nullable IPhonePBXLinesParentFragment.UIPermissionRequest request) {
        this.permissionRequest = request;
    }

    public void onParentResume() {
    }

    public void onParentPause() {
    }

    public void onParentDestroy() {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onActionClick(View view, AbstractSharedLineItem.ActionDescriptor action) {
    }
}
