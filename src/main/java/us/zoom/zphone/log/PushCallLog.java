package us.zoom.zphone.log;

/**
 * One push-call log record saved (as a Gson JSON line) while the SIP module is not up, and
 * replayed later. fail holds the logged action.
 */
public class PushCallLog {
    private int type;
    private String time;
    private String sid;
    private String traceId;
    private String fail;
    private long nRecvPushElapse;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public long getnRecvPushElapse() {
        return nRecvPushElapse;
    }

    public void setnRecvPushElapse(long nRecvPushElapse) {
        this.nRecvPushElapse = nRecvPushElapse;
    }
}
