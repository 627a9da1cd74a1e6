/*
 * Builds search-interaction telemetry in one shared, mutable Tracker and sends it to the
 * ISearchTelemetryService obtained through ServiceBridge. Callers chain setters to fill in the
 * current search context, then call track(), trackDisplay(count) or trackClick(...) to log a
 * Bundle and send it with the attribute key and value lists. track() enforces an order by
 * eventType: 1 initializes a search once per eventId, 2 needs that init and marks results
 * displayed, 3 needs both, and 4 and 5 pass unchecked, with 5 discarding the shared instance. Each
 * stage resets the fields owned by later stages, so stale document or filter values do not carry
 * into the next event.
 */
package us.zoom.zimmsg.telemetry;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.telemetry.ISearchTelemetryService;

public class SearchTelemetry {
    public static final String TAG;
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final String DEFAULT_ON = "1";
    public static final String DEFAULT_OFF = "0";
    /**
     * trackDisplay sends any count above this as MAX_VALUE_LABEL, so 4 is sent as "4" and 7 as
     * "4+".
     */
    public static final int MAX_SINGLE_VALUE = 4;
    public static final String MAX_VALUE_LABEL = "4+";

    static {
        TAG = "us.zoom.zimmsg.telemetry.b";
    }

    /**
     * Holds the state of one search flow; the constructor is private, so the only way to get an
     * instance is getInstance().
     */
    public static class Tracker {

        /**
         * Created lazily by getInstance() and set back to null by track() after an eventType 5, so
         * the next getInstance() returns a tracker with default field values.
         */
        static Tracker instance;

        /**
         * attributeKeys and otherAttributeKeys are exclusive: each setter nulls the other list.
         * track() nulls both on event types 1 and 3 and replaces null with an empty list before
         * sending.
         */
        List<Integer> attributeKeys;

        List<Integer> otherAttributeKeys;

        List<String> attributeValues;

        int productType = 1;

        int eventLoc = 1;

        int clusterType = 0;

        int clusterLvl2Type = 0;

        int eventType = 0;

        int subEventType = 0;

        String eventId = "";

        String sessionId = "";

        String docId = "";

        /**
         * -1 stands for no document position; event types 1 and 2 put it back to -1.
         */
        int docPos = -1;

        String sequenceId = "";

        /**
         * Advanced by nextTriggeringId(), and stepped back by track() when a duplicate init is
         * refused.
         */
        int triggeringId = 0;

        int prevTriggeringId = 0;

        int sourceType = 0;

        int sortOrderFilter = 0;

        int fileTypeFilter = 0;

        String sessionFilter = "";

        String senderFilter = "";

        long searchStartTime = 0L;

        long searchEndTime = 0L;

        int userMentioned = 0;

        int queryLength = 0;

        boolean marked = false;

        boolean flagged = false;

        /**
         * Gate flags for track(): set by event types 1 and 2, cleared when setEventId or
         * setSessionId receives a different value.
         */
        boolean searchInitialized = false;

        boolean searchDisplayed = false;

        private Tracker() {
        }

        /**
         * The second null check runs while holding the Tracker class lock, after the unlocked
         * first check finds no instance.
         */
        public static Tracker getInstance() {
            if (instance == null) {
                synchronized (Tracker.class) {
                    if (instance == null) {
                        instance = new Tracker();
                    }
                }
            }
            return instance;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }

        public Tracker setEventLoc(int eventLoc) {
            this.eventLoc = eventLoc;
            return this;
        }

        /** Advances the triggering id, remembering the current one as the previous id. */
        public Tracker nextTriggeringId() {
            // Example: with triggeringId 3, prevTriggeringId becomes 3 and triggeringId becomes 4.
            triggeringId = (prevTriggeringId = triggeringId) + 1;
            return this;
        }

        public boolean isFlagged() {
            return this.flagged;
        }

        public boolean isMarked() {
            return this.marked;
        }

        public Tracker setProductType(int productType) {
            this.productType = productType;
            return this;
        }

        public Tracker setQueryLength(int queryLength) {
            this.queryLength = queryLength;
            return this;
        }

        public Tracker setSortOrderFilter(int sortOrderFilter) {
            this.sortOrderFilter = sortOrderFilter;
            return this;
        }

        public Tracker setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Tracker setSubEventType(int subEventType) {
            this.subEventType = subEventType;
            return this;
        }

        public Tracker setUserMentioned(int userMentioned) {
            this.userMentioned = userMentioned;
            return this;
        }

