/*
 * Packs many unrelated orderings into one Comparator class. kind, fixed at construction, picks the
 * ordering and the element type that compare casts its arguments to, so arguments of another type
 * throw ClassCastException. The orderings cover byte arrays, media and cache library objects,
 * doubles, files by name or modification time, path strings and folder models.
 */
package app.async;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.model.ImportFolderSelectionModel;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    /**
     * Returns negative, zero or positive as any Comparator does; kind values not listed fall to
     * the default branch, which orders like kind 15.
     */
    public final int compare(Object obj, Object obj2) {
        File file;
        switch (this.kind) {
            case 0:
                byte[] left = (byte[]) obj;
                byte[] right = (byte[]) obj2;
                // Shorter arrays sort first regardless of content. Equal-length arrays are
                // compared byte by byte as signed values, so {1, 2} versus {1, 5} returns 2 - 5 =
                // -3, and a byte of -1 sorts before 1.
                if (left.length == right.length) {
                    int i = 0;
                    while (i < left.length) {
                        byte b = left[i];
                        byte b2 = right[i];
                        if (b == b2) {
                            i++;
                        } else {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return left.length - right.length;
            case 1:
                // Delegates to the library's own segment comparator.
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 2:
                // Lower priority value first, then by service location.
                int byPriority = Integer.compare(((BaseUrl) obj).priority, ((BaseUrl) obj2).priority);
                return byPriority != 0 ? byPriority : ((BaseUrl) obj).serviceLocation.compareTo(((BaseUrl) obj2).serviceLocation);
            case 3:
                // Least recently touched first; equal times fall back to the span order.
                long touched = ((CacheSpan) obj).lastTouchTimestamp - ((CacheSpan) obj2).lastTouchTimestamp;
                // The difference is reduced to its sign: timestamps 100 and 250 give -150, so -1.
                return touched == 0 ? ((CacheSpan) obj).compareTo((CacheSpan) obj2) : (touched < 0 ? -1 : 1);
            case 4:
                // Double.compare puts NaN after every number and -0.0 before 0.0.
                return Double.compare(((Double) obj).doubleValue(), ((Double) obj2).doubleValue());
            case 5:
                // Newest session id (largest name) first.
                return ((File) obj2).getName().compareTo(((File) obj).getName());
            case 6:
                // Event files by their "event" + counter prefix.
                return ((File) obj).getName().substring(0, 15).compareTo(((File) obj2).getName().substring(0, 15));
            case 7:
                // In-app messaging campaigns by priority; that library is not part of this build.
                throw new UnsupportedOperationException("in-app messaging campaigns are not available");
            case 8:
                // The arguments are swapped so the most recently modified folder comes first. If
                // obj has time 200 and obj2 has 300, compare(300, 200) is positive and obj2 goes
                // ahead. A missing file reports 0 and so sorts last. Kinds 9 to 12 repeat this
                // ordering.
                return Intrinsics.compare(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 9:
                return Intrinsics.compare(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 10:
                return Intrinsics.compare(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 11:
                return Intrinsics.compare(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 12:
                return Intrinsics.compare(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 13:
                // Compares only the last path segment, uppercased in the default locale, so
                // directories do not matter. "/a/zeta.jpg" versus "/b/Alpha.png" becomes
                // "ZETA.JPG" versus "ALPHA.PNG" and returns a positive value. In a Turkish locale,
                // i uppercases to a dotted capital, which can change the order.
                String s = (String) obj;
                String s2 = (String) obj2;
                String name = new File(s).getName();
                // Each checkNotNullExpressionValue call throws if its value is null; the string is
                // the label put in that exception's message.
                Intrinsics.checkNotNullExpressionValue(name, "File(s).name");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String upperCase = name.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                String name2 = new File(s2).getName();
                Intrinsics.checkNotNullExpressionValue(name2, "File(t1).name");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String upperCase2 = name2.toUpperCase(locale2);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                return upperCase.compareTo(upperCase2);
            case 14:
                // Newest file first, using the same swapped-argument pattern as kind 8.
                return Intrinsics.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 15:
                // Orders import folders by the last segment of their folder name, uppercased in
                // the default locale; the default branch repeats this.
                ImportFolderSelectionModel importFolderSelectionModel = (ImportFolderSelectionModel) obj;
                ImportFolderSelectionModel importFolderSelectionModel2 = (ImportFolderSelectionModel) obj2;
                String name3 = new File(importFolderSelectionModel.getFolderName()).getName();
                Intrinsics.checkNotNullExpressionValue(name3, "File(s.folderName).name");
                Locale locale3 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                String upperCase3 = name3.toUpperCase(locale3);
                Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(locale)");
                String name4 = new File(importFolderSelectionModel2.getFolderName()).getName();
                Intrinsics.checkNotNullExpressionValue(name4, "File(t1.folderName).name");
                Locale locale4 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
                String upperCase4 = name4.toUpperCase(locale4);
                Intrinsics.checkNotNullExpressionValue(upperCase4, "this as java.lang.String).toUpperCase(locale)");
                return upperCase3.compareTo(upperCase4);
            case 16:
                // Same ordering as kind 13.
                String s3 = (String) obj;
                String s4 = (String) obj2;
                String name5 = new File(s3).getName();
                Intrinsics.checkNotNullExpressionValue(name5, "File(s).name");
                Locale locale5 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale5, "getDefault()");
                String upperCase5 = name5.toUpperCase(locale5);
                Intrinsics.checkNotNullExpressionValue(upperCase5, "this as java.lang.String).toUpperCase(locale)");
                String name6 = new File(s4).getName();
                Intrinsics.checkNotNullExpressionValue(name6, "File(t1).name");
                Locale locale6 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale6, "getDefault()");
                String upperCase6 = name6.toUpperCase(locale6);
                Intrinsics.checkNotNullExpressionValue(upperCase6, "this as java.lang.String).toUpperCase(locale)");
                return upperCase5.compareTo(upperCase6);
            case 17:
                // Same name-only, uppercased ordering, applied to File objects directly.
                File file2 = (File) obj;
                file = (File) obj2;
                String name7 = file2.getName();
                Intrinsics.checkNotNullExpressionValue(name7, "s.name");
                Locale locale7 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale7, "getDefault()");
                String upperCase7 = name7.toUpperCase(locale7);
                Intrinsics.checkNotNullExpressionValue(upperCase7, "this as java.lang.String).toUpperCase(locale)");
                String name8 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name8, "t1.name");
                Locale locale8 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale8, "getDefault()");
                String upperCase8 = name8.toUpperCase(locale8);
                Intrinsics.checkNotNullExpressionValue(upperCase8, "this as java.lang.String).toUpperCase(locale)");
                return upperCase7.compareTo(upperCase8);
            default:
                // Reached by kind 18 and by any other value not listed above.
                ImportFolderSelectionModel importFolderSelectionModel3 = (ImportFolderSelectionModel) obj;
                ImportFolderSelectionModel importFolderSelectionModel4 = (ImportFolderSelectionModel) obj2;
                String name9 = new File(importFolderSelectionModel3.getFolderName()).getName();
                Intrinsics.checkNotNullExpressionValue(name9, "File(s.folderName).name");
                Locale locale9 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale9, "getDefault()");
                String upperCase9 = name9.toUpperCase(locale9);
                Intrinsics.checkNotNullExpressionValue(upperCase9, "this as java.lang.String).toUpperCase(locale)");
                String name10 = new File(importFolderSelectionModel4.getFolderName()).getName();
                Intrinsics.checkNotNullExpressionValue(name10, "File(t1.folderName).name");
                Locale locale10 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale10, "getDefault()");
                String upperCase10 = name10.toUpperCase(locale10);
                Intrinsics.checkNotNullExpressionValue(upperCase10, "this as java.lang.String).toUpperCase(locale)");
                return upperCase9.compareTo(upperCase10);
        }
    }
}
