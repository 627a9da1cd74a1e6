package us.zoom.module.api.sign;

/** The login side of the main process. */
public interface ILoginApp {
    boolean isWebSignedOn();

    boolean isLoginDisabled();
}
