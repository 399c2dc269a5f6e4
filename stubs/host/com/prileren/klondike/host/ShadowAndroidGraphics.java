package com.prileren.klondike.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the hand-over between the UI thread and the device's GL thread in libGDX's
 * AndroidGraphics. pause() and destroy() set a flag and wait until the GL thread's next frame has
 * taken it; here the GL thread is the main looper (ShadowHostGLSurfaceView), so that frame is
 * drawn at once instead of waiting for ever: the listener's pause() or dispose() runs before
 * the activity's onPause goes on, as on a device.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject
    private AndroidGraphics graphics;

    @Implementation
    protected void pause() {
        if (ReflectionHelpers.<Boolean>getField(graphics, "running")) {
            handOver("pause");
        }
    }

    @Implementation
    protected void destroy() {
        if (ReflectionHelpers.<Boolean>getField(graphics, "created")) {
            handOver("destroy");
        }
    }

    private void handOver(String flag) {
        synchronized (ReflectionHelpers.<Object>getField(graphics, "synch")) {
            ReflectionHelpers.setField(graphics, "running", false);
            ReflectionHelpers.setField(graphics, flag, true);
        }
        graphics.onDrawFrame((GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL());
    }
}
