/*
 * Turns a plane number into a colour used to draw that plane.
 */
package app.unicode;

import android.graphics.Color;

public final class ColorHelper {
    private ColorHelper() {
    }

    // Each plane number gets its own hue, dark enough to stand out on a light background.
    public static int toColor(int plane) {
        // Steps of 47 degrees spread neighbouring planes apart: plane 1 gets hue 47, and plane 8
        // wraps to 376 % 360 = 16.
        return Color.HSVToColor(new float[]{(plane * 47) % 360, 0.7f, 0.8f});
    }
}
