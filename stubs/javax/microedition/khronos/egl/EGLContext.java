/*
 * Stand-in for the device's EGL (renderer stand-in, test class path only). Android's EGLContext
 * answers getEGL() with a native EGL implementation that cannot load on this JVM; this one answers
 * with an EGL10 that reports one config and accepts every other call.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_STAND_IN = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_STAND_IN;
    }

    public abstract GL getGL();
}
