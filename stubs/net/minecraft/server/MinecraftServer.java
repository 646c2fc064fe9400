// Stand-in of Minecraft's MinecraftServer: its levels; it is the current server once made.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final List<ServerLevel> levels;
    public MinecraftServer(ServerLevel... levels) {
        this.levels = List.of(levels);
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }
    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }
}