        /**
         * The value is ignored while clusterType is 3, 7 or 8, so setClusterType must run first
         * for this call to take effect.
         */
        public Tracker setClusterLvl2Type(int clusterLvl2Type) {
            int clusterType = this.clusterType;
            if (clusterType != 3 && clusterType != 8 && clusterType != 7) {
                this.clusterLvl2Type = clusterLvl2Type;
            }
            return this;
        }

        public Tracker setClusterType(int clusterType) {
            this.clusterType = clusterType;
            return this;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        public Tracker setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public Tracker setFileTypeFilter(int fileTypeFilter) {
            this.fileTypeFilter = fileTypeFilter;
            return this;
        }

        /**
         * A different id starts a new search by clearing both gate flags, which lets eventType 1
         * be tracked again; passing the current id changes nothing.
         */
        public Tracker setEventId(String eventId) {
            if (!this.eventId.equals(eventId)) {
                this.eventId = eventId;
                this.searchInitialized = false;
                this.searchDisplayed = false;
            }
            return this;
        }

        /**
         * Accepted only while eventType is 4; otherwise the call is logged and ignored, so
         * setEventType(4) has to come before it.
         */
        public Tracker setSequenceId(String sequenceId) {
            if (this.eventType != 4) {
                Logger2.error(TAG, "error! sequenceId is unique for each search launch");
                return this;
            }
            this.sequenceId = sequenceId;
            return this;
        }

        public Tracker setSessionFilter(String sessionFilter) {
            this.sessionFilter = sessionFilter;
            return this;
        }

        /**
         * A new session clears only the display flag, so an initialized search must be displayed
         * again before clicks are tracked.
         */
        public Tracker setSessionId(String sessionId) {
            if (!this.sessionId.equals(sessionId)) {
                this.searchDisplayed = false;
                this.sessionId = sessionId;
            }
            return this;
        }

        /**
         * Sends a display event with clusterType 9 and eventType 2 fixed in the bundle, without
         * checking or changing the gate flags or the eventType field; the result count travels as
         * the single value of attribute key 7.
         */
        public void trackDisplay(int count) {
            Bundle bundle = new Bundle();
            bundle.putInt("productType", this.productType);
            bundle.putInt("eventLoc", this.eventLoc);
            bundle.putInt("clusterType", 9);
            bundle.putInt("eventType", 2);
            bundle.putString("sequenceId", this.sequenceId);
            bundle.putInt("triggeringId", this.triggeringId);
            bundle.putInt("prevTriggeringId", this.prevTriggeringId);
            List<Integer> keys = new ArrayList<>();
            keys.add(Integer.valueOf(7));
            List<String> values = new ArrayList<>();
            // Example: count 2 sends "2", count 10 sends "4+".
            values.add(count > MAX_SINGLE_VALUE ? MAX_VALUE_LABEL : String.valueOf(count));
            Logger2.info(TAG, "%s,%d,%d,%d,%d", this.sequenceId, Integer.valueOf(this.eventType), Integer.valueOf(this.triggeringId), Integer.valueOf(this.prevTriggeringId), Integer.valueOf(count));
            // When no service is registered, nothing is sent, but the log line above is still
            // written.
            ISearchTelemetryService searchTelemetryService = ServiceBridge.getInstance().getService(ISearchTelemetryService.class);
            if (searchTelemetryService != null) {
                searchTelemetryService.trackingPTSearchInteract(bundle, keys, new ArrayList<>(), values);
            }
        }

        public String getEventId() {
            return this.eventId;
        }

        public Tracker setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        public Tracker setAttributeKeys(List<Integer> list) {
            this.attributeKeys = list;
            this.otherAttributeKeys = null;
            return this;
        }

        public Tracker setOtherAttributeKeys(List<Integer> list) {
            this.otherAttributeKeys = list;
            this.attributeKeys = null;
            return this;
        }

        public Tracker setDocPos(int docPos) {
            this.docPos = docPos;
            return this;
        }

        public Tracker setSearchStartTime(long searchStartTime) {
            this.searchStartTime = searchStartTime;
            return this;
        }

        public Tracker setAttributeValues(List<String> list) {
            this.attributeValues = list;
            return this;
        }

        public Tracker setSearchEndTime(long searchEndTime) {
            this.searchEndTime = searchEndTime;
            return this;
        }

        public Tracker setSenderFilter(String senderFilter) {
            this.senderFilter = senderFilter;
            return this;
        }

        /**
         * Sends a click with eventType 3 and both cluster types fixed at 9, taking subEventType,
         * queryLength and docPos from the arguments while the matching fields stay unchanged; all
         * three attribute lists are sent empty.
         */
        public void trackClick(int subEventType, int queryLength, int docPos) {
            Bundle bundle = new Bundle();
            bundle.putInt("productType", this.productType);
            bundle.putInt("eventLoc", this.eventLoc);
            bundle.putInt("clusterType", 9);
            bundle.putInt("clusterLvl2Type", 9);
            bundle.putInt("eventType", 3);
            bundle.putInt("subEventType", subEventType);
            bundle.putInt("docPos", docPos);
            bundle.putString("sequenceId", this.sequenceId);
            bundle.putInt("triggeringId", this.triggeringId);
            bundle.putInt("prevTriggeringId", this.prevTriggeringId);
            bundle.putInt("queryLength", queryLength);
            Logger2.info(TAG, "%s,%d,%d,%d,%d,%d", this.sequenceId, Integer.valueOf(this.eventType), Integer.valueOf(docPos), Integer.valueOf(queryLength), Integer.valueOf(this.triggeringId), Integer.valueOf(this.prevTriggeringId));
            ISearchTelemetryService searchTelemetryService = ServiceBridge.getInstance().getService(ISearchTelemetryService.class);
            if (searchTelemetryService != null) {
                searchTelemetryService.trackingPTSearchInteract(bundle, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }
        }

        /**
         * Checks the event against the gate flags, resets the fields stale for this stage, fills
         * missing ids from the guid, then writes two log lines and sends the bundle with the
         * attribute lists.
         */
        public void track() {
            int eventType = this.eventType;
            String guid = "";
            if (eventType == 1) {
                // A second init for the same eventId is refused and the triggering ids are stepped
                // back: triggeringId 4 with prevTriggeringId 3 become 3 and 2.
                if (this.searchInitialized) {
                    Logger2.error(TAG, "cannot init search twice!");
                    // Roll back the triggering ids advanced for this event.
                    this.prevTriggeringId = (this.triggeringId = this.prevTriggeringId) - 1;
                    return;
                }
                // Init clears cluster, document and attribute state, but keeps the filter fields.
                this.searchInitialized = true;
                this.clusterType = 0;
                this.clusterLvl2Type = 0;
                this.subEventType = 0;
                this.docId = "";
                this.docPos = -1;
                this.attributeKeys = null;
                this.otherAttributeKeys = null;
                this.attributeValues = null;
            } else if (eventType == 2) {
                if (!this.searchInitialized) {
                    Logger2.error(TAG, "search not init!");
                    return;
                }
                this.searchDisplayed = true;
                this.clusterLvl2Type = 0;
                this.subEventType = 0;
                this.docId = "";
                this.docPos = -1;
                // Filters survive a display only for the cluster that uses them: 8 keeps
                // fileTypeFilter, 7 keeps sourceType and userMentioned, and both keep sort order,
                // session, sender and time range.
                int clusterType = this.clusterType;
                if (clusterType != 8) {
                    this.fileTypeFilter = 0;
                }
                if (clusterType != 7) {
                    this.sourceType = 0;
                    this.userMentioned = 0;
                }
                if (clusterType != 8 && clusterType != 7) {
                    this.sortOrderFilter = 0;
                    this.sessionFilter = "";
                    this.senderFilter = "";
                    this.searchEndTime = 0L;
                    this.searchStartTime = 0L;
                }
            } else if (eventType == 3) {
                // Requires both init and display; the attribute lists are then cleared, so a click
                // sent through track() carries empty lists.
                if (!this.searchInitialized || !this.searchDisplayed) {
                    Logger2.error(TAG, "search not init/display!");
                    return;
                }
                this.attributeKeys = null;
                this.otherAttributeKeys = null;
                this.attributeValues = null;
                // With no level-2 cluster set, the click is reported under its top-level cluster
                // type.
                if (this.clusterLvl2Type == 0) {
                    this.clusterLvl2Type = this.clusterType;
                }
            } else if (eventType == 4) {
                // Launch (4) and close (5) are sent with no gate checks; any eventType other than
                // 1 to 5 is dropped before anything is sent.
                Logger2.error(TAG, "search launch");
            } else {
                if (eventType != 5) {
                    Logger2.error(TAG, "unknown eventType!");
                    return;
                }
                Logger2.error(TAG, "search close");
            }
            // guid stays empty when the main service is missing, so the id fallback below would
            // then leave ids empty.
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                guid = iMainService.getGuid();
            }
            // Missing ids are filled from the guid for every event type except 4 and 5. This
            // bypasses setEventId, so the gate flags are not cleared.
            if (StringUtils.isEmptyOrNull(this.eventId)) {
                int currentType = this.eventType;
                if (currentType != 4 && currentType != 5) {
                    this.eventId = guid;
                }
            }
            if (StringUtils.isEmptyOrNull(this.sessionId)) {
                int currentType = this.eventType;
                if (currentType != 4 && currentType != 5) {
                    this.sessionId = guid;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("productType", this.productType);
            bundle.putInt("eventLoc", this.eventLoc);
            bundle.putInt("clusterType", this.clusterType);
            bundle.putInt("clusterLvl2Type", this.clusterLvl2Type);
            bundle.putInt("eventType", this.eventType);
            bundle.putInt("subEventType", this.subEventType);
            bundle.putString("eventId", this.eventId);
            bundle.putString("sessionId", this.sessionId);
            bundle.putString("docId", this.docId);
            bundle.putInt("docPos", this.docPos);
            bundle.putString("sequenceId", this.sequenceId);
            bundle.putInt("triggeringId", this.triggeringId);
            bundle.putInt("prevTriggeringId", this.prevTriggeringId);
            bundle.putInt("sourceType", this.sourceType);
            bundle.putInt("sortOrderFilter", this.sortOrderFilter);
            bundle.putInt("fileTypeFilter", this.fileTypeFilter);
            bundle.putString("sessionFilter", this.sessionFilter);
            bundle.putString("senderFilter", this.senderFilter);
            bundle.putLong("searchStartTime", this.searchStartTime);
            bundle.putLong("searchEndTime", this.searchEndTime);
            bundle.putInt("userMentioned", this.userMentioned);
            bundle.putInt("queryLength", this.queryLength);
            // Null lists become empty lists stored back in the fields, so the size logging and the
            // service call never see null.
            if (this.attributeKeys == null) {
                this.attributeKeys = new ArrayList<>();
            }
            if (this.otherAttributeKeys == null) {
                this.otherAttributeKeys = new ArrayList<>();
            }
            if (this.attributeValues == null) {
                this.attributeValues = new ArrayList<>();
            }
            // The first log line carries the core event fields and both key-list sizes; the second
            // carries ids, filters, times and the value-list size.
            Object[] objArr = new Object[12];
            objArr[0] = Integer.valueOf(this.productType);
            objArr[1] = Integer.valueOf(this.eventLoc);
            objArr[2] = Integer.valueOf(this.clusterType);
            objArr[3] = Integer.valueOf(this.clusterLvl2Type);
            objArr[4] = Integer.valueOf(this.eventType);
            objArr[5] = Integer.valueOf(this.subEventType);
            objArr[6] = this.eventId;
            objArr[7] = this.sessionId;
            objArr[8] = this.docId;
            objArr[9] = Integer.valueOf(this.docPos);
            objArr[10] = Integer.valueOf(this.attributeKeys.size());
            objArr[11] = Integer.valueOf(this.otherAttributeKeys.size());
            Logger2.info(TAG, "Search Telemetry 1.0: %d,%d,%d,%d,%d,%d,%s,%s,%s,%d,%d,%d", objArr);
            Object[] objArr2 = new Object[13];
            objArr2[0] = this.sequenceId;
            objArr2[1] = Integer.valueOf(this.triggeringId);
            objArr2[2] = Integer.valueOf(this.prevTriggeringId);
            objArr2[3] = Integer.valueOf(this.sourceType);
            objArr2[4] = Integer.valueOf(this.sortOrderFilter);
            objArr2[5] = Integer.valueOf(this.fileTypeFilter);
            objArr2[6] = this.sessionFilter;
            objArr2[7] = this.senderFilter;
            objArr2[8] = Long.valueOf(this.searchStartTime);
            objArr2[9] = Long.valueOf(this.searchEndTime);
            objArr2[10] = Integer.valueOf(this.userMentioned);
            objArr2[11] = Integer.valueOf(this.queryLength);
            objArr2[12] = Integer.valueOf(this.attributeValues.size());
            Logger2.info(TAG, "Search Telemetry 2.0: %s,%d,%d,%d,%d,%d,%s,%s,%d,%d,%d,%d,%d", objArr2);
            ISearchTelemetryService searchTelemetryService = ServiceBridge.getInstance().getService(ISearchTelemetryService.class);
            if (searchTelemetryService != null) {
                searchTelemetryService.trackingPTSearchInteract(bundle, this.attributeKeys, this.otherAttributeKeys, this.attributeValues);
            }
            // A closed search drops the shared tracker so the next search starts fresh.
            if (this.eventType == 5) {
                instance = null;
            }
        }
    }
}
