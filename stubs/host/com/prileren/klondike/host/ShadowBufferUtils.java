package com.prileren.klondike.host;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stands in for libGDX 0.9.9's native BufferUtils (the natives the game reaches: unsafe buffers
 * for vertex and index arrays, and the float copy SpriteBatch's mesh uploads with). Unsafe
 * buffers are ordinary direct buffers, freed by the collector.
 */
@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {
    @Implementation
    protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
        return ByteBuffer.allocateDirect(numBytes);
    }

    @Implementation
    protected static void freeMemory(ByteBuffer buffer) {
    }

    /** Copies numFloats floats from src[offset] to the start of dst (a direct ByteBuffer), in native byte order. */
    @Implementation
    protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
        ByteBuffer bytes = ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder());
        bytes.clear();
        bytes.asFloatBuffer().put(src, offset, numFloats);
    }
}
