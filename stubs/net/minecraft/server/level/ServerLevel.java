// Stand-in of Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public Iterable<Entity> getAllEntities() {
        return entities.values();
    }
}
