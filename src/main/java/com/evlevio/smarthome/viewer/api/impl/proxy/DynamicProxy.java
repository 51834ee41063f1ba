package com.evlevio.smarthome.viewer.api.impl.proxy;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Forwards every call on the generated proxy to proxyObject, logging before and after each call.
 */
public class DynamicProxy implements InvocationHandler {
    private String deviceId;

    //需要代理的目标对象
    private Object proxyObject;


    //处理代理接口中的事情
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Log.d("Dynamic","代理对象准备开始调用目标对象方法");
        // An exception thrown by the target reaches the caller as the
        // target's own exception.
        Object result;
        try {
            result = method.invoke(proxyObject,args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Log.d("Dynamic","代理对象调用目标对象方法完毕");
        return result;
    }

    /**
     * Only interfaces declared directly on target's class are proxied; interfaces inherited from a
     * superclass are not listed by getInterfaces.
     */
    public Object newProxyInstance(Object target){
        //代理的目标对象
        this.proxyObject = target;
        //获取被代理的接口
        Class<?>[] interfaces = target.getClass().getInterfaces();
        //生成最终的代理类
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), interfaces, this);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
