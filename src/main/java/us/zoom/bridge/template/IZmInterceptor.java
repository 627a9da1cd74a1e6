package us.zoom.bridge.template;

/** A module's route interceptor. */
public interface IZmInterceptor extends ICustomInterceptor {
}
