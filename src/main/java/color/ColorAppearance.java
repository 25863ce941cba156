/*
 * Converts between packed sRGB colors and a CAM16-style appearance made of hue, chroma, lightness
 * J and derived UCS-like terms. fromArgb runs the forward model, fromJch builds an instance from
 * J, C and hue without touching RGB, and toInt inverts the model back to an ARGB int through XYZ.
 * Both factories read the shared r_2.k object, but toInt uses whatever r_2 it is given, so a round
 * trip matches only when the caller passes that same object, as the inflater does.
 */
package color;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class ColorAppearance {
    /**
     * Degrees; fromArgb wraps it into [0, 360), while fromJch stores the argument as given.
     */
    public final float hue;

    public final float chroma;

    public final float lightness;

    /**
     * Derived from J as 1.7J/(1+0.007J); for example J=50 gives 85/1.35 ≈ 62.96.
     */
    public final float brightness;

    /**
     * Both factories store the log-compressed M, ln(1+0.0228M)/0.0228, times cos(hue) here, and
     * the matching sine term in saturation.
     */
    public final float colorfulness;

    public final float saturation;

    public ColorAppearance(float h, float c, float lstar, float brightness, float colorfulness, float saturation) {
        this.hue = h;
        this.chroma = c;
        this.lightness = lstar;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
    }

    public static ColorAppearance fromArgb(int rgb) {
        r_2 viewingConditions = r_2.k;
        // Each 8-bit channel is linearized before the sRGB-to-XYZ matrix, and the three XYZ sums
        // are then remixed into CAM16 RGB.
        float lr = CamUtils.linearized(Color.red(rgb));
        float lg = CamUtils.linearized(Color.green(rgb));
        float lb = CamUtils.linearized(Color.blue(rgb));
        float x = lr * CamUtils.SRGB_TO_XYZ[0][0] + lg * CamUtils.SRGB_TO_XYZ[0][1] + lb * CamUtils.SRGB_TO_XYZ[0][2];
        float y = lr * CamUtils.SRGB_TO_XYZ[1][0] + lg * CamUtils.SRGB_TO_XYZ[1][1] + lb * CamUtils.SRGB_TO_XYZ[1][2];
        float z = lr * CamUtils.SRGB_TO_XYZ[2][0] + lg * CamUtils.SRGB_TO_XYZ[2][1] + lb * CamUtils.SRGB_TO_XYZ[2][2];
        float rC = CamUtils.XYZ_TO_CAM16RGB[0][0] * x + CamUtils.XYZ_TO_CAM16RGB[0][1] * y + CamUtils.XYZ_TO_CAM16RGB[0][2] * z;
        float gC = CamUtils.XYZ_TO_CAM16RGB[1][0] * x + CamUtils.XYZ_TO_CAM16RGB[1][1] * y + CamUtils.XYZ_TO_CAM16RGB[1][2] * z;
        float bC = CamUtils.XYZ_TO_CAM16RGB[2][0] * x + CamUtils.XYZ_TO_CAM16RGB[2][1] * y + CamUtils.XYZ_TO_CAM16RGB[2][2] * z;
        // Scales each channel by its own factor from viewingConditions.g; toInt divides by the
        // same factors to undo this.
        float rD = viewingConditions.g[0] * rC;
        float gD = viewingConditions.g[1] * gC;
        float bD = viewingConditions.g[2] * bC;
        // Compression works on the absolute value and restores the sign afterwards, so negative
        // channels stay odd-symmetric; 400x/(x+27.13) keeps the magnitude below 400.
        float rAF = (float) Math.pow(viewingConditions.h * Math.abs(rD) / 100.0d, 0.42d);
        float gAF = (float) Math.pow(viewingConditions.h * Math.abs(gD) / 100.0d, 0.42d);
        float bAF = (float) Math.pow(viewingConditions.h * Math.abs(bD) / 100.0d, 0.42d);
        float rA = (Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f);
        float gA = (Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f);
        float bA = (Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f);
        // a and b are opponent axes; u and p2 are weighted channel sums, with p2 feeding lightness
        // and u the chroma term.
        float a = (float) ((11.0d * rA) + (-12.0d * gA) + bA) / 11.0f;
        float b = (float) ((rA + gA) - (2.0d * bA)) / 9.0f;
        float u = ((((20.0f * rA) + (20.0f * gA)) + (21.0f * bA)) / 20.0f) + 0.0f;
        float p2 = ((((40.0f * rA) + (20.0f * gA)) + (1.0f * bA)) / 20.0f) + 0.0f;
        float atan2 = (((float) Math.atan2(b, a)) * 180.0f) / 3.1415927f;
        // Wraps the atan2 result into [0, 360); for example -30° becomes 330°.
        float hue = atan2 < 0.0f ? atan2 + 360.0f : atan2 >= 360.0f ? atan2 - 360.0f : atan2;
        float hueRadians = (hue * 3.1415927f) / 180.0f;
        float j = 100.0f * ((float) Math.pow((p2 * viewingConditions.b) / viewingConditions.a, viewingConditions.j * viewingConditions.d));
        // Hues below 20.14° are shifted by 360° so the eccentricity cosine is evaluated over one
        // continuous range.
        float hPrime = hue < 20.14d ? hue + 360.0f : hue;
        float eHue = 0.25f * ((float) (Math.cos((((hPrime * 3.141592653589793d) / 180.0d) + 2.0d)) + 3.8d)) * 3846.1538f * viewingConditions.e * viewingConditions.c;
        float p1 = eHue * ((float) Math.sqrt((a * a) + (b * b)));
        float t = (p1 * 1.0f) / (u + 0.305f);
        float alpha = ((float) Math.pow(t, 0.9d)) * ((float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.f), 0.73d));
        // Chroma scales with sqrt(J/100), so a color with J=0 always gets chroma 0.
        float c = alpha * ((float) Math.sqrt(j / 100.0d));
        float m = c * viewingConditions.i;
        // 43.85965 is 1/0.0228, so hC equals ln(1+0.0228M)/0.0228.
        float hC = ((float) Math.log((0.0228f * m) + 1.0f)) * 43.85965f;
        return new ColorAppearance(hue, c, j, 1.7f * j / (0.007f * j + 1.0f), hC * ((float) Math.cos(hueRadians)), hC * ((float) Math.sin(hueRadians)));
    }

    /**
     * Skips RGB entirely: M is the given chroma times viewingConditions.i and the derived fields
     * use the same formulas as fromArgb, so no gamut check happens here.
     */
    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        r_2 viewingConditions = r_2.k;
        float m = viewingConditions.i * chroma;
        float hC = ((float) Math.log((m * 0.0228d) + 1.0d)) * 43.85965f;
        double hueRadians = (3.1415927f * hue) / 180.0f;
        return new ColorAppearance(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), hC * ((float) Math.cos(hueRadians)), hC * ((float) Math.sin(hueRadians)));
    }

    public final int toInt(r_2 viewingConditions) {
        // Inverts C = alpha·sqrt(J/100); the zero guard avoids dividing by sqrt(0) when J is 0.
        float alpha = (this.chroma == 0.0f || this.lightness == 0.0f) ? 0.0f : this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
        // The exponent 1.111… is 1/0.9, undoing the 0.9 power applied in fromArgb.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.f), 0.73d), 1.1111111111111112d);
        float hC = (this.hue * 3.1415927f) / 180.0f;
        float eHue = ((float) (Math.cos(2.0d + hC) + 3.8d)) * 0.25f;
        float ac = viewingConditions.a * ((float) Math.pow(this.lightness / 100.0d, 1.0d / viewingConditions.d / viewingConditions.j));
        float p1 = eHue * 3846.1538f * viewingConditions.e * viewingConditions.c;
        float p2 = ac / viewingConditions.b;
        // Solves for the magnitude that, split into a and b along the hue angle, reproduces t and
        // the achromatic term p2.
        float rA = ((0.305f + p2) * 23.0f * t) / ((t * 108.0f * ((float) Math.sin(hC))) + ((11.0f * t * ((float) Math.cos(hC))) + (p1 * 23.0f)));
        float a = rA * ((float) Math.cos(hC));
        float b = rA * ((float) Math.sin(hC));
        // The matrix over 1403 recovers the three compressed channels from p2, a and b.
        float rA2 = ((288.0f * b) + ((451.0f * a) + (460.0f * p2))) / 1403.0f;
        float gA2 = (((460.0f * p2) - (891.0f * a)) - (261.0f * b)) / 1403.0f;
        float bA2 = (((460.0f * p2) - (220.0f * a)) - (6300.0f * b)) / 1403.0f;
        // Inverts 400x/(x+27.13); max(0, …) keeps the base non-negative when |x| reaches 400 or
        // more, and the sign is reapplied afterwards.
        float rCBase = (float) Math.max(0.0d, (27.13d * Math.abs(rA2)) / (400.0d - Math.abs(rA2)));
        float rAS = Math.signum(rA2) * (100.0f / viewingConditions.h) * ((float) Math.pow(rCBase, 1.0d / 0.42d));
        float gCBase = (float) Math.max(0.0d, (27.13d * Math.abs(gA2)) / (400.0d - Math.abs(gA2)));
        float gAS = Math.signum(gA2) * (100.0f / viewingConditions.h) * ((float) Math.pow(gCBase, 1.0d / 0.42d));
        float bCBase = (float) Math.max(0.0d, (27.13d * Math.abs(bA2)) / (400.0d - Math.abs(bA2)));
        float bAS = Math.signum(bA2) * (100.0f / viewingConditions.h) * ((float) Math.pow(bCBase, 1.0d / 0.42d));
        float rCScaled = rAS / viewingConditions.g[0];
        float gCScaled = gAS / viewingConditions.g[1];
        float bCScaled = bAS / viewingConditions.g[2];
        float r = (CamUtils.CAM16RGB_TO_XYZ[0][0] * rCScaled) + (CamUtils.CAM16RGB_TO_XYZ[0][1] * gCScaled) + (CamUtils.CAM16RGB_TO_XYZ[0][2] * bCScaled);
        float g = (CamUtils.CAM16RGB_TO_XYZ[1][0] * rCScaled) + (CamUtils.CAM16RGB_TO_XYZ[1][1] * gCScaled) + (CamUtils.CAM16RGB_TO_XYZ[1][2] * bCScaled);
        float bR = (CamUtils.CAM16RGB_TO_XYZ[2][0] * rCScaled) + (CamUtils.CAM16RGB_TO_XYZ[2][1] * gCScaled) + (CamUtils.CAM16RGB_TO_XYZ[2][2] * bCScaled);
        return ColorUtils.XYZToColor(r, g, bR);
    }
}
