// Stand-in for Minecraft's CommandSourceStack: its level (m_81372_) and where feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public record CommandSourceStack(ServerLevel m_81372_, Consumer<String> feedback) {
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        feedback.accept(message.get().text());
    }
}
