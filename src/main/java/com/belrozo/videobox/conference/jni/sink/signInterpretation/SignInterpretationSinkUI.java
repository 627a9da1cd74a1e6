package com.belrozo.videobox.conference.jni.sink.signInterpretation;

/** Sign-language-interpretation events of the default meeting (conference instance type 1). */
public class SignInterpretationSinkUI extends ZmAbsSignInterpretationSinkUI {
    private static final SignInterpretationSinkUI INSTANCE = new SignInterpretationSinkUI();

    private SignInterpretationSinkUI() {
        super(1);
    }

    public static SignInterpretationSinkUI getInstance() {
        return INSTANCE;
    }
}
