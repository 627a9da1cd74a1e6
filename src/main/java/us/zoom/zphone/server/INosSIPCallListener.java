package us.zoom.zphone.server;

/** Told when the incoming pop of a pushed call closes or the pushed call is cancelled. */
public interface INosSIPCallListener {
    void onFinishSipIncomePop();

    void onCancelNosSIPCall(String sid);
}
