/*
 * Rounded background span that carries a SelectItem, which getTempBean returns and setTempBean
 * replaces.
 */
package us.zoom.zmsg.view;

import android.content.Context;

import us.zoom.videomeetings.richtext.spans.RoundedBackgroundSpan;
import us.zoom.zmsg.tempbean.SelectItem;

public class TempBeanSpan extends RoundedBackgroundSpan {

    SelectItem tempBean;

    public TempBeanSpan(Context context,SelectItem tempBean) {
        super(context);
        this.tempBean = tempBean;
    }
    public void setTempBean(SelectItem tempBean) {
        this.tempBean = tempBean;
    }
    public SelectItem getTempBean() {
        return tempBean;
    }

}
