/*
 * Lets an assistant join a BO by its ID or leave it.
 */
package us.zoom.sdk;

public interface IBOAssistant {
    boolean joinBO(String boId);
    boolean leaveBO();
}
