/*
 * A dynamic proxy over TakePhoto. of creates the handler with its listener, and bind stores the
 * real TakePhoto and returns the proxy. Each proxied call then asks the listener for a permission
 * type before it reaches the delegate.
 */
package com.calrevia.orangecds.view.widget.takephoto.permission;

import com.calrevia.orangecds.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.view.widget.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a TakePhoto so every call first goes through the listener's permission check. Calls
 * answered WAIT or DENIED are not passed on; PermissionManager.handlePermissionsResult repeats
 * them on the proxy once the permission is granted.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {
    private TakePhoto delegate;
    private InvokeListener listener;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(TakePhoto.class.getClassLoader(), new Class[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString are answered by the handler itself, without asking the
        // listener.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // The InvokeParam carries the proxy rather than the delegate, so invoking its method later
        // passes this check again.
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(proxy, method, args));
        if (PermissionManager.TPermissionType.WAIT.equals(type)
                || PermissionManager.TPermissionType.DENIED.equals(type)) {
            return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers of the proxy get the delegate's own
            // exception.
            throw e.getCause();
        }
    }
}
