/*
 * A share-out view subclass that adds no behaviour. Its three constructors forward their arguments
 * unchanged, so it can be built in code or inflated from layout XML.
 */
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.sdk.SDKShareOutView;

public class MobileRTCShareView extends SDKShareOutView {
    public MobileRTCShareView(Context context) {
        super(context);
    }

    public MobileRTCShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileRTCShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
