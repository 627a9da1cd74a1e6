package us.zoom.module.api.navigation;

/** Builds UI URIs. */
public interface IUiUriAssembleService {
    Object build(String arg0);
}
