package us.zoom.module.api.meeting;

/** Host of the meeting's advisory messages. */
public interface IAdvisoryMessageCenterHost {

}
