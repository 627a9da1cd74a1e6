package com.belrozo.videobox.conference.jni.sink.interpretation;

/** Language-interpretation events of the default meeting (conference instance type 1). */
public class InterpretationSinkUI extends ZmAbsInterpretationSinkUI {
    private static final InterpretationSinkUI INSTANCE = new InterpretationSinkUI();

    private InterpretationSinkUI() {
        super(1);
    }

    public static InterpretationSinkUI getInstance() {
        return INSTANCE;
    }
}
