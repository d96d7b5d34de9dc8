// Stand-in for Minecraft's chat component: plain text, or a key looked up in the loaded mods' lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.neoforged.fml.ModList;

public record Component(String text, boolean translatable) {
    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /** The text; a key with no translation in any loaded mod's en_us.json stays as it is. */
    public String getString() {
        if (translatable) {
            for (String modId : ModList.get().getModIds()) {
                try (InputStream in = Component.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                    JsonObject lang = in == null ? new JsonObject()
                            : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (lang.has(text)) {
                        return lang.get(text).getAsString();
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return text;
    }
}
