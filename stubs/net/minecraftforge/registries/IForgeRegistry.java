// Stand-in for Forge's IForgeRegistry: a map between ids and objects (a plain class here, not an interface).
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    /** The object under the id, or null. */
    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }

    /** The id of the object, or null. */
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    /** Plain: puts the object under the id (replacing what was there). */
    public void register(ResourceLocation id, T value) {
        T old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
    }

    /** Plain: drops every entry outside the "minecraft" namespace (a new load starts clean). */
    public void clearModEntries() {
        byId.keySet().removeIf(id -> !id.getNamespace().equals("minecraft"));
        byValue.values().removeIf(id -> !id.getNamespace().equals("minecraft"));
    }
}
