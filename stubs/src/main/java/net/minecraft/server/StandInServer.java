// Stand-in for the game's dedicated server with NeoForge's loader: loads the mod, fires registration
// and command registration, shows the creative tabs, then runs console commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInServer {
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        CommandDispatcher<CommandSourceStack> commands = boot(System.getProperty("mods", ""));
        BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(tab -> System.out.println("Creative tab " + tab.getKey()
                + " \"" + tab.getValue().getDisplayName().getString() + "\" icon "
                + BuiltInRegistries.ITEM.getKey(tab.getValue().getIconItem().getItem()) + ": "
                + tab.getValue().getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()))
                        .collect(Collectors.joining(", "))));
        CommandSourceStack console = new CommandSourceStack(Integer.getInteger("level", 4),
                message -> System.out.println(message.getString()), message -> System.err.println(message.getString()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                if (!line.isBlank()) {
                    commands.execute(line.strip().replaceFirst("^/", ""), console);
                }
            } catch (IllegalArgumentException e) {
                System.err.println(e.getMessage());
            }
        }
    }

    /** Loads the mod and fires its registrations once; each call sets the loaded mods to it and mods. */
    public static CommandDispatcher<CommandSourceStack> boot(String mods) throws Exception {
        Path toml = Path.of(StandInServer.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI());
        // Reads just one mod id, and the greedy leading pattern picks the last modId entry;
        // NeoForge loads every mod the file declares.
        String modId = Files.readString(toml).replaceFirst("(?s).*modId\\s*=\\s*\"([^\"]+)\".*", "$1");
        Set<String> loaded = ModList.get().getModIds();
        loaded.clear();
        loaded.add(modId);
        // These ids are only listed as loaded; unlike NeoForge, none of their code is found or
        // run.
        Stream.of(mods.split(",")).map(String::strip).filter(id -> !id.isEmpty()).forEach(loaded::add);
        if (dispatcher == null) {
            IEventBus modBus = BusBuilder.builder().build();
            Path root = toml.getParent().getParent();
            Class<?> modClass = null;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    Class<?> type = Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.')
                            .replaceFirst("\\.class$", ""), false, StandInServer.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    modClass = mod != null && mod.value().equals(modId) ? type : modClass;
                }
            }
            // Needs a public constructor taking only the mod bus; NeoForge also accepts
            // constructors with other loader arguments such as ModContainer.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            Stream.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB)
                    .forEach(registry -> modBus.post(new RegisterEvent(registry)));
            dispatcher = new CommandDispatcher<>();
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        }
        return dispatcher;
    }
}
