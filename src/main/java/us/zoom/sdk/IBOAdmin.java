/*
 * Admin actions on BO: start and stop, placing users in running rooms, broadcasting and handling
 * help requests. Start and stop responses reach the IBOAdminEvent given to setEvent.
 */
package us.zoom.sdk;

public interface IBOAdmin {
    boolean assignNewUserToRunningBO(String user, String room);
    boolean broadcastMessage(String message);
    boolean canStartBO();
    boolean ignoreUserHelpRequest(String user);
    boolean inviteBOUserReturnToMainSession(String user);
    boolean joinBOByUserRequest(String user);
    void setEvent(IBOAdminEvent event);
    boolean startBO();
    boolean stopBO();
    boolean switchAssignedUserToRunningBO(String user, String room);
}
