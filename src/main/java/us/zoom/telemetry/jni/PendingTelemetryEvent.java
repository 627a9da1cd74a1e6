/*
 * Holds one log-trace step that was queued instead of sent: its event name, whether it is the
 * final step, and its cost time, all changeable through plain setters.
 */
package us.zoom.telemetry.jni;

public class PendingTelemetryEvent {
    private String name;
    private boolean finalStep;
    /**
     * Passed as the cost argument when the step is replayed.
     */
    private long costTime;
    public PendingTelemetryEvent(String name,boolean finalStep, long costTime){
        this.name=name;
        this.finalStep=finalStep;
        this.costTime=costTime;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isFinalStep() {
        return finalStep;
    }

    public void setFinalStep(boolean finalStep) {
        this.finalStep = finalStep;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }
}
