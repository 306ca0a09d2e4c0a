package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import net.jodah.typetools.TypeResolver;

// Stands in for Forge's event bus: listeners by event type, called in the order they were added.
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = new HashSet<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(new Listener(type, event -> consumer.accept((T) event)));
    }

    // A class gives its static @SubscribeEvent methods, an instance its non-static ones; a target
    // with none, or with ones of the other kind, is refused. A second register does nothing.
    @Override
    public void register(Object target) {
        if (registered.contains(target)) return;
        boolean isClass = target instanceof Class;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<>();
        for (Method method : owner.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(method.getModifiers()) != isClass) {
                throw new IllegalArgumentException(method + " is of the wrong kind for register(" + target + ")");
            }
            Object receiver = isClass ? null : target;
            // Parameter count and type go unchecked; Forge refuses a listener without exactly one
            // Event parameter.
            found.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, receiver, event)));
        }
        if (found.isEmpty()) throw new IllegalArgumentException(owner + " has no @SubscribeEvent methods");
        listeners.addAll(found);
        registered.add(target);
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            // Stops at the first cancel and ignores priority, where Forge still calls listeners
            // that receive cancelled events.
            if (event.isCanceled()) break;
            if (listener.type().isInstance(event)) listener.consumer().accept(event);
        }
        return event.isCanceled();
    }
}
