package com.prileren.klondike.host;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's GL thread behind GLSurfaceView (under Robolectric it never calls
 * the renderer). The renderer from setRenderer gets onSurfaceCreated and onSurfaceChanged (the
 * view's size, or the display's while the view is not laid out) once, then onDrawFrame about
 * every 16 ms on the main looper; tests advance frames with ShadowLooper.idleMainLooper. onPause
 * stops the frames, onResume starts them again. Rendering is always continuous: requestRender
 * and setRenderMode change nothing. surfaceChanged passes a new size on to the renderer.
 */
@Implements(GLSurfaceView.class)
public class ShadowHostGLSurfaceView extends ShadowGLSurfaceView {
    private static final long FRAME_MS = 16;

    @RealObject
    private GLSurfaceView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private GLSurfaceView.Renderer renderer;
    private GL10 gl;
    private boolean running;
    private int frames;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        start();
    }

    /** A new surface size (a rotation) reaches the renderer at once, as the GL thread passes it before the next frame. */
    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (gl != null) {
            renderer.onSurfaceChanged(gl, width, height);
        }
    }

    @Implementation
    protected void requestRender() {
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Override
    @Implementation
    protected void onPause() {
        running = false;
        handler.removeCallbacks(frame);
    }

    @Override
    @Implementation
    protected void onResume() {
        start();
    }

    /** Frames drawn so far. */
    public int getFrames() {
        return frames;
    }

    private void start() {
        if (renderer != null && !running) {
            running = true;
            handler.post(frame);
        }
    }

    private void frame() {
        if (gl == null) {
            // As the GL thread does once the surface exists: a context made current, its GL.
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLContext context = egl.eglCreateContext(EGL10.EGL_NO_DISPLAY, null, EGL10.EGL_NO_CONTEXT, null);
            egl.eglMakeCurrent(EGL10.EGL_NO_DISPLAY, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, context);
            gl = (GL10) context.getGL();
            renderer.onSurfaceCreated(gl, null);
            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
                DisplayMetrics metrics = view.getResources().getDisplayMetrics();
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            }
            renderer.onSurfaceChanged(gl, width, height);
        }
        renderer.onDrawFrame(gl);
        frames++;
        handler.postDelayed(frame, FRAME_MS);
    }
}
