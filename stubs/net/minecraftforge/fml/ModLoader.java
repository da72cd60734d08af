// Stand-in for Forge's mod loading: finds the mods on the class path, constructs them and posts their setup events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern TABLE = Pattern.compile("^\\s*\\[\\[?\\s*([^\\]\\s]+)\\s*\\]\\]?");
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*[\"']([^\"']+)[\"']");
    /** Library and stand-in packages that hold no mod classes. */
    private static final String[] NOT_MODS = {"net.minecraft", "net.minecraftforge", "com.mojang", "io.netty",
            "io.github.classgraph", "nonapi.io.github.classgraph", "net.jodah", "org.slf4j", "org.junit", "org.opentest4j",
            "org.apiguardian", "junit", "org.apache", "org.codehaus"};
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static final Map<ResourceKey<?>, List<Item>> TAB_CONTENTS = new HashMap<>();

    /** Loads every mod on the class path as the given side, dropping what an earlier load left. */
    public static void loadMods(Dist dist) {
        MenuScreens.reset();
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ForgeRegistries.all().forEach(IForgeRegistry::clearModEntries);
        MOD_BUSES.clear();
        RENDERERS.clear();
        TAB_CONTENTS.clear();
        Set<String> ids = readModIds();
        ClassLoader loader = ModLoader.class.getClassLoader();
        try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo().rejectPackages(NOT_MODS).scan()) {
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class)) {
                Class<?> type = Class.forName(info.getName(), false, loader);
                String id = type.getAnnotation(Mod.class).value();
                if (!ids.contains(id)) continue;
                IEventBus bus = new EventBus();
                MOD_BUSES.put(id, bus);
                FMLJavaModLoadingContext.set(bus);
                try {
                    type.getDeclaredConstructor().newInstance();
                } finally {
                    FMLJavaModLoadingContext.set(null);
                }
            }
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class)) {
                Class<?> type = Class.forName(info.getName(), false, loader);
                Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
                // modid has no default owner here, so a subscriber left at the empty default never
                // matches and is skipped, where Forge would use the mod that owns the class.
                if (!MOD_BUSES.containsKey(sub.modid()) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(sub.modid()) : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Posted once per mod bus for all registries together; Forge posts one RegisterEvent per
        // registry.
        MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent()));
        MOD_BUSES.values().forEach(bus -> bus.post(new EntityAttributeCreationEvent()));
        for (ResourceKey<?> tab : CreativeModeTabs.allTabs()) {
            for (IEventBus bus : MOD_BUSES.values()) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                bus.post(event);
                TAB_CONTENTS.computeIfAbsent(tab, k -> new ArrayList<>()).addAll(event.items());
            }
        }
        // Enqueued work runs right after each bus's post on this thread; Forge dispatches these
        // events to mods in parallel and runs the work later on the main thread.
        MOD_BUSES.values().forEach(bus -> postThenWork(bus, new FMLCommonSetupEvent()));
        if (dist == Dist.CLIENT) {
            for (IEventBus bus : MOD_BUSES.values()) {
                EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
                bus.post(event);
                event.providers().forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
            }
            MOD_BUSES.values().forEach(bus -> postThenWork(bus, new FMLClientSetupEvent()));
        }
    }

    private static void postThenWork(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runWork();
    }

    /** The modId of each [[mods]] entry in every META-INF/mods.toml on the class path. */
    private static Set<String> readModIds() {
        Set<String> ids = new LinkedHashSet<>();
        try {
            Enumeration<URL> files = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (files.hasMoreElements()) {
                String table = "";
                try (InputStream in = files.nextElement().openStream()) {
                    // Matched line by line, not parsed as TOML, so only a quoted modId on its own
                    // line inside a [[mods]] table counts.
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                        Matcher t = TABLE.matcher(line);
                        Matcher m = MOD_ID.matcher(line);
                        if (t.find()) table = t.group(1);
                        else if (table.equals("mods") && m.find()) ids.add(m.group(1));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read mods.toml", e);
        }
        return ids;
    }

    /** Plain: the renderer built for the entity type on the last client load, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> getRenderer(EntityType<T> type) {
        return (EntityRenderer<T>) RENDERERS.get(type);
    }

    /** Plain: the items the mods added to the creative tab on the last load. */
    public static List<Item> getTabContents(ResourceKey<?> tab) {
        return List.copyOf(TAB_CONTENTS.getOrDefault(tab, List.of()));
    }
}
