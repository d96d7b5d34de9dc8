// Stand-in for Minecraft's command source: knows its permission level and delivers its feedback.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(int permissionLevel, Consumer<Component> success, Consumer<Component> failure) {
    /**
     * broadcastToAdmins is ignored here, unlike the game, which also sends the message to
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        success.accept(message.get());
    }

    public void sendFailure(Component message) {
        failure.accept(message);
    }
}
