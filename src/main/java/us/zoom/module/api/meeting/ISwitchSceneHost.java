package us.zoom.module.api.meeting;

/** Host of the meeting's scene switching. */
public interface ISwitchSceneHost {

}
