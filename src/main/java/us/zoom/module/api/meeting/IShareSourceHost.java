package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** Host of the meeting's share sources. */
public interface IShareSourceHost extends IZmService {

}
