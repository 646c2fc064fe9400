// Stand-in of NeoForge's ServerLifecycleHooks: the server that runs now.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class ServerLifecycleHooks {
    private static @Nullable MinecraftServer currentServer;
    /**
     * Only stores it; NeoForge also clears it after shutdown.
     */
    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
    }
    public static @Nullable MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
