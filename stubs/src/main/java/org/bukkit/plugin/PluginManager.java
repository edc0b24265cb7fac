// Bukkit API stand-in
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.permissions.Permission;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Permission> permissions = new HashMap<>();

    /**
     * Plugin argument ignored.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Exact class match with no priorities; a throwing handler propagates here, where
                // Bukkit logs it.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public void addPermission(Permission permission) {
        if (permissions.putIfAbsent(permission.name(), permission) != null) {
            throw new IllegalArgumentException(permission.name() + " is defined twice");
        }
    }

    public void removePermission(Permission permission) { permissions.remove(permission.name()); }

    public Permission getPermission(String name) { return permissions.get(name); }
}
