// Stand-in for Forge's event bus: a posted event goes to every listener, and to each @SubscribeEvent method taking its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();

    public void register(Object target) {
        targets.add(target);
    }

    public <T> void addListener(Consumer<T> listener) {
        targets.add(listener);
    }

    public void post(Object event) throws ReflectiveOperationException {
        for (Object target : targets) {
            if (target instanceof Consumer listener) {
                // Every listener gets every event, whereas Forge passes only the listener's own
                // event type.
                listener.accept(event);
            }
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(target, event);
                }
            }
        }
    }
}
