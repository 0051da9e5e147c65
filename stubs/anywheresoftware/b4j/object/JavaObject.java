/*
 * Unlike the B4A JavaObject library, this stub has no InitializeNewInstance, InitializeArray or
 * SetField.
 */
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4X JavaObject library: reflection on any Java object or class. */
public class JavaObject extends AbsObjectWrapper<Object> {
    /** The current activity (or the application when none shows). */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context());
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Invoker.forName(className));
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        return Invoker.run(getObject(), method, args);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        return Invoker.field(getObject(), field);
    }

    public JavaObject GetFieldJO(String field) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(field));
        return jo;
    }

    /**
     * An object of the interface whose every call raises (prefix)_Event(method name, arguments) on
     * the module; the sub's result, or the default, is returned.
     */
    public Object CreateEvent(final BA ba, String interfaceName, final String eventPrefix, final Object defaultReturn)
            throws ClassNotFoundException {
        final Class<?> type = Invoker.forName(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    return eventPrefix + " event of " + type.getName();
                }
                Object r = ba.raiseEvent2(proxy, false, eventPrefix + "_event", false, method.getName(),
                        args == null ? new Object[0] : args);
                return r != null && method.getReturnType() != void.class ? r : defaultReturn;
            }
        });
    }
}
