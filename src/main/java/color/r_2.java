/*
 * Derives the fixed CAM16 viewing-condition values from a white point, adapting luminance,
 * background L* and surround. It keeps one shared default set in k, built once when the class
 * loads.
 */
package color;

/**
 * CAM16 viewing conditions (androidx.core's package-private ViewingConditions): a = Aw,
 * b = Nbb, c = Ncb, d = C, e = Nc, f = N, g = RGB discount factors, h = FL, i = FL^0.25, j = z.
 * k holds the default conditions: D65 white, an adapting luminance of 200/pi times the Y of
 * L* 50 (over 100), an L* 50 background and average surround.
 */
public final class r_2 {
    /**
     * L* 50 gives a Y of about 18.42, so the adapting luminance here is about 63.66 * 0.1842,
     * roughly 11.7.
     */
    public static final r_2 k = make(CamUtils.WHITE_POINT_D65,
            (float) ((200.0d / Math.PI) * CamUtils.yFromLStar(50.0f) / 100.0d), 50.0f, 2.0f, false);

    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float[] g;
    public final float h;
    public final float i;
    public final float j;

    /**
     * Parameters map to the letter fields as described above; make passes nbb twice, so b and c
     * are always equal.
     */
    private r_2(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
        this.f = n;
        this.a = aw;
        this.b = nbb;
        this.c = ncb;
        this.d = c;
        this.e = nc;
        this.g = rgbD;
        this.h = fl;
        this.i = flRoot;
        this.j = z;
    }

    static r_2 make(float[] whitepoint, float adaptingLuminance, float backgroundLstar, float surround,
                    boolean discountingIlluminant) {
        float[][] matrix = CamUtils.XYZ_TO_CAM16RGB;
        float rW = whitepoint[0] * matrix[0][0] + whitepoint[1] * matrix[0][1] + whitepoint[2] * matrix[0][2];
        float gW = whitepoint[0] * matrix[1][0] + whitepoint[1] * matrix[1][1] + whitepoint[2] * matrix[1][2];
        float bW = whitepoint[0] * matrix[2][0] + whitepoint[1] * matrix[2][1] + whitepoint[2] * matrix[2][2];
        // Surround 2.0 gives an f of 1.0, which picks the upper lerp with amount 1 and so a c of
        // 0.69. Surround 0 would give an f of 0.8 and a c of 0.525.
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        float d = discountingIlluminant ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // The degree of adaptation is clamped to 0..1, and discounting the illuminant forces it to
        // 1.
        d = d > 1.0f ? 1.0f : Math.max(d, 0.0f);
        float[] rgbD = {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d, d * (100.0f / bW) + 1.0f - d};
        // k tends to zero as the luminance grows, which shifts fl from the first term to the
        // cube-root term.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0d * adaptingLuminance);
        // n is the background Y over the white Y: for L* 50 and D65 that is 18.42/100, about
        // 0.184, so z is about 1.91.
        float n = CamUtils.yFromLStar(backgroundLstar) / whitepoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2d);
        float[] rgbAFactors = {(float) Math.pow(fl * rgbD[0] * rW / 100.0d, 0.42d),
                (float) Math.pow(fl * rgbD[1] * gW / 100.0d, 0.42d),
                (float) Math.pow(fl * rgbD[2] * bW / 100.0d, 0.42d)};
        float[] rgbA = {400.0f * rgbAFactors[0] / (rgbAFactors[0] + 27.13f),
                400.0f * rgbAFactors[1] / (rgbAFactors[1] + 27.13f),
                400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f)};
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        return new r_2(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
