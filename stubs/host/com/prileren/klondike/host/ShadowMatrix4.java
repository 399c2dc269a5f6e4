/*
 * Robolectric swaps Matrix4's static array helpers for these Java bodies, all on 16-float
 * column-major arrays: mul builds the product in a scratch array before copying it over the first
 * operand, the vector calls pass each vector to transform with w of 1 (mulVec), 1 plus a divide by
 * the resulting w (prj) or 0 (rot, so translation drops out), and inv and det share pivot for
 * partial-pivot elimination in doubles.
 */
package com.prileren.klondike.host;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for libGDX 0.9.9's native Matrix4 math (cameras, batches and the stage's touch
 * unprojection go through it). Matrices are 16 floats, column-major (element row r, column c at
 * r + 4c); vectors are x, y, z.
 */
@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {
    /** a = a * b. */
    @Implementation
    protected static void mul(float[] a, float[] b) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float s = 0;
                for (int k = 0; k < 4; k++) {
                    s += a[row + 4 * k] * b[k + 4 * col];
                }
                r[row + 4 * col] = s;
            }
        }
        System.arraycopy(r, 0, a, 0, 16);
    }

    @Implementation
    protected static void mulVec(float[] mat, float[] vec) {
        transform(mat, vec, 0, 1, false);
    }

    @Implementation
    protected static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        for (int i = 0; i < numVecs; i++) {
            transform(mat, vecs, offset + i * stride, 1, false);
        }
    }

    @Implementation
    protected static void prj(float[] mat, float[] vec) {
        transform(mat, vec, 0, 1, true);
    }

    @Implementation
    protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        for (int i = 0; i < numVecs; i++) {
            transform(mat, vecs, offset + i * stride, 1, true);
        }
    }

    @Implementation
    protected static void rot(float[] mat, float[] vec) {
        transform(mat, vec, 0, 0, false);
    }

    @Implementation
    protected static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        for (int i = 0; i < numVecs; i++) {
            transform(mat, vecs, offset + i * stride, 0, false);
        }
    }

    /** Inverts m in place (Gauss-Jordan); false, m untouched, when it is singular. */
    @Implementation
    protected static boolean inv(float[] m) {
        double[][] a = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                a[r][c] = m[r + 4 * c];
            }
            a[r][4 + r] = 1;
        }
        for (int c = 0; c < 4; c++) {
            int p = pivot(a, c);
            if (a[p][c] == 0) {
                return false;
            }
            double[] t = a[p]; a[p] = a[c]; a[c] = t;
            double d = a[c][c];
            for (int k = 0; k < 8; k++) {
                a[c][k] /= d;
            }
            for (int r = 0; r < 4; r++) {
                double f = a[r][c];
                if (r != c && f != 0) {
                    for (int k = 0; k < 8; k++) {
                        a[r][k] -= f * a[c][k];
                    }
                }
            }
        }
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                m[r + 4 * c] = (float) a[r][4 + c];
            }
        }
        return true;
    }

    @Implementation
    protected static float det(float[] m) {
        double[][] a = new double[4][4];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                a[r][c] = m[r + 4 * c];
            }
        }
        double det = 1;
        for (int c = 0; c < 4; c++) {
            int p = pivot(a, c);
            if (a[p][c] == 0) {
                return 0;
            }
            if (p != c) {
                double[] t = a[p]; a[p] = a[c]; a[c] = t;
                det = -det;
            }
            det *= a[c][c];
            for (int r = c + 1; r < 4; r++) {
                double f = a[r][c] / a[c][c];
                for (int k = c; k < 4; k++) {
                    a[r][k] -= f * a[c][k];
                }
            }
        }
        return (float) det;
    }

    private static int pivot(double[][] a, int c) {
        int p = c;
        for (int r = c + 1; r < 4; r++) {
            if (Math.abs(a[r][c]) > Math.abs(a[p][c])) {
                p = r;
            }
        }
        return p;
    }

    /** v = M * (x, y, z, w); with project, divided by the result's w. */
    private static void transform(float[] m, float[] v, int o, float w, boolean project) {
        float x = v[o], y = v[o + 1], z = v[o + 2];
        float s = project ? 1f / (x * m[3] + y * m[7] + z * m[11] + w * m[15]) : 1f;
        v[o] = (x * m[0] + y * m[4] + z * m[8] + w * m[12]) * s;
        v[o + 1] = (x * m[1] + y * m[5] + z * m[9] + w * m[13]) * s;
        v[o + 2] = (x * m[2] + y * m[6] + z * m[10] + w * m[14]) * s;
    }
}
