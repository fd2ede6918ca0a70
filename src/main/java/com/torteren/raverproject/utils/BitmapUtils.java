package com.torteren.raverproject.utils;

import android.graphics.Bitmap;

import java.util.Arrays;

/** Bitmap helpers. */
public class BitmapUtils {

    /**
     * Blurs the bitmap: three box-blur passes across and down, each averaging 2*radius+1 pixels.
     * With canReuseInBitmap the source's pixels are replaced, else a copy is blurred.
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, 1, w);   // rows
            boxBlur(tmp, pixels, h, w, radius, w, 1);   // columns
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each line of len pixels (step apart) over a sliding window; lines start next apart. */
    private static void boxBlur(int[] in, int[] out, int lines, int len, int r, int next, int step) {
        int[] sum = new int[4];
        for (int line = 0; line < lines; line++) {
            int base = line * next;
            Arrays.fill(sum, 0);
            for (int i = -r; i <= r; i++) add(sum, in[base + clamp(i, len) * step], 1);
            int n = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[base + clamp(i + r + 1, len) * step], 1);
                add(sum, in[base + clamp(i - r, len) * step], -1);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * (c >> 16 & 0xff);
        sum[2] += sign * (c >> 8 & 0xff);
        sum[3] += sign * (c & 0xff);
    }
}
