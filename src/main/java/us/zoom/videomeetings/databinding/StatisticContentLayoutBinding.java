/*
 * Binds the statistic_content_layout resource to seventeen required views under a LinearLayout
 * root: twelve TextViews, four ProgressBars and one nested LinearLayout. inflate creates the tree
 * and passes it to bind, and bind may also be called on a tree inflated elsewhere. bind resolves
 * the children one ID at a time in field order and builds the holder only if every one is found.
 * Otherwise it throws with the resource name of the first ID that came back empty. The holder
 * keeps final references to the live views, so updates made through its fields show on screen
 * without further lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class StatisticContentLayoutBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView occupyMemory1;

    @NonNull
    public final TextView occupyMemory2;

    @NonNull
    public final TextView panelBandWidth;

    @NonNull
    public final TextView panelConnType;

    @NonNull
    public final TextView panelDataCenter;

    @NonNull
    public final TextView panelEncryption;

    @NonNull
    public final TextView panelNetworkType;

    @NonNull
    public final TextView panelProxy;

    @NonNull
    public final TextView panelVersionName;

    /**
     * Filled by the same generic lookup as the text fields; the declared type decides which cast
     * applies when the view is assigned.
     */
    @NonNull
    public final ProgressBar progressCpu;

    @NonNull
    public final ProgressBar progressCpuZoom;

    @NonNull
    public final ProgressBar progressMemory;

    @NonNull
    public final ProgressBar progressMemoryZoom;

    /**
     * A LinearLayout found by ID below the root, so it is a separate view from rootView even
     * though both have the same class.
     */
    @NonNull
    public final LinearLayout statisticCpuMemoryContent;

    @NonNull
    public final TextView testLog;

    @NonNull
    public final TextView totalMemory;

    @NonNull
    public final TextView zoomPssMemory;

    /**
     * Private so the only way to get an instance is through bind, which passes in only views it
     * has found.
     */
    private StatisticContentLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView occupyMemory1, @NonNull TextView occupyMemory2,
            @NonNull TextView panelBandWidth, @NonNull TextView panelConnType,
            @NonNull TextView panelDataCenter, @NonNull TextView panelEncryption,
            @NonNull TextView panelNetworkType, @NonNull TextView panelProxy,
            @NonNull TextView panelVersionName, @NonNull ProgressBar progressCpu,
            @NonNull ProgressBar progressCpuZoom, @NonNull ProgressBar progressMemory,
            @NonNull ProgressBar progressMemoryZoom,
            @NonNull LinearLayout statisticCpuMemoryContent, @NonNull TextView testLog,
            @NonNull TextView totalMemory, @NonNull TextView zoomPssMemory) {
        this.rootView = rootView;
        this.occupyMemory1 = occupyMemory1;
        this.occupyMemory2 = occupyMemory2;
        this.panelBandWidth = panelBandWidth;
        this.panelConnType = panelConnType;
        this.panelDataCenter = panelDataCenter;
        this.panelEncryption = panelEncryption;
        this.panelNetworkType = panelNetworkType;
        this.panelProxy = panelProxy;
        this.panelVersionName = panelVersionName;
        this.progressCpu = progressCpu;
        this.progressCpuZoom = progressCpuZoom;
        this.progressMemory = progressMemory;
        this.progressMemoryZoom = progressMemoryZoom;
        this.statisticCpuMemoryContent = statisticCpuMemoryContent;
        this.testLog = testLog;
        this.totalMemory = totalMemory;
        this.zoomPssMemory = zoomPssMemory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatisticContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller is responsible for adding
        // getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attachToParent is true, so inflate returns this layout's top
        // view rather than the parent, and that view is what bind expects.
        View root = inflater.inflate(R.layout.statistic_content_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; with a null parent this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticContentLayoutBinding bind(@NonNull View rootView) {
        // Always holds the ID being looked up, so when a lookup fails it is still the ID of the
        // missing view.
        int id;
        // A null result from any lookup breaks to the end of this block, past the return, into the
        // error path. The constructor therefore never sees a null argument.
        missingId: {
            id = R.id.occupy_memory_1;
            // A null result means no view with this ID exists under rootView.
            TextView occupyMemory1 = ViewBindings.findChildViewById(rootView, id);
            if (occupyMemory1 == null) {
                break missingId;
            }

            id = R.id.occupy_memory_2;
            TextView occupyMemory2 = ViewBindings.findChildViewById(rootView, id);
            if (occupyMemory2 == null) {
                break missingId;
            }

            id = R.id.panel_band_width;
            TextView panelBandWidth = ViewBindings.findChildViewById(rootView, id);
            if (panelBandWidth == null) {
                break missingId;
            }

            id = R.id.panel_conn_type;
            TextView panelConnType = ViewBindings.findChildViewById(rootView, id);
            if (panelConnType == null) {
                break missingId;
            }

            id = R.id.panel_data_center;
            TextView panelDataCenter = ViewBindings.findChildViewById(rootView, id);
            if (panelDataCenter == null) {
                break missingId;
            }

            id = R.id.panel_encryption;
            TextView panelEncryption = ViewBindings.findChildViewById(rootView, id);
            if (panelEncryption == null) {
                break missingId;
            }

            id = R.id.panel_network_type;
            TextView panelNetworkType = ViewBindings.findChildViewById(rootView, id);
            if (panelNetworkType == null) {
                break missingId;
            }

            id = R.id.panel_proxy;
            TextView panelProxy = ViewBindings.findChildViewById(rootView, id);
            if (panelProxy == null) {
                break missingId;
            }

            id = R.id.panel_version_name;
            TextView panelVersionName = ViewBindings.findChildViewById(rootView, id);
            if (panelVersionName == null) {
                break missingId;
            }

            id = R.id.progress_cpu;
            // The generic lookup casts to the variable's type. If the view under progress_cpu is
            // some other widget, this throws ClassCastException rather than breaking out with a
            // missing-ID message.
            ProgressBar progressCpu = ViewBindings.findChildViewById(rootView, id);
            if (progressCpu == null) {
                break missingId;
            }

            id = R.id.progress_cpu_zoom;
            ProgressBar progressCpuZoom = ViewBindings.findChildViewById(rootView, id);
            if (progressCpuZoom == null) {
                break missingId;
            }

            id = R.id.progress_memory;
            ProgressBar progressMemory = ViewBindings.findChildViewById(rootView, id);
            if (progressMemory == null) {
                break missingId;
            }

            id = R.id.progress_memory_zoom;
            ProgressBar progressMemoryZoom = ViewBindings.findChildViewById(rootView, id);
            if (progressMemoryZoom == null) {
                break missingId;
            }

            id = R.id.statistic_cpu_memory_content;
            // The nested container is looked up like any leaf view and must exist for binding to
            // succeed.
            LinearLayout statisticCpuMemoryContent = ViewBindings.findChildViewById(rootView, id);
            if (statisticCpuMemoryContent == null) {
                break missingId;
            }

            id = R.id.test_log;
            TextView testLog = ViewBindings.findChildViewById(rootView, id);
            if (testLog == null) {
                break missingId;
            }

            id = R.id.total_memory;
            TextView totalMemory = ViewBindings.findChildViewById(rootView, id);
            if (totalMemory == null) {
                break missingId;
            }

            id = R.id.zoom_pss_memory;
            TextView zoomPssMemory = ViewBindings.findChildViewById(rootView, id);
            if (zoomPssMemory == null) {
                break missingId;
            }

            // Runs only after all seventeen lookups passed. A root that is not a LinearLayout
            // still fails at this cast.
            return new StatisticContentLayoutBinding((LinearLayout) rootView, occupyMemory1,
                    occupyMemory2, panelBandWidth, panelConnType, panelDataCenter, panelEncryption,
                    panelNetworkType, panelProxy, panelVersionName, progressCpu, progressCpuZoom,
                    progressMemory, progressMemoryZoom, statisticCpuMemoryContent, testLog,
                    totalMemory, zoomPssMemory);
        }
        // Turns the failing integer ID into its package:type/name form so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException signals that a view declared non-null in this binding is absent
        // from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
