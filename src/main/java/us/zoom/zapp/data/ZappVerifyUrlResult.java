package us.zoom.zapp.data;

/**
 * The result of a zapp URL verification, handed to ZappCallbackUi.setZappVerifyUrlResult.
 */
public class ZappVerifyUrlResult {
}
