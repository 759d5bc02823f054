package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for Forge's EventBus: post hands the event to each listener in the order they were
 * added. The host posts only RegisterCommandsEvent, the one event the listeners take.
 */
public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public void post(Object event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
