/*
 * Models one button of a message template. fromJson builds it from a Gson JsonObject, the style
 * helpers decide how it behaves, applyStyle renders it onto a TextView, getAccessibilityText
 * describes it for screen readers, and writeJson writes it back out. The style string drives most
 * behaviour: it selects thumbs, message, danger, primary or default rendering, and the value
 * "disabled" also marks the button disabled. Parsing is lenient: a key is read only when it is
 * present with the expected JSON shape, and otherwise the field keeps its default.
 */
package us.zoom.zmsg.tempbean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.videomeetings.R;

public class TemplateButton {

    /**
     * Style values, compared ignoring case in applyStyle and isDisabled.
     */
    public static final String STYLE_DEFAULT = "default";
    public static final String STYLE_PRIMARY = "primary";
    public static final String STYLE_DANGER = "danger";
    public static final String STYLE_DISABLED = "disabled";

    /**
     * The thumbs styles; applyStyle and getAccessibilityText give the -ed forms their own
     * backgrounds and strings.
     */
    public static final String THUMBS_UP = "Thumbsup";
    public static final String THUMBS_DOWN = "Thumbsdown";
    public static final String THUMBS_UPED = "Thumbsuped";
    public static final String THUMBS_DOWNED = "Thumbsdowned";

    public static final String MEETING_DETAILS = "meeting_details";

    public static final String MESSAGE = "message";

    public static final String DIALOG = "dialog";

    public static final String TAB = "tab";

    public static final String URL = "url";
    public static final String NEXT = "next";
    public static final String PREV = "prev";

    public static final String WORKFLOWS = "workflows";

    private static final String KEY_THEME = "theme";
    private static final String KEY_SUB_ACTION = "sub_action";

    private String text;
    private String style;

    private String tab;
    private String action;
    private String value;
    /**
     * fromJson fills webUrl and url from the same "url" key, but writeJson writes only url.
     */
    private String webUrl;
    private String url;
    private String actionId;
    private boolean submit;
    /**
     * isDisabled combines this flag with the style, while writeJson emits this raw flag alone.
     */
    private boolean disabled;
    private AppLink dialog;
    private TemplateTheme theme;
    private String subAction;
    private String appId;
    private TemplateMetrics metrics;
    /**
     * Set only through setSecondaryMetrics; fromJson never fills it.
     */
    private TemplateMetrics secondaryMetrics;

    public TemplateButton() {
    }

