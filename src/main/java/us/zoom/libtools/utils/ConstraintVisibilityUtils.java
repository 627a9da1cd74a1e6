/*
 * Keeps the views referenced by a Group or Flow at their own visibility when the helper is shown
 * again. On first use, each helper is tagged with a SparseIntArray that maps referenced view ids
 * to their visibility at that moment. setReferencedViewVisibility later updates entries in that
 * map. When a helper is made VISIBLE with inPostRunnable set, a runnable posted to the helper
 * walks its referenced ids in the parent ConstraintLayout. It puts back each view whose stored
 * visibility differs from the helper's, and recurses into nested helpers of the same kind.
 */
package us.zoom.libtools.utils;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import us.zoom.videomeetings.R;

public class ConstraintVisibilityUtils {
    public static void setGroupVisibility(final Group group, final int visibility, boolean inPostRunnable) {
        // The snapshot is taken only on the first call for this group, so it holds visibilities
        // from before this change is applied.
        SparseIntArray sparseArray = (SparseIntArray) group.getTag(R.id.zm_tag_constraint_helper);
        if (sparseArray == null) {
            initVisibilityTag(group);
        }
        // The group's own visibility is set at once, and only the restore pass waits for the
        // posted runnable.
        group.setVisibility(visibility);
        // Only showing needs the restore pass; hiding, or showing without posting, leaves the
        // referenced views as the group leaves them.
        if (inPostRunnable && visibility == View.VISIBLE) {
            group.post(new Runnable() {
                @Override
                public void run() {
                    applyGroupVisibility(group, visibility);
                }
            });
        }
    }

    public static void setFlowVisibility(final Flow flow, final int visibility, boolean inPostRunnable) {
        SparseIntArray sparseArray = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        if (sparseArray == null) {
            initVisibilityTag(flow);
        }
        // Unlike the group path, a flow being shown with inPostRunnable set gets its own
        // visibility change deferred into the posted runnable as well.
        if (inPostRunnable && visibility == View.VISIBLE) {
            flow.post(new Runnable() {
                @Override
                public void run() {
                    applyFlowVisibility(flow, visibility);
                }
            });
        } else {
            flow.setVisibility(visibility);
        }
    }

    // Restores the stored visibility of referenced views that differs from the helper's new visibility.
    private static void applyFlowVisibility(Flow flow, int visibility) {
        // The flow's visibility is applied before the attach check, so a flow that was detached
        // before the runnable ran still changes.
        flow.setVisibility(visibility);
        // The runnable may run after the flow has left the window, and the parent and view lookups
        // below depend on it being in the hierarchy.
        if (flow.isAttachedToWindow()) {
            ViewParent viewParent = flow.getParent();
            if (viewParent instanceof ConstraintLayout) {
                ConstraintLayout v = (ConstraintLayout) viewParent;
                int[] referencedIds = flow.getReferencedIds();
                if (referencedIds == null || referencedIds.length == 0) {
                    return;
                }
                SparseIntArray sparseArray = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
                if (sparseArray == null) {
                    // Reported through ThrowUtils, then the pass stops, because there is no
                    // snapshot to restore from.
                    ThrowUtils.throwNullPointer("setVisibility");
                    return;
                }
                // The snapshot can be empty if the flow had no ids or no ConstraintLayout parent
                // when it was tagged.
                if (sparseArray.size() <= 0) {
                    return;
                }
                for (int referencedId : referencedIds) {
                    // A value of -1 marks ids that were not in the snapshot, for example views
                    // added after it was taken, and such views are left alone.
                    int originalVisibility = sparseArray.get(referencedId, -1);
                    View targetView = v.findViewById(referencedId);
                    if (targetView != null && originalVisibility != -1 && originalVisibility != visibility) {
                        if (targetView instanceof Flow) {
                            // A nested Flow is shown through the same posted path, so its own
                            // referenced views get restored in turn.
                            setFlowVisibility((Flow) targetView, visibility, true);
                        } else {
                            targetView.setVisibility(originalVisibility);
                        }
                    }
                }
            }
        }
    }

