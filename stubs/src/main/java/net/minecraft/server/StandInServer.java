// Stand-in for the game's dedicated server with NeoForge's loader: loads the mod, fires registration
// and command registration, shows the creative tabs, then runs console commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
        // Failure feedback goes to standard error, as the game sets it apart in red.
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

    /**
     * Does the loader's part once: constructs the @Mod class named by the mod id of
     * META-INF/neoforge.mods.toml with the mod bus, then fires registration and command
     * registration. Each call sets the loaded mods: that mod and the comma-separated ids in mods.
     */
    public static synchronized CommandDispatcher<CommandSourceStack> boot(String mods) throws Exception {
        URL toml = StandInServer.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) {
            throw new IllegalStateException("No modId in " + toml);
        }
        ModList.get().getModIds().clear();
        ModList.get().getModIds().add(modId.group(1));
        Stream.of(mods.split(",")).map(String::strip).filter(id -> !id.isEmpty()).forEach(ModList.get().getModIds()::add);
        if (dispatcher == null) {
            IEventBus modBus = BusBuilder.builder().build();
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(file -> file.toString().endsWith(".class")).toList();
            }
            Class<?> modClass = null;
            for (Path file : classes) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceFirst("\\.class$", "");
                Class<?> type = Class.forName(name, false, StandInServer.class.getClassLoader());
                modClass = type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1))
                        ? type : modClass;
            }
            if (modClass == null) {
                throw new IllegalStateException("No @Mod(\"" + modId.group(1) + "\") class");
            }
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            Stream.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB)
                    .forEach(registry -> modBus.post(new RegisterEvent(registry)));
            dispatcher = new CommandDispatcher<>();
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        }
        return dispatcher;
    }
}
