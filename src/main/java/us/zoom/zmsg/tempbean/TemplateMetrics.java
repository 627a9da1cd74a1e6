/*
 * Reads a button's metrics object into four fields; a key that is absent or not primitive keeps
 * its default of 0 or null. Only fromJson sets the fields, and the getters expose them read-only.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Metrics of a template button ("metrics" object): the link-router action and card type, domain and client id
 * reported with the bot event when the button is used.
 */
public class TemplateMetrics {
    private int action;
    private int cardType;
    private String domain;
    private String clientId;

    public int getAction() {
        return action;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDomain() {
        return domain;
    }

    public String getClientId() {
        return clientId;
    }

    @Nullable
    public static TemplateMetrics fromJson(JsonObject jobj) {
        if (jobj == null) {
            return null;
        }
        TemplateMetrics metrics = new TemplateMetrics();
        JsonElement jele;
        if (jobj.has("action")) {
            jele = jobj.get("action");
            if (jele.isJsonPrimitive()) {
                // Gson parses a string primitive here, so "2" gives 2, while text that is not a
                // number, or a boolean, throws NumberFormatException out of fromJson.
                metrics.action = jele.getAsInt();
            }
        }
        if (jobj.has("card_type")) {
            jele = jobj.get("card_type");
            if (jele.isJsonPrimitive()) {
                metrics.cardType = jele.getAsInt();
            }
        }
        if (jobj.has("domain")) {
            jele = jobj.get("domain");
            if (jele.isJsonPrimitive()) {
                metrics.domain = jele.getAsString();
            }
        }
        if (jobj.has("client_id")) {
            jele = jobj.get("client_id");
            if (jele.isJsonPrimitive()) {
                metrics.clientId = jele.getAsString();
            }
        }
        return metrics;
    }
}
