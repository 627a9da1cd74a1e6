/*
 * Service contract, extending ServiceTemplate, with a pair of methods to add and remove a
 * DataNetworkListener.
 */
package us.zoom.business.interfaces;

import us.zoom.bridge.template.ServiceTemplate;

public interface IListenerAddOrRemoveService extends ServiceTemplate {

    void addPTUIListener(DataNetworkListener listener);

    void removePTUIListener(DataNetworkListener listener);

}
