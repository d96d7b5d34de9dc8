// Stand-in for NeoForge's list of loaded mods; the stand-in server fills it.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> modIds = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Set<String> getModIds() {
        return modIds;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
