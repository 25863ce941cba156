/*
 * Builds a ColorStateList from a selector XML resource, reading each item's color, optional alpha
 * multiplier and optional target L*, and turning the item's other boolean attributes into its
 * state spec. createFromXml skips to the first start tag and hands off to createFromXmlInner,
 * which walks the items and may recurse into createFromXml for nested color resources. When an L*
 * is requested, the color is replaced by a search over ColorAppearance that keeps the hue, lowers
 * chroma only as far as needed, and accepts a candidate within 0.2 L*.
 */
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.math.MathUtils;

import androidx.core.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;


public abstract class ColorStateListInflater {
    /**
     * One TypedValue per thread, reused across items so concurrent inflations never share an
     * instance.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList createFromXml(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int type;
        AttributeSet set = Xml.asAttributeSet(parser);
        // Reads events until XmlPullParser.START_TAG (2) or END_DOCUMENT (1); a document with no
        // start tag throws.
        do {
            type = parser.next();
            if (type == 2) {
                break;
            }
        } while (type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(resources, parser, set, theme);
    }

    public static ColorStateList createFromXmlInner(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        int itemColor;
        float candidateLstar;
        String name = xmlResourceParser.getName();
        // Only a root named selector is accepted; any other tag falls through to the exception at
        // the end.
        if (name.equals("selector")) {
            // Items are taken only at or above this depth, so tags nested inside an item are
            // skipped.
            int depth = xmlResourceParser.getDepth() + 1;
            // Working arrays start at 20 entries and grow as needed; the result is trimmed to
            // count at the end.
            int[][] stateSpecs = new int[20][];
            int[] colors = new int[20];
            int count = 0;
            while (true) {
                next = xmlResourceParser.next();
                if (next == 1) {
                    break;
                }
                int currentDepth = xmlResourceParser.getDepth();
                // An end tag shallower than the item depth is the selector's own end tag, which
                // ends the scan.
                if (currentDepth < depth && next == 3) {
                    break;
                } else if (next == 2 && currentDepth <= depth && xmlResourceParser.getName().equals("item")) {
                    int[] attrs = R.styleable.ColorStateListItem;
                    // attributeSet reads the parser's current tag, so these attributes come from
                    // this item; a non-null theme also resolves theme references.
                    TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                    int resourceId = obtainAttributes.getResourceId(0, -1);
                    int defaultColor = -65281;
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> threadLocal = typedValueCache;
                        TypedValue typedValue = threadLocal.get();
                        if (typedValue == null) {
                            typedValue = new TypedValue();
                            threadLocal.set(typedValue);
                        }
                        resources.getValue(resourceId, typedValue, true);
                        // Resolved values outside types 28..31 are treated as an XML resource and
                        // inflated recursively, taking its default color; any failure falls back
                        // to reading attribute 0 as a plain color.
                        if (typedValue.type < 28 || typedValue.type > 31) {
                            try {
                                defaultColor = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                            } catch (Exception e) {
                                defaultColor = obtainAttributes.getColor(0, -65281);
                            }
                        } else {
                            defaultColor = obtainAttributes.getColor(0, -65281);
                        }
                    } else {
                        defaultColor = obtainAttributes.getColor(0, -65281);
                    }
                    float alphaMod = 1.0f;
                    // Attribute 1 takes precedence over attribute 3; with neither present the
                    // alpha multiplier stays 1.
                    if (obtainAttributes.hasValue(1)) {
                        alphaMod = obtainAttributes.getFloat(1, 1.0f);
                    } else if (obtainAttributes.hasValue(3)) {
                        alphaMod = obtainAttributes.getFloat(3, 1.0f);
                    }
                    // Attribute 2 is read only on API 31 and up, otherwise attribute 4; the
                    // default -1 lies outside 0..100, so no L* adjustment happens.
                    float targetLstar = (Build.VERSION.SDK_INT < 31 || !obtainAttributes.hasValue(2)) ? obtainAttributes.getFloat(4, -1.0f) : obtainAttributes.getFloat(2, -1.0f);
                    // Recycled before the loop, since from here on only the raw attributeSet is
                    // read.
                    obtainAttributes.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateCount = 0;
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        // Attributes that carry color, alpha or L* are excluded; every other one
                        // becomes a state entry, positive when its boolean value is true and
                        // negated otherwise, so a false state stores -id.
                        if (!(attributeNameResource == 16843173 || attributeNameResource == 16843551 || attributeNameResource == R.attr.alpha || attributeNameResource == R.attr.lStar)) {
                            stateSpec[stateCount] = attributeSet.getAttributeBooleanValue(index, false) ? attributeNameResource : -attributeNameResource;
                            stateCount++;
                        }
                    }
                    // Trims the spec array to the number of state entries actually written.
                    int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                    boolean hasLstar = targetLstar >= 0.0f && targetLstar <= 100.0f;
                    // Alpha is rebuilt only when it is scaled or an L* is requested; otherwise the
                    // item keeps its color unchanged.
                    if (!(alphaMod == 1.0f) || hasLstar) {
                        // Rounds the scaled alpha and clamps it to 0..255; for example alpha 255
                        // with multiplier 0.5 gives 127.5+0.5, which truncates to 128.
                        int alpha = MathUtils.clamp((int) ((((float) Color.alpha(defaultColor)) * alphaMod) + 0.5f), 0, 255);
                        // Search for a color with the same hue and the requested L*, keeping as much chroma as possible
                        lstarSearch:
                        if (hasLstar) {
                            ColorAppearance cam = ColorAppearance.fromArgb(defaultColor);
                            r_2 viewingConditions = r_2.k;
                            float highChroma = cam.chroma;
                            // Colors with chroma below 1, or targets that round to 0 or 100, skip
                            // the search and take CamUtils.intFromLStar directly.
                            if (highChroma < 1.0f || Math.round(targetLstar) <= 0.0f || Math.round(targetLstar) >= 100.0f) {
                                defaultColor = CamUtils.intFromLStar(targetLstar);
                            } else {
                                float hue = cam.hue < 0.0f ? 0.0f : Math.min(360.0f, cam.hue);
                                float lowChroma = 0.0f;
                                ColorAppearance bestMatch = null;
                                boolean firstPass = true;
                                float chroma = highChroma;
                                // Bisects chroma until the bracket is under 0.4 wide. The first
                                // pass tries the full chroma and returns at once on a match,
                                // otherwise chroma moves to the midpoint. Example: highChroma 40
                                // fails, so chroma becomes 20; a match there sets lowChroma to 20
                                // and tries 30; a failure at 30 sets highChroma to 30 and tries
                                // 25.
                                while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                    float bestLstarDiff = 1000.0f;
                                    float bestDelta = 1000.0f;
                                    float lowLstar = 0.0f;
                                    float highLstar = 100.0f;
                                    ColorAppearance match = null;
                                    // Bisects J between 0 and 100 until the bracket is within
                                    // 0.01, steering by the measured L* of each rendered
                                    // candidate.
                                    while (Math.abs(lowLstar - highLstar) > 0.01f) {
                                        float midLstar = ((highLstar - lowLstar) / 2.0f) + lowLstar;
                                        int argb = ColorAppearance.fromJch(midLstar, chroma, hue).toInt(r_2.k);
                                        float linearR = CamUtils.linearized(Color.red(argb));
                                        float linearG = CamUtils.linearized(Color.green(argb));
                                        float linearB = CamUtils.linearized(Color.blue(argb));
                                        float[] yRow = CamUtils.SRGB_TO_XYZ[1];
                                        // Relative luminance from the middle row of the
                                        // sRGB-to-XYZ matrix, scaled to 0..1.
                                        float y = ((linearB * yRow[2]) + ((linearG * yRow[1]) + (linearR * yRow[0]))) / 100.0f;
                                        // CIE L* from Y, linear below 0.008856 and cube root
                                        // above; for example Y=0.18 gives 116·0.5646−16 ≈ 49.5.
                                        if (y <= 0.008856452f) {
                                            candidateLstar = y * 903.2963f;
                                        } else {
                                            candidateLstar = (((float) Math.cbrt((double) y)) * 116.0f) - 16.0f;
                                        }
                                        float lstarDiff = Math.abs(targetLstar - candidateLstar);
                                        // Candidates within 0.2 of the target L* are checked for
                                        // hue drift: the rendered color is re-measured and
                                        // compared with an ideal color of the same J and C at the
                                        // requested hue.
                                        if (lstarDiff < 0.2f) {
                                            ColorAppearance candidate = ColorAppearance.fromArgb(argb);
                                            ColorAppearance reference = ColorAppearance.fromJch(candidate.lightness, candidate.chroma, hue);
                                            float[] candidateUcs = ucs(candidate);
                                            float[] referenceUcs = ucs(reference);
                                            float dJ = candidateUcs[0] - referenceUcs[0];
                                            float dA = candidateUcs[1] - referenceUcs[1];
                                            float dB = candidateUcs[2] - referenceUcs[2];
                                            // Distance 1.41·d^0.63 in the UCS space; any candidate
                                            // at most 1.0 away becomes the current match, later
                                            // ones overwriting earlier ones.
                                            float delta = (float) (1.41d * Math.pow(Math.sqrt((double) ((dB * dB) + ((dA * dA) + (dJ * dJ)))), 0.63d));
                                            if (delta <= 1.0f) {
                                                bestDelta = delta;
                                                match = candidate;
                                                bestLstarDiff = lstarDiff;
                                            }
                                        }
                                        // Stops early only on an exact hit in both measures.
                                        if (bestLstarDiff == 0.0f && bestDelta == 0.0f) {
                                            break;
                                        }
                                        // Moves the J bracket toward the target using the rendered
                                        // L*, not the requested J.
                                        if (candidateLstar < targetLstar) {
                                            lowLstar = midLstar;
                                        } else {
                                            highLstar = midLstar;
                                        }
                                    }
                                    if (firstPass) {
                                        if (match != null) {
                                            defaultColor = match.toInt(viewingConditions);
                                            break lstarSearch;
                                        } else {
                                            chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                            firstPass = false;
                                        }
                                    } else if (match == null) {
                                        // No match at this chroma, so it becomes the new upper
                                        // bound.
                                        highChroma = chroma;
                                    } else {
                                        // A match keeps this candidate and raises the lower bound
                                        // to try for more chroma.
                                        bestMatch = match;
                                        lowChroma = chroma;
                                    }
                                    chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                }
                                // When no chroma level matched, CamUtils.intFromLStar is used as in the gray
                                // case.
                                if (bestMatch == null) {
                                    defaultColor = CamUtils.intFromLStar(targetLstar);
                                } else {
                                    defaultColor = bestMatch.toInt(viewingConditions);
                                }
                            }
                        }
                        // Applies the computed alpha to the possibly replaced RGB, discarding the
                        // color's own alpha byte.
                        itemColor = (alpha << 24) | (defaultColor & 16777215);
                    } else {
                        itemColor = defaultColor;
                    }
                    int length = colors.length;
                    int newCount = count + 1;
                    if (newCount > length) {
                        // Grows to 8 when count is at most 4, otherwise doubles; with the initial
                        // 20 slots the first growth happens at count 20, to 40.
                        int[] grownColors = new int[(count <= 4 ? 8 : count * 2)];
                        System.arraycopy(colors, 0, grownColors, 0, count);
                        colors = grownColors;
                    }
                    colors[count] = itemColor;
                    int length2 = stateSpecs.length;
                    if (newCount > length2) {
                        // Array.newInstance with the component type yields an int[][] of the new
                        // size.
                        int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), (count <= 4 ? 8 : count * 2));
                        System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                        stateSpecs = grownSpecs;
                    }
                    stateSpecs[count] = trimStateSet;
                    count = newCount;
                }
            }
            // Copies exactly count entries so ColorStateList gets parallel arrays of equal length;
            // a selector with no items yields empty arrays.
            int[] resultColors = new int[count];
            int[][] resultSpecs = new int[count][];
            System.arraycopy(colors, 0, resultColors, 0, count);
            System.arraycopy(stateSpecs, 0, resultSpecs, 0, count);
            return new ColorStateList(resultSpecs, resultColors);
        }
        throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    /** CAM16-UCS J*, a*, b* of the given appearance. */
    private static float[] ucs(ColorAppearance cam) {
        // Log-compresses the colorfulness field via log1p(0.0228x)/0.0228; the first element uses
        // the same J-to-J* formula as ColorAppearance.
        float mstar = (float) (Math.log1p(0.0228d * cam.colorfulness) / 0.0228d);
        double hueRad = Math.toRadians(cam.hue);
        return new float[] {(1.7f * cam.lightness) / (1.0f + (0.007f * cam.lightness)), (float) (mstar * Math.cos(hueRad)), (float) (mstar * Math.sin(hueRad))};
    }
}