    public AppLink getDialog() {
        return dialog;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAction() {
        return action;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public void setDialog(AppLink dialog) {
        this.dialog = dialog;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }

    public TemplateTheme getTheme() {
        return theme;
    }

    public void setTheme(TemplateTheme theme) {
        this.theme = theme;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getSubAction() {
        return subAction;
    }

    public boolean isDisabled() {
        // The button is disabled if its style is "disabled" in any letter case or if the flag is
        // set. For example, style "DISABLED" with the flag false still returns true.
        return STYLE_DISABLED.equalsIgnoreCase(style) || disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public static TemplateButton fromJson(JsonObject button) {
        // Null input yields null. A non-null object always yields a button, even when it has no
        // recognised keys.
        if (button == null) {
            return null;
        }
        TemplateButton templateButton = new TemplateButton();

        if (button.has("text")) {
            JsonElement textElement = button.get("text");
            // Only JSON primitives are read, so a null, array or object under this key is ignored
            // and the field stays null. A number or boolean is taken in its string form.
            if (textElement.isJsonPrimitive()) {
                templateButton.setText(textElement.getAsString());
            }
        }

        if (button.has("value")) {
            JsonElement valueElement = button.get("value");
            if (valueElement.isJsonPrimitive()) {
                templateButton.setValue(valueElement.getAsString());
            }
        }

        if (button.has("style")) {
            JsonElement styleElement = button.get("style");
            if (styleElement.isJsonPrimitive()) {
                templateButton.setStyle(styleElement.getAsString());
            }
        }

        if (button.has("action")) {
            JsonElement actionElement = button.get("action");
            if (actionElement.isJsonPrimitive()) {
                templateButton.setAction(actionElement.getAsString());
            }
        }

        if (button.has("action_id")) {
            JsonElement actionIdElement = button.get("action_id");
            if (actionIdElement.isJsonPrimitive()) {
                templateButton.setActionId(actionIdElement.getAsString());
            }
        }

        // The dialog is parsed only when action is exactly "dialog". This comparison is
        // case-sensitive, unlike the style checks, and depends on action having been read above.
        if (TextUtils.equals(TemplateButton.DIALOG, templateButton.action)) {
            if (button.has("dialog")) {
                JsonElement dialogElement = button.get("dialog");
                if (dialogElement.isJsonObject()) {
                    templateButton.setDialog(AppLink.fromJson(dialogElement.getAsJsonObject()));
                }
            }
        }

        if (button.has("submit")) {
            JsonElement submitElement = button.get("submit");
            if (submitElement.isJsonPrimitive()) {
                // getAsBoolean reads a JSON boolean directly; a string counts as true only if it
                // spells true, ignoring case.
                templateButton.setSubmit(submitElement.getAsBoolean());
            }
        }

        if (button.has("disabled")) {
            JsonElement disableElement = button.get("disabled");
            if (disableElement.isJsonPrimitive()) {
                templateButton.setDisabled(disableElement.getAsBoolean());
            }
        }

        if (button.has("tab")) {
            JsonElement tabElement = button.get("tab");
            if (tabElement.isJsonPrimitive()) {
                templateButton.setTab(tabElement.getAsString());
            }
        }

        if (button.has("url")) {
            JsonElement urlElement = button.get("url");
            if (urlElement.isJsonPrimitive()) {
                templateButton.setUrl(urlElement.getAsString());
                templateButton.setWebUrl(urlElement.getAsString());
            }
        }

        if (button.has("app_id")) {
            JsonElement appIdElement = button.get("app_id");
            if (appIdElement.isJsonPrimitive()) {
                templateButton.setAppId(appIdElement.getAsString());
            }
        }

        // theme and metrics are read only when they are JSON objects, and each is built by its own
        // fromJson.
        if (button.has(KEY_THEME)) {
            JsonElement theme = button.get(KEY_THEME);
            if (theme.isJsonObject()) {
                templateButton.setTheme(TemplateTheme.fromJson(theme.getAsJsonObject()));
            }
        }

        if (button.has(KEY_SUB_ACTION)) {
            JsonElement subActionElement = button.get(KEY_SUB_ACTION);
            if (subActionElement.isJsonPrimitive()) {
                templateButton.setSubAction(subActionElement.getAsString());
            }
        }
        if (button.has("metrics")) {
            JsonElement metricsElement = button.get("metrics");
            if (metricsElement.isJsonObject()) {
                templateButton.setMetrics(TemplateMetrics.fromJson(metricsElement.getAsJsonObject()));
            }
        }
        return templateButton;
    }

    public static boolean isNavigation(@Nullable String value) {
        // A static check on any value, not on this button. It is true only for "next" or "prev" in
        // any case; null or empty gives false.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return NEXT.equalsIgnoreCase(value) || PREV.equalsIgnoreCase(value);
    }

    public boolean isMessage() {
        // Tests the style, not the action, against "message" ignoring case.
        if (TextUtils.isEmpty(style)) {
            return false;
        }
        if (MESSAGE.equalsIgnoreCase(style)) {
            return true;
        }
        return false;
    }

    public boolean isThumbs() {
        if (TextUtils.isEmpty(style)) {
            return false;
        }
        // Matches the four thumbs styles ignoring case; the -ed forms count too.
        return THUMBS_UP.equalsIgnoreCase(style) || THUMBS_DOWN.equalsIgnoreCase(style)
                || THUMBS_DOWNED.equalsIgnoreCase(style) || THUMBS_UPED.equalsIgnoreCase(style);
    }

    public void setMetrics(TemplateMetrics metrics) {
        this.metrics = metrics;
    }

    public void setSecondaryMetrics(TemplateMetrics thumbsDownMetrics) {
        this.secondaryMetrics = thumbsDownMetrics;
    }

    public TemplateMetrics getMetrics() {
        return metrics;
    }

    public TemplateMetrics getSecondaryMetrics() {
        return secondaryMetrics;
    }

    public String getAccessibilityText(@Nullable Context context) {
        // Without a context no string resource can be resolved, so an empty string is returned.
        if (context == null) {
            return "";
        }
        if (isThumbs()) {
            if (THUMBS_UP.equalsIgnoreCase(style)) {
                return context.getString(R.string.zm_accessbility_template_approved_btn_590244);
            } else if (THUMBS_DOWN.equalsIgnoreCase(style)) {
                return context.getString(R.string.zm_accessbility_template_disapproved_btn_590244);
            } else if (THUMBS_DOWNED.equalsIgnoreCase(style)) {
                return context.getString(R.string.zm_accessbility_template_disapproved_btn_selected_590244);
            } else {
                return context.getString(R.string.zm_accessbility_template_approved_btn_selected_590244);
            }
        } else if (isMessage()) {
            // A message button is read out by its own text, which is null if no text was parsed.
            return getText();
        } else {
            // Every other button uses the generic button-indicator string, with an empty first
            // argument and the button text second.
            return context.getString(R.string.zm_accessbility_btn_indicator_523488, "", text);
        }
    }

    public void applyStyle(@Nullable TextView btnText) {
        if (btnText == null) {
            return;
        }
        // An empty style is written back as "default", so after this call getStyle and writeJson
        // report "default" rather than null.
        if (TextUtils.isEmpty(style)) {
            style = STYLE_DEFAULT;
        }

        // The view is enabled first. Only the thumbs branches consult isDisabled, so danger,
        // primary and default buttons stay enabled even when the disabled flag is set.
        btnText.setEnabled(true);
        if (STYLE_DANGER.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_action_btn_danger_bg);
            btnText.setTextColor(ContextCompat.getColorStateList(btnText.getContext(), R.color.zm_msg_template_action_danger_btn_text_color));
        } else if (STYLE_PRIMARY.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_action_btn_primary_bg);
            btnText.setTextColor(ContextCompat.getColorStateList(btnText.getContext(), R.color.zm_msg_template_action_primary_btn_text_color));
        } else if (STYLE_DEFAULT.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_action_btn_normal_bg);
            btnText.setTextColor(ContextCompat.getColorStateList(btnText.getContext(), R.color.zm_msg_template_action_normal_btn_text_color));
        } else if (THUMBS_UP.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_thumbsup_bg);
            btnText.setEnabled(!isDisabled());
        } else if (THUMBS_DOWN.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_thumbsdown_bg);
            btnText.setEnabled(!isDisabled());
        } else if (THUMBS_DOWNED.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_thumbsdowned_bg);
            btnText.setEnabled(!isDisabled());
        } else if (THUMBS_UPED.equalsIgnoreCase(style)) {
            btnText.setBackgroundResource(R.drawable.zm_msg_template_thumbsuped_bg);
            btnText.setEnabled(!isDisabled());
        } else if (isMessage()) {
            btnText.setBackground(null);
            btnText.setTextColor(ContextCompat.getColor(btnText.getContext(), R.color.zm_v2_btn_txt_gray_bg));
        } else {
            // Any unrecognised style, including "disabled", ends here: the view is disabled and
            // its background and text colour are left untouched.
            btnText.setEnabled(false);
        }
    }

    public void writeJson(@NonNull JsonWriter writer) throws IOException {
        // Only non-null string fields are written. submit and disabled are always written, so
        // their false defaults appear in the output.
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (style != null) {
            writer.name("style").value(style);
        }
        if (value != null) {
            writer.name("value").value(value);
        }
        if (action != null) {
            writer.name("action").value(action);
        }
        if (actionId != null) {
            writer.name("action_id").value(actionId);
        }
        // The dialog is written whatever the action is, but fromJson reads it back only when
        // action is "dialog".
        if (dialog != null) {
            writer.name("dialog");
            dialog.writeJson(writer);
        }
        writer.name("submit").value(submit);
        writer.name("disabled").value(disabled);
        if (tab != null) {
            writer.name("tab").value(tab);
        }
        if (url != null) {
            writer.name("url").value(url);
        }
        if (theme != null) {
            writer.name("theme");
            theme.writeJson(writer);
        }
        if (subAction != null) {
            writer.name("sub_action").value(subAction);
        }
        // app_id, metrics, secondary metrics and webUrl are not written. A fromJson of this output
        // therefore leaves them unset, except webUrl, which is refilled from url.
        writer.endObject();
    }
}
