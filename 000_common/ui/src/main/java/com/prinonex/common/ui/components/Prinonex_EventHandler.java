package com.prinonex.common.ui.components;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.Action;
import org.openide.util.Lookup;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

/**
 * Runs actions of other modules named by class, so the caller needs no compile-time dependency on
 * them. A class that is not installed is logged and skipped.
 */
public final class Prinonex_EventHandler {

    private static final Logger LOG = Logger.getLogger(Prinonex_EventHandler.class.getName());
    private static final Prinonex_EventHandler SINGLETON = new Prinonex_EventHandler();

    private Prinonex_EventHandler() {
    }

    public static Prinonex_EventHandler getSingleton() {
        return SINGLETON;
    }

    /** Performs the action, synchronously for a CallableSystemAction. */
    public void invokeActionMethod(String className) {
        Object action = getAction(className);
        if (action instanceof CallableSystemAction) {
            ((CallableSystemAction) action).performAction();
        } else if (action instanceof Action) {
            ((Action) action).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        } else if (action != null) {
            LOG.log(Level.WARNING, "{0} is not an action", className);
        }
    }

    /** Calls the action's public method that takes one String, e.g. an open method with a file path. */
    public void invokeActionMethod(String className, String methodName, String arg) {
        Object action = getAction(className);
        if (action == null) {
            return;
        }
        try {
            action.getClass().getMethod(methodName, String.class).invoke(action, arg);
        } catch (ReflectiveOperationException ex) {
            LOG.log(Level.WARNING, "Calling " + className + "." + methodName + " failed", ex);
        }
    }

    /** The shared instance of a SystemAction, a new instance of any other class, or null. */
    private Object getAction(String className) {
        ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
        if (loader == null) {
            loader = Prinonex_EventHandler.class.getClassLoader();
        }
        try {
            Class<?> type = Class.forName(className, true, loader);
            if (SystemAction.class.isAssignableFrom(type)) {
                return SystemAction.get(type.asSubclass(SystemAction.class));
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException ex) {
            LOG.log(Level.INFO, "Action class {0} is not installed", className);
        } catch (ReflectiveOperationException | LinkageError ex) {
            LOG.log(Level.WARNING, "Cannot create action " + className, ex);
        }
        return null;
    }
}
