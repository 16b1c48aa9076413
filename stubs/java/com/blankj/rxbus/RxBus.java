package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.blankj.rxbus.RxBus, the tagged event bus: a post reaches every subscription
 * whose tag matches and whose Callback type accepts the event, on the main thread. A sticky post
 * is also kept per tag and type and handed to later subscribeSticky subscribers.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> subscriptions = new ArrayList<>();
    /** Last sticky event per tag, one per event class. */
    private final Map<String, Map<Class<?>, Object>> stickyEvents = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        synchronized (this) {
            subscriptions.add(new Subscription(subscriber, tag, callback));
        }
    }

    public <T> void subscribeSticky(Object subscriber, String tag, Callback<T> callback) {
        Subscription subscription = new Subscription(subscriber, tag, callback);
        List<Object> pending = new ArrayList<>();
        synchronized (this) {
            subscriptions.add(subscription);
            Map<Class<?>, Object> byType = stickyEvents.get(tag);
            if (byType != null) {
                for (Object event : byType.values()) {
                    if (subscription.accepts(event)) pending.add(event);
                }
            }
        }
        for (Object event : pending) deliver(subscription, event);
    }

    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.accepts(event)) targets.add(s);
            }
        }
        for (Subscription s : targets) deliver(s, event);
    }

    public void postSticky(Object event, String tag) {
        synchronized (this) {
            Map<Class<?>, Object> byType = stickyEvents.get(tag);
            if (byType == null) {
                byType = new HashMap<>();
                stickyEvents.put(tag, byType);
            }
            byType.put(event.getClass(), event);
        }
        post(event, tag);
    }

    /** Removes every subscription of this subscriber; calling it again does nothing. */
    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) subscriptions.remove(i);
        }
    }

    private void deliver(final Subscription s, final Object event) {
        // A post made on the main thread reaches the callback at once, inside the post call, in
        // this stub. The library instead hands the event to the main-thread scheduler, which runs
        // the callback on a later pass of the looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            s.dispatch(event);
        } else {
            mainHandler.post(() -> s.dispatch(event));
        }
    }

    private boolean isActive(Subscription s) {
        synchronized (this) {
            return subscriptions.contains(s);
        }
    }

    private final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<Object> callback;
        final Class<?> type;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = (Callback<Object>) callback;
            this.type = eventType(callback);
        }

        boolean accepts(Object event) {
            return event != null && type.isInstance(event);
        }

        void dispatch(Object event) {
            // An unregister between post and delivery cancels the delivery.
            if (isActive(this)) callback.onEvent(event);
        }
    }

    /** The T of the Callback subclass, read from its generic superclass. */
    private static Class<?> eventType(Callback<?> callback) {
        Class<?> c = callback.getClass();
        while (c != null && c.getSuperclass() != Callback.class) c = c.getSuperclass();
        if (c != null) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                if (arg instanceof Class) return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
