/*
 * Supplies the MessageProducer used by docs sinks, converting each parameter to a JSON string
 * through DocsPostBackToJsPage.
 */
package us.zoom.docs.bridge.tojava;

import us.zoom.hybrid.safeweb.core.MessageProducer;
import us.zoom.notes.bridge.tojava.DocsPostBackToJsPage;

public class AbsZoomDocsSink  implements MessageProducer {
    public String produce(String param) {
        return DocsPostBackToJsPage.INSTANCE.transferToJsonStr(param);
    }
}
