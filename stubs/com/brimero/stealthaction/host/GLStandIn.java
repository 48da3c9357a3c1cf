/*
 * Stand-in for the device's OpenGL ES 2.0 (renderer stand-in, test class path only): one object
 * that serves as libGDX's GL20 and as the GL10 that the renderer callbacks get. Shaders compile
 * and link, object names come from a counter, locations are 0, and every other call is accepted
 * without drawing anything.
 */
package com.brimero.stealthaction.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {
    private GLStandIn() {
    }

    public static GL20 create() {
        AtomicInteger names = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? 0 : "GLStandIn";
                    }
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        boolean count = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
                        ((IntBuffer) args[2]).put(0, count ? 0 : 1);
                    }
                    if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, names.incrementAndGet());
                    }
                    if (type == int.class) {
                        return name.startsWith("glGen") || name.startsWith("glCreate") ? names.incrementAndGet() : 0;
                    }
                    if (type == String.class) {
                        return name.equals("glGetString") ? "OpenGL ES 2.0 stand-in" : "";
                    }
                    return type == boolean.class ? Boolean.FALSE : type == float.class ? 0f : null;
                });
    }
}
