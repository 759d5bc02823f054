package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Fabric API's Event: registered callbacks, called through the invoker. */
public class Event<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    /** invokerFactory makes one callback that calls all those it is given. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T callback) {
        callbacks.add(callback);
    }

    public T invoker() {
        return invokerFactory.apply(callbacks);
    }
}
