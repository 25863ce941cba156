/*
 * Supplies the CAM16 conversion matrices, the D65 white point and the sRGB-to-XYZ matrix, plus
 * helpers that turn 8-bit sRGB components and L* values into linear luminance or grey colors for
 * the viewing-conditions code in this package.
 */
package color;

import androidx.core.graphics.ColorUtils;

/**
 * CAM16 helpers and matrices, as androidx.core's package-private CamUtils has them (which the
 * color copies here cannot reach).
 */
final class CamUtils {
    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};
    static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};

    private CamUtils() {
    }

    /** Linear (0..100) value of an 8-bit sRGB component. */
    static float linearized(int rgbComponent) {
        // Values at or below 0.04045, after scaling to 0..1, take the linear segment; values above
        // it take the 2.4 power curve. For example, 255 scales to 1.0 and so gives 100.
        float normalized = rgbComponent / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316d) * 100.0f;
    }

    /** Y (0..100) of an L* value. */
    static float yFromLStar(float lstar) {
        // L* above 8 uses the cube curve: 50 gives (66/116)^3 * 100, about 18.42. At or below 8
        // the linear part is used.
        if (lstar > 8.0f) {
            return (float) Math.pow((lstar + 16.0d) / 116.0d, 3.0d) * 100.0f;
        }
        return lstar / 903.2963f * 100.0f;
    }

    /** The grey ARGB color with the given L*. */
    static int intFromLStar(float lstar) {
        // L* below 1 snaps to opaque black and L* above 99 to opaque white, without the XYZ step.
        if (lstar < 1.0f) {
            return 0xFF000000;
        }
        if (lstar > 99.0f) {
            return 0xFFFFFFFF;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        float kappa = 903.2963f;
        float epsilon = 0.008856452f;
        float yT = lstar > 8.0f ? fy * fy * fy : lstar / kappa;
        float cube = fy * fy * fy;
        float xT = cube > epsilon ? cube : (116.0f * fy - 16.0f) / kappa;
        float zT = cube > epsilon ? cube : (116.0f * fy - 16.0f) / kappa;
        return ColorUtils.XYZToColor(xT * WHITE_POINT_D65[0], yT * WHITE_POINT_D65[1], zT * WHITE_POINT_D65[2]);
    }
}
