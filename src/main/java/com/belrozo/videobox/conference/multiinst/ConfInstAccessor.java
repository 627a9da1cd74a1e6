/*
 * Base class that gives subclasses one place to reach conference instances, contexts and statuses,
 * either by instance type, for the current instance or for the default one. Each method asks the
 * ConfInstMgr singleton again, so nothing is cached here and results follow the manager's state at
 * the time of the call.
 */
package com.belrozo.videobox.conference.multiinst;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public abstract class ConfInstAccessor {

    /**
     * Expects an instance to exist for confInstType, because the result of getConfInst is
     * dereferenced without a check.
     */
    public IConfContext getConfContext(int confInstType) {
        return getConfInst(confInstType).getConfContext();
    }

    public IConfInst getConfInst(int confInstType) {
        return ConfInstMgr.getInstance().getConfInst(confInstType);
    }

    public IConfStatus getConfStatus(int confInstType) {
        return ConfInstMgr.getInstance().getConfStatus(confInstType);
    }

    /**
     * The current context and status come from the manager's getConfContext2 and
     * getConfStatusObj2, not through getCurrentConfInst, so they are looked up separately from the
     * instance.
     */
    public IConfContext getCurrentConfContext() {
        return ConfInstMgr.getInstance().getConfContext2();
    }

    public IConfInst getCurrentConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    public IConfStatus getCurrentConfStatus() {
        return ConfInstMgr.getInstance().getConfStatusObj2();
    }

    public IDefaultConfContext getDefaultConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    public IDefaultConfInst getDefaultConfInst() {
        return ConfInstMgr.getInstance().getDefaultConfInst();
    }

    public IDefaultConfStatus getDefaultConfStatus() {
        return ConfInstMgr.getInstance().getDefaultConfStatus();
    }

    /**
     * getCurrentConfInst() is dereferenced without a check, so this needs a current instance to
     * exist.
     */
    public CmmUser getMyself() {
        return getCurrentConfInst().getMyself();
    }
}
