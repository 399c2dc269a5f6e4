package com.prileren.klondike.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stands in for the device's OpenGL ES 1.x (GL10/GL11, which libGDX 0.9.9 draws through when
 * useGL20 is false). Nothing is rasterised: calls are taken and give default answers (false, 0,
 * null), except what libGDX reads back: glGen* hands out fresh names, glGetString names the
 * renderer (AndroidGraphics needs a non-null GL_RENDERER to use GL11), glGetIntegerv answers the
 * maximum texture size.
 */
public final class GLStandIn {
    private static final int MAX_TEXTURE_SIZE = 4096;

    private GLStandIn() {
    }

    public static GL create() {
        int[] names = {0};
        return (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class, GL11.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen")) {
                        int n = (Integer) args[0];
                        for (int i = 0; i < n; i++) {
                            if (args[1] instanceof IntBuffer) {
                                IntBuffer b = (IntBuffer) args[1];
                                b.put(b.position() + i, ++names[0]);
                            } else {
                                ((int[]) args[1])[(Integer) args[2] + i] = ++names[0];
                            }
                        }
                        return null;
                    }
                    if (name.equals("glGetString")) {
                        switch ((Integer) args[0]) {
                            case GL10.GL_VENDOR: return "host";
                            case GL10.GL_RENDERER: return "GL stand-in";
                            case GL10.GL_VERSION: return "OpenGL ES-CM 1.1";
                            default: return "";
                        }
                    }
                    if (name.equals("glGetIntegerv") && (Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE) {
                        if (args[1] instanceof IntBuffer) {
                            IntBuffer b = (IntBuffer) args[1];
                            b.put(b.position(), MAX_TEXTURE_SIZE);
                        } else {
                            ((int[]) args[1])[(Integer) args[2]] = MAX_TEXTURE_SIZE;
                        }
                        return null;
                    }
                    switch (name) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "GL stand-in";
                    }
                    Class<?> t = method.getReturnType();
                    if (t == boolean.class) return false;
                    if (t == int.class) return 0;
                    if (t == float.class) return 0f;
                    return null;
                });
    }
}
