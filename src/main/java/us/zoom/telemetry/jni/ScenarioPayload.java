/*
 * Bundles a scenario session id, a name and a raw byte payload in one mutable holder; the byte
 * array is stored and returned as given, not copied.
 */
package us.zoom.telemetry.jni;

public class ScenarioPayload {
    private String sessionId;
    private String name;
    private byte[] payload;
    public ScenarioPayload(String id, String name, byte[] payload) {
        this.sessionId = id;
        this.name = name;
        this.payload = payload;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String id) {
        this.sessionId = id;
    }
    public String getSessionId() {
        return sessionId;
    }
    public byte[] getPayload() {
        return payload;
    }
    public String getName() {
        return name;
    }
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