    private static void applyGroupVisibility(Group group, int visibility) {
        // A posted runnable can run after the group has been detached, and then there is no parent
        // to search.
        if (!group.isAttachedToWindow()) {
            return;
        }
        ViewParent viewParent = group.getParent();
        if (viewParent instanceof ConstraintLayout) {
            ConstraintLayout v = (ConstraintLayout) viewParent;
            int[] referencedIds = group.getReferencedIds();
            if (referencedIds == null || referencedIds.length == 0) {
                return;
            }
            SparseIntArray sparseArray = (SparseIntArray) group.getTag(R.id.zm_tag_constraint_helper);
            if (sparseArray == null) {
                ThrowUtils.throwNullPointer("setVisibility");
                return;
            }
            if (sparseArray.size() <= 0) {
                return;
            }
            for (int referencedId : referencedIds) {
                int originalVisibility = sparseArray.get(referencedId, -1);
                View targetView = v.findViewById(referencedId);
                // Example: stored A=GONE and B=VISIBLE, group shown as VISIBLE, then A is set back
                // to GONE and B is skipped because it already matches.
                if (targetView != null && originalVisibility != -1 && originalVisibility != visibility) {
                    if (targetView instanceof Group) {
                        // A nested Group is shown the same way, so its own stored visibilities are
                        // restored in a later posted pass.
                        setGroupVisibility((Group) targetView, visibility, true);
                    } else {
                        targetView.setVisibility(originalVisibility);
                    }
                }
            }
        }
    }

    /**
     * Records the visibility a view inside the flow should have, and applies it now only when the
     * flow would not override it.
     */
    public static void setReferencedViewVisibility(Flow flow, View referencedView, int visibility) {
        if (flow == null) {
            ThrowUtils.throwNullPointer("setVisibility");
            return;
        }
        SparseIntArray sparseArray = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        if (sparseArray == null) {
            initVisibilityTag(flow);
            // Re-read because initVisibilityTag stores a new array on the flow rather than
            // returning it.
            sparseArray = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        }
        if (sparseArray == null) {
            ThrowUtils.throwNullPointer("setVisibility");
            return;
        }
        // The entry is written even when it is not applied below, so a later restore pass for the
        // flow uses it.
        sparseArray.put(referencedView.getId(), visibility);
        // Example: flow GONE and view asked for VISIBLE, so the value is only stored; flow
        // VISIBLE, so the view changes at once.
        if (flow.getVisibility() == visibility || flow.getVisibility() == View.VISIBLE) {
            referencedView.setVisibility(visibility);
        }
    }

    // Tags the helper with the current visibility of each referenced view, keyed by view id.
    private static void initVisibilityTag(ConstraintHelper helper) {
        if (helper == null) {
            ThrowUtils.throwNullPointer("initTag");
            return;
        }
        SparseIntArray sparseArray = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        // An existing tag is never rebuilt, so ids that are added to the helper later never enter
        // the snapshot.
        if (sparseArray == null) {
            sparseArray = new SparseIntArray();
            // The tag is stored before the id and parent checks, so even an empty map stops later
            // calls from re-initialising it.
            helper.setTag(R.id.zm_tag_constraint_helper, sparseArray);
            int[] referencedIds = helper.getReferencedIds();
            if (referencedIds == null || referencedIds.length == 0) {
                return;
            }
            ViewParent vbParent = helper.getParent();
            if (vbParent instanceof ConstraintLayout) {
                ConstraintLayout v = (ConstraintLayout) vbParent;
                for (int referencedId : referencedIds) {
                    View v1 = v.findViewById(referencedId);
                    if (v1 != null) {
                        sparseArray.put(referencedId, v1.getVisibility());
                    }
                }
            }
        }
    }
}
