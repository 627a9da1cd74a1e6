package us.zoom.zmsg.view.mm.thread;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** The state of one threads view: its session, whether it is a group, E2E or PMC group, and the buddy of a one-to-one chat. */
public class ThreadState {
    private final String sessionId;
    private final boolean group;
    private boolean e2E;
    private boolean pmcGroup;
    private BuddyState buddyState;
    private boolean webexDisclaimerEnabled;
    private boolean memberOrOwner;

    public ThreadState(String sessionId, boolean group) {
        this.sessionId = sessionId;
        this.group = group;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isE2E() {
        return e2E;
    }

    public void setState(boolean e2E) {
        this.e2E = e2E;
    }

    public void setPmcGroup(boolean pmcGroup) {
        this.pmcGroup = pmcGroup;
    }

    public boolean isPmcGroup() {
        return pmcGroup;
    }

    public boolean isMemberOrOwner() {
        return memberOrOwner;
    }

    public BuddyState getBuddyState() {
        return buddyState;
    }

    public void setValue(BuddyState buddyState) {
        this.buddyState = buddyState;
    }

    /** A builder that writes its flags straight into this state. */
    public Builder edit() {
        return new Builder(this);
    }

    /** Sets the flags of the state it was taken from. */
    public static class Builder {
        private final ThreadState state;

        Builder(ThreadState state) {
            this.state = state;
        }

        public Builder setWebexDisclaimerEnabled(boolean webexDisclaimerEnabled) {
            state.webexDisclaimerEnabled = webexDisclaimerEnabled;
            return this;
        }

        public Builder setMemberOrOwner(boolean memberOrOwner) {
            state.memberOrOwner = memberOrOwner;
            return this;
        }
    }

    /** The buddy of a one-to-one thread: whether it is the user, a robot or a system app, and its meta info. */
    public static class BuddyState {
        private final boolean self;
        private final boolean robot;
        private final boolean systemApp;
        private final ZmBuddyMetaInfo metaInfo;

        public BuddyState(boolean self, boolean robot, boolean systemApp, ZmBuddyMetaInfo metaInfo) {
            this.self = self;
            this.robot = robot;
            this.systemApp = systemApp;
            this.metaInfo = metaInfo;
        }

        public boolean isSelf() {
            return self;
        }

        public boolean isRobot() {
            return robot;
        }

        public boolean isSystemApp() {
            return systemApp;
        }

        public ZmBuddyMetaInfo getMetaInfo() {
            return metaInfo;
        }
    }
}
