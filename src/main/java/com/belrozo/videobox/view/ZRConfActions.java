package com.belrozo.videobox.view;

/** Meeting actions offered with a paired room system. */
public class ZRConfActions {

    private ZRConfActions() {
    }

    /** What the paired room's meeting supports, as its get-paired-zr-conf reply reports it. */
    public static class PairedZRConfCapability {
        private boolean supportSwitchComputerOnly;
        private boolean supportConnectCompanionMode;
        private boolean supportSwitchComputer;

        public void setSupportSwitchComputerOnly(boolean supportSwitchComputerOnly) {
            this.supportSwitchComputerOnly = supportSwitchComputerOnly;
        }

        public void setSupportConnectCompanionMode(boolean supportConnectCompanionMode) {
            this.supportConnectCompanionMode = supportConnectCompanionMode;
        }

        public void setSupportSwitchComputer(boolean supportSwitchComputer) {
            this.supportSwitchComputer = supportSwitchComputer;
        }
    }
}
