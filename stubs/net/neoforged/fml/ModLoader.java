// Stand-in of NeoForge's mod loading (FML): it constructs a mod's @Mod classes with the mod's bus and
// container, and registers its @EventBusSubscriber classes' static handlers on the mod bus and on
// NeoForge.EVENT_BUS.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public final class ModLoader {
    /** Loads, for dist, the mod whose @Mod class is modClass, from the classes in and below its package. */
    public static ModContainer load(Class<?> modClass, Dist dist) throws Exception {
        // The game logs at INFO, so the mod's LOGGER lines show.
        Configurator.setRootLevel(Level.INFO);
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', File.separatorChar)))) {
            classes = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).sorted()
                    .<Class<?>>map(f -> forName(f.substring(0, f.length() - 6).replace(File.separatorChar, '.'), modClass)).toList();
        }
        ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(container.getModId()) && List.of(mod.dist()).contains(dist)) {
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                container.getEventBus().register(c);
                NeoForge.EVENT_BUS.register(c);
            }
        }
        return container;
    }
    private static Class<?> forName(String name, Class<?> modClass) {
        try {
            return Class.forName(name, false, modClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
