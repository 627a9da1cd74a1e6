/*
 * Bridge contract: initJs sets up the page script and send takes messages from the page.
 */
package us.zoom.component.features.webwhiteboard.web;

import us.zoom.hybrid.safeweb.core.JsInterface;

public interface WebWbJsInterface extends JsInterface {

    int initJs();

    void send(String msg);
}
