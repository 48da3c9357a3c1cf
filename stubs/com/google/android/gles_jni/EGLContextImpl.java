/*
 * Stand-in for Android's EGL context handle (renderer stand-in, test class path only). EGL10's
 * constants create one; Android's own builds a native GL binding that cannot load on this JVM.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
