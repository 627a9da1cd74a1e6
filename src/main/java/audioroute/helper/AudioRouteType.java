/*
 * Tags for the factory's router choice: none yet, normal, or CS.
 */
package audioroute.helper;

public interface AudioRouteType {
    int UNKNOWN = -1;
    int NORMAL = 0;
    int CS = 1;
}
