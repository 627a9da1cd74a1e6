package us.zoom.feature.annotate.core.info;

/**
 * Immutable record, so the component accessors are generated. feedbackResId is a layout resource
 * id.
 */
public final record AnnoDrawConfig(
            AnnoDrawType drawType,
            boolean presenter,
            AnnoPlatform platform, // client or zr or pzr or client_demo
            String pageSnapshotTempDir,
            String recordPath,
			/*
			    feedbackView的布局
			 */
            int feedbackResId) {

    public enum AnnoDrawType {

        OLD_WB, // old whiteboard
        SHAER_SCREEN, // shared screen
        OTHER, // other source
    }

    public enum AnnoPlatform {
        /**
         * android client.
         */
        CLINET,

        /**
         * zr.
         */
        ZR,

        /**
         * pzr.
         */
        PZR,

        /**
         * android client demo.
         */
        CLIENT_DEMO,
    }
}
