package com.calrevia.orangecds.view.widget.takephoto.model;

import java.lang.reflect.Method;

/**
 * One call on the TakePhoto proxy, kept so it can be repeated once a permission is granted.
 */
public class InvokeParam {
    private Object proxy;
    private Method method;
    private Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
