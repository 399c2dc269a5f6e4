/*
 * Keeps each pixmap as a Java object in a map under a counted handle, where gdx2d holds native
 * memory; load decodes with javax.imageio instead of stb_image, so formats that stb_image reads
 * but imageio does not, such as TGA, fail here.
 */
package com.prileren.klondike.host;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stands in for libGDX 0.9.9's native pixmaps (gdx2d). load decodes PNG and JPEG with
 * javax.imageio into RGBA8888 (or the format asked for); newPixmap makes a blank one; drawPixmap
 * copies a rectangle between pixmaps, converting formats, scaling to the nearest pixel and
 * blending source-over when blending is on (Texture uses it to convert an image to its atlas
 * page's format). Pixels live in direct buffers, R, G, B, A byte by byte; RGB565 and RGBA4444
 * are 16-bit values in native order. A pixmap's native handle keys it here.
 */
@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {
    private static final int[] BYTES_PER_PIXEL = {0, 1, 2, 3, 4, 2, 2};
    private static final Map<Long, Pix> pixmaps = new ConcurrentHashMap<>();
    private static long lastHandle;
    private static int blend = Gdx2DPixmap.GDX2D_BLEND_SRC_OVER;
    private static String failureReason;

    @Implementation
    protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            // A fixed text, where gdx2d reports stb_image's own failure reason.
            failureReason = "not a PNG or JPEG image javax.imageio can decode";
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        // A requested format of 0 gives RGBA8888 here, where gdx2d keeps the decoded image's
        // channel count, so an image with no alpha would come back as RGB888 there.
        Pix pix = create(nativeData, w, h, requestedFormat == 0 ? Gdx2DPixmap.GDX2D_FORMAT_RGBA8888 : requestedFormat);
        for (int i = 0; i < argb.length; i++) {
            pix.set(i % w, i / w, argb[i] << 8 | argb[i] >>> 24);
        }
        return pix.pixels;
    }

    @Implementation
    protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
        return create(nativeData, width, height, format).pixels;
    }

    @Implementation
    protected static void free(long pixmap) {
        pixmaps.remove(pixmap);
    }

    @Implementation
    protected static void setBlend(int blend) {
        ShadowGdx2DPixmap.blend = blend;
    }

    @Implementation
    protected static String getFailureReason() {
        return failureReason;
    }

    @Implementation
    protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight,
                                     int dstX, int dstY, int dstWidth, int dstHeight) {
        Pix from = pixmaps.get(src);
        Pix to = pixmaps.get(dst);
        for (int y = Math.max(0, dstY); y < Math.min(to.height, dstY + dstHeight); y++) {
            int sy = srcY + (y - dstY) * srcHeight / dstHeight;
            for (int x = Math.max(0, dstX); x < Math.min(to.width, dstX + dstWidth); x++) {
                int sx = srcX + (x - dstX) * srcWidth / dstWidth;
                if (sx >= 0 && sy >= 0 && sx < from.width && sy < from.height) {
                    int color = from.get(sx, sy);
                    to.set(x, y, blend == Gdx2DPixmap.GDX2D_BLEND_NONE ? color : over(color, to.get(x, y)));
                }
            }
        }
    }

    private static synchronized Pix create(long[] nativeData, int width, int height, int format) {
        Pix pix = new Pix(width, height, format);
        nativeData[0] = ++lastHandle;
        nativeData[1] = width;
        nativeData[2] = height;
        nativeData[3] = format;
        pixmaps.put(nativeData[0], pix);
        return pix;
    }

    /** Source-over of two RGBA8888 colours. */
    private static int over(int src, int dst) {
        int sa = src & 0xff;
        int da = dst & 0xff;
        int color = 0;
        for (int shift = 8; shift < 32; shift += 8) {
            int s = src >>> shift & 0xff;
            int d = dst >>> shift & 0xff;
            color |= (d + sa * (s - d) / 255) << shift;
        }
        return color | (int) ((1 - (1 - sa / 255f) * (1 - da / 255f)) * 255);
    }

    private static final class Pix {
        final ByteBuffer pixels;
        final ByteBuffer shorts;
        final int width, height, format;

        Pix(int width, int height, int format) {
            this.width = width;
            this.height = height;
            this.format = format;
            pixels = ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]);
            shorts = pixels.duplicate().order(ByteOrder.nativeOrder());
        }

        /** The pixel as RGBA8888. */
        int get(int x, int y) {
            int i = (y * width + x) * BYTES_PER_PIXEL[format];
            switch (format) {
                case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
                    return 0xffffff00 | pixels.get(i) & 0xff;
                case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
                    int l = pixels.get(i) & 0xff;
                    return l << 24 | l << 16 | l << 8 | pixels.get(i + 1) & 0xff;
                case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
                    return (pixels.get(i) & 0xff) << 24 | (pixels.get(i + 1) & 0xff) << 16 | (pixels.get(i + 2) & 0xff) << 8 | 0xff;
                case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
                    int v = shorts.getShort(i);
                    return (v >>> 11 & 0x1f) * 255 / 31 << 24 | (v >>> 5 & 0x3f) * 255 / 63 << 16
                            | (v & 0x1f) * 255 / 31 << 8 | 0xff;
                case Gdx2DPixmap.GDX2D_FORMAT_RGBA4444:
                    int u = shorts.getShort(i);
                    return (u >>> 12 & 0xf) * 17 << 24 | (u >>> 8 & 0xf) * 17 << 16 | (u >>> 4 & 0xf) * 17 << 8 | (u & 0xf) * 17;
                default:
                    return pixels.getInt(i);
            }
        }

        /** Stores an RGBA8888 colour in the pixmap's format. */
        void set(int x, int y, int c) {
            int i = (y * width + x) * BYTES_PER_PIXEL[format];
            int r = c >>> 24, g = c >>> 16 & 0xff, b = c >>> 8 & 0xff, a = c & 0xff;
            switch (format) {
                case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
                    pixels.put(i, (byte) a);
                    break;
                case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
                    pixels.put(i, (byte) (0.2126f * r + 0.7152f * g + 0.0722f * b)).put(i + 1, (byte) a);
                    break;
                case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
                    pixels.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b);
                    break;
                case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
                    shorts.putShort(i, (short) ((r >> 3) << 11 | (g >> 2) << 5 | b >> 3));
                    break;
                case Gdx2DPixmap.GDX2D_FORMAT_RGBA4444:
                    shorts.putShort(i, (short) ((r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4));
                    break;
                default:
                    pixels.putInt(i, c);
            }
        }
    }
}
