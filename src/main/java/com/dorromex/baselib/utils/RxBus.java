/*
 * A process-wide publish/subscribe bus. Subscriptions are kept in one list guarded by the instance
 * lock. post walks a copy of that list and calls, on the posting thread, each callback whose type
 * matches the event. unsubscribe drops all of an owner's subscriptions at once.
 */
package com.dorromex.baselib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one event bus: subscribers get the events of their class; the app posts on the main
 * thread.
 */
public class RxBus {

    public interface Callback<T> {
        void onEvent(T event);
    }

    private static final RxBus INSTANCE = new RxBus();

    private final List<Subscription<?>> subscriptions = new ArrayList<>();

    private static class Subscription<T> {
        final Object owner;
        final Class<T> type;
        final Callback<T> callback;

        Subscription(Object owner, Class<T> type, Callback<T> callback) {
            this.owner = owner;
            this.type = type;
            this.callback = callback;
        }
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept: subscribing twice means two calls per event.
     */
    public synchronized <T> void subscribe(Object owner, Class<T> type, Callback<T> callback) {
        subscriptions.add(new Subscription<>(owner, type, callback));
    }

    public synchronized void unsubscribe(Object owner) {
        // Compares owners by identity, not equals, and removes every subscription of that owner.
        subscriptions.removeIf(s -> s.owner == owner);
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<Subscription<?>> targets;
        synchronized (this) {
            // The snapshot lets callbacks subscribe or unsubscribe during delivery. It also means
            // callbacks run without holding the lock.
            targets = new ArrayList<>(subscriptions);
        }
        for (Subscription<?> s : targets) {
            // isInstance also matches subclasses, and a null event matches no subscription.
            if (s.type.isInstance(event)) {
                ((Callback<Object>) s.callback).onEvent(event);
            }
        }
    }
}
