package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation.NavigationComponent;

/** Rich text message row (types 3, 56): the formatted body and its starred mark. */
public class MessageRichTextView extends TextBodyMessageView {

    @NonNull
    protected final NavigationComponent navigationComponent;

    public MessageRichTextView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
    }
}
