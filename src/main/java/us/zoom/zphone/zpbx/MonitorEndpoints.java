/*
 * Unpacks a call-monitoring endpoints proto into state that is set only in the constructor. That
 * state is the monitor type, a list of monitor entities, optional customer and agent entities, the
 * customer attest level, a rolling-call flag and the maximum member count. Every entity is wrapped
 * as CmmPbxCBargeEntityBean but exposed as CmmSIPEntityBean.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

public class MonitorEndpoints {
    private final int monitorType;
    private final List<CmmSIPEntityBean> monitors = new ArrayList<>();
    private CmmSIPEntityBean customer;
    private CmmSIPEntityBean agent;
    private final int customerAttestLevel;

    //是否有拔起的call
    private boolean hasRollingCall = false;
    //最大的通话人数
    private int maxMemberCount = 0;

    public MonitorEndpoints(PhoneProtos.CmmSIPCallMonitorEndpointsProto source) {
        this.monitorType = source.getMonitorType();
        if (source.getMonitorsCount() > 0) {
            for (PhoneProtos.CmmPbxCBargeEntityProto monitor : source.getMonitorsList()) {
                // Monitors are wrapped as CmmPbxCBargeEntityBean but exposed through the
                // CmmSIPEntityBean type.
                monitors.add(new CmmPbxCBargeEntityBean(monitor));
            }
        }

        // Customer and agent stay null when the proto lacks them.
        if (source.hasCustomer()) {
            this.customer = new CmmPbxCBargeEntityBean(source.getCustomer());
        }

        if (source.hasAgent()) {
            this.agent = new CmmPbxCBargeEntityBean(source.getAgent());
        }

        this.customerAttestLevel = source.getCustomerAttestLevel();
        this.hasRollingCall = source.getHasRollingCall();
        this.maxMemberCount = source.getMaxMemberCount();
    }

    public CmmSIPEntityBean getAgent() {
        return agent;
    }

    public CmmSIPEntityBean getCustomer() {
        return customer;
    }

    public int getCustomerAttestLevel() {
        return customerAttestLevel;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    /**
     * Adds 2 for customer and agent even when either is null, so 3 monitors give 5.
     */
    public int getMemberCount() {
        return monitors.size() + 2;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public List<CmmSIPEntityBean> getMonitors() {
        return monitors;
    }

    public boolean hasRollingCall() {
        return hasRollingCall;
    }

}
