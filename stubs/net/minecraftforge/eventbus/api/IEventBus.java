// Stand-in for Forge's IEventBus: listeners by event type, events posted to each listener that fits.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener for the event type of the consumer's parameter. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers the static {@link SubscribeEvent} methods of the given class. */
    void register(Object target);

    /** Calls each listener whose event type the event is an instance of. */
    boolean post(Event event);
}
