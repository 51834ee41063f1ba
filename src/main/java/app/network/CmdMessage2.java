package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One JSON reply of the backend. toString() gives the raw text back, so callers can parse it
 * into their own beans; getString and getBoolean read top-level keys and never throw: a missing
 * key or a reply that is no JSON object gives null or false.
 */
public class CmdMessage2 {
    private final String raw;
    private final JsonObject json;

    public CmdMessage2(String raw) {
        this.raw = raw;
        JsonObject object = null;
        try {
            JsonElement element = JsonParser.parseString(raw);
            if (element != null && element.isJsonObject()) {
                object = element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            object = null;
        }
        this.json = object;
    }

    /**
     * The value under key as text: a string as it is, a number or boolean in its JSON form, an
     * object or array as its JSON text; null when the key is missing or JSON null.
     */
    public String getString(String key) {
        if (json == null || !json.has(key)) {
            return null;
        }
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * True for a JSON true, the string "true" or a non-zero number; false otherwise.
     */
    public boolean getBoolean(String key) {
        if (json == null || !json.has(key)) {
            return false;
        }
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return false;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.getAsJsonPrimitive().isNumber()) {
            return value.getAsDouble() != 0;
        }
        return "true".equalsIgnoreCase(value.getAsString());
    }

    @Override
    public String toString() {
        return raw;
    }
}
