// Stand-in for Minecraft's chat component: plain text, or a key looked up in the loaded mods' lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import net.neoforged.fml.ModList;

public record Component(String text, boolean translatable) {
    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /** The text; a key that no loaded mod's en_us.json translates stays as it is. */
    public String getString() {
        for (String modId : translatable ? ModList.get().getModIds() : Set.<String>of()) {
            try (InputStream in = Component.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                JsonElement translation = in == null ? null
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get(text);
                if (translation != null) {
                    return translation.getAsString();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return text;
    }
}
