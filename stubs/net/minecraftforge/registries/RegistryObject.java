// Stand-in for Forge's RegistryObject: looks up the object its DeferredRegister put under its id.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final IForgeRegistry<? super T> registry;
    private final ResourceLocation id;

    RegistryObject(IForgeRegistry<? super T> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    /** The registered object; throws until the DeferredRegister was filled. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = registry.getValue(id);
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return (T) value;
    }
}
