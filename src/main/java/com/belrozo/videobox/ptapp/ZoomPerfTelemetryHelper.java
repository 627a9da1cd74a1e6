/*
 * Times a set of UI operations by sending paired start and end records to ZoomPerfTelemetry. Each
 * record is a PerfMetricsEvents message that carries one platform event number, plus a random UUID
 * string that ties the two halves together. Every tracked operation owns one static id field. Its
 * Start method fills that field with a fresh UUID and sends the start record, and its End method
 * sends the end record with the same id and then empties the field. An End with no open id sends
 * nothing, and no two pairs share an id field, so different pairs can overlap.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;
import java.util.UUID;

import us.zoom.libtools.utils.StringUtils;

public class ZoomPerfTelemetryHelper {
  /**
   * Kinds of session opening a caller names when starting the open-session pair; the label map
   * below gives each of the three a text form.
   */
  public enum OpenSessionType {
    ONE_TO_ONE,
    MUC_OR_CHANNEL,
    NOTIFICATION,
  }

  /**
   * Gives each OpenSessionType a fixed lowercase, hyphenated label, for example MUC_OR_CHANNEL to
   * muc-or-channel; the double-brace block is an instance initializer of an anonymous HashMap
   * subclass that runs the three puts once, when the class loads.
   */
  private static final HashMap<OpenSessionType, String> mapToOpenSessionType = new HashMap<>() {
    {
      put(OpenSessionType.ONE_TO_ONE, "one-to-one");
      put(OpenSessionType.MUC_OR_CHANNEL, "muc-or-channel");
      put(OpenSessionType.NOTIFICATION, "notification");
    }
  };

  /**
   * Id of the open-session action pair (platform event 1). The handler pair (platform event 2)
   * keeps its own id, so a Start or End of one pair does not change the other's id.
   */
  private static String openSessionTrackId = "";
  private static String openSessionHandlerTrackId = "";
  private static String openSessionType = "";
  /**
   * Like the open-session ids, each of these holds the UUID of one in-flight Start/End pair, and
   * the empty string means no pair of that kind is open.
   */
  private static String topBarResizeHandlerTrackId = "";
  private static String sortLeftBarHandlerTrackId = "";
  private static String leftBarSelectionHandlerTrackId = "";
  private static String updateUnreadHandlerTrackId = "";
  private static String getThreadDataHandlerTrackId = "";
  private static String expandReplyActionTrackId = "";
  private static String redBadgeActionTrackId = "";

  /**
   * Begins the open-session action timing; calling it again before the matching End replaces the
   * stored id, so the earlier start record is never followed by an end record from this class.
   */
  public static void addOpenSessionActionPerfTelemetryStart(OpenSessionType openSessionTypeEnum) {
    openSessionTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(1)
            .build(),
        openSessionTrackId);
  }

  public static void addOpenSessionActionPerfTelemetryEnd() {
    // Returns without sending when no Start is open, so a stray or repeated End is dropped rather
    // than sent with an empty id.
    if (StringUtils.isEmptyOrNull(openSessionTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(1)
            .build(),
        openSessionTrackId);
    // Clearing the id closes the pair: a second End call now hits the guard above until Start runs
    // again.
    openSessionTrackId = "";
  }

  public static void addOpenSessionHandlerPerfTelemetryStart() {
    // This uses its own id slot, separate from the action pair above.
    openSessionHandlerTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(2)
            .build(),
        openSessionHandlerTrackId);
  }

  /**
   * Mirrors the action End on the handler id: it sends event 2 with that id only if a Start left
   * one, then empties it.
   */
  public static void addOpenSessionHandlerPerfTelemetryEnd() {
    if (StringUtils.isEmptyOrNull(openSessionHandlerTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(2)
            .build(),
        openSessionHandlerTrackId);
    openSessionHandlerTrackId = "";
  }

  /**
   * Each remaining pair follows the same shape and differs only in its id field and the event
   * number passed to both halves: 5 here, then 6, 10, 13, 16, 20 and 18 below.
   */
  public static void addTopBarResizeHandlerStart() {
    topBarResizeHandlerTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(5)
            .build(),
        topBarResizeHandlerTrackId);
  }

  /**
   * Without a prior Start the id is empty and the resize end record is skipped.
   */
  public static void addTopBarResizeHandlerEnd() {
    if (StringUtils.isEmptyOrNull(topBarResizeHandlerTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(5)
            .build(),
        topBarResizeHandlerTrackId);
    topBarResizeHandlerTrackId = "";
  }

  public static void addSortLeftBarHandlerStart() {
    sortLeftBarHandlerTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(6)
            .build(),
        sortLeftBarHandlerTrackId);
  }

  /**
   * Sends the end record for event 6 only while a sort id is open, then clears it.
   */
  public static void addSortLeftBarHandlerEnd() {
    if (StringUtils.isEmptyOrNull(sortLeftBarHandlerTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(6)
            .build(),
        sortLeftBarHandlerTrackId);
    sortLeftBarHandlerTrackId = "";
  }

  public static void addLeftBarSelectionHandlerStart() {
    leftBarSelectionHandlerTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(10)
            .build(),
        leftBarSelectionHandlerTrackId);
  }

  /**
   * Closes the event 10 pair with the id its Start stored, or does nothing if none is stored.
   */
  public static void addLeftBarSelectionHandlerEnd() {
    if (StringUtils.isEmptyOrNull(leftBarSelectionHandlerTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(10)
            .build(),
        leftBarSelectionHandlerTrackId);
    leftBarSelectionHandlerTrackId = "";
  }

  public static void addUpdateUnreadHandlerStart() {
    updateUnreadHandlerTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(13)
            .build(),
        updateUnreadHandlerTrackId);
  }

  /**
   * Closes the event 13 pair under the same guard-send-clear steps.
   */
  public static void addUpdateUnreadHandlerEnd() {
    if (StringUtils.isEmptyOrNull(updateUnreadHandlerTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(13)
            .build(),
        updateUnreadHandlerTrackId);
    updateUnreadHandlerTrackId = "";
  }

  public static void addGetThreadDataHandlerStart() {
    getThreadDataHandlerTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(16)
            .build(),
        getThreadDataHandlerTrackId);
  }

  /**
   * Closes the event 16 pair under the same guard-send-clear steps.
   */
  public static void addGetThreadDataHandlerEnd() {
    if (StringUtils.isEmptyOrNull(getThreadDataHandlerTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(16)
            .build(),
        getThreadDataHandlerTrackId);
    getThreadDataHandlerTrackId = "";
  }

  /**
   * The expand-reply pair uses event 20 and the red-badge pair below uses 18; each End must reuse
   * its own Start's number, because besides that number only the id goes into the record.
   */
  public static void addExpandReplyActionStart() {
    expandReplyActionTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(20)
            .build(),
        expandReplyActionTrackId);
  }

  public static void addExpandReplyActionEnd() {
    if (StringUtils.isEmptyOrNull(expandReplyActionTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(20)
            .build(),
        expandReplyActionTrackId);
    expandReplyActionTrackId = "";
  }

  public static void addRedBadgeActionStart() {
    redBadgeActionTrackId = UUID.randomUUID().toString();
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(18)
            .build(),
        redBadgeActionTrackId);
  }

  /**
   * Last pair: after its End, redBadgeActionTrackId is empty again, as each id field is once its
   * pair is closed.
   */
  public static void addRedBadgeActionEnd() {
    if (StringUtils.isEmptyOrNull(redBadgeActionTrackId)) {
      return;
    }
    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(18)
            .build(),
        redBadgeActionTrackId);
    redBadgeActionTrackId = "";
  }
}
