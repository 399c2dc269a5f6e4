package com.google.android.gles_jni;

import com.prileren.klondike.host.GLStandIn;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stands in for the device's EGL context (android-all's EGLContextImpl builds the native GLImpl).
 * Each context carries its own GL stand-in; EGL10.EGL_NO_CONTEXT is one of these too.
 */
public class EGLContextImpl extends EGLContext {
    private final GL gl = GLStandIn.create();
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return gl;
    }
}
