package app.async;

import b3.w_2;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.model.ImportFolderSelectionModel;

/**
 * One comparator class; kind chooses the ordering, and several kinds share identical logic.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    public final int compare(Object obj, Object obj2) {
        File file;
        switch (this.kind) {
            case 0:
                // Shorter arrays sort first; equal lengths compare byte by byte as signed values.
                // E.g. {1,2} precedes {1,2,3}, and {0x7F} sorts after {(byte)0x80} because 0x80 is
                // -128.
                byte[] left = (byte[]) obj;
                byte[] right = (byte[]) obj2;
                if (left.length == right.length) {
                    int i = 0;
                    while (i < left.length) {
                        byte b = left[i];
                        byte b2 = right[i];
                        if (b == b2) {
                            i++;
                        } else {
                            // Subtracting two bytes stays within int range, so this cannot
                            // overflow.
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return left.length - right.length;
            case 1:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 2:
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            case 3:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 4:
                // Double.compare places NaN after every other value and -0.0 before 0.0.
                return Double.compare(((Double) obj).doubleValue(), ((Double) obj2).doubleValue());
            case 5:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 6:
                return CrashlyticsReportPersistence.a((File) obj, (File) obj2);
            case 7:
                return InAppMessageStreamManager.q((CampaignProto.ThickContent) obj, (CampaignProto.ThickContent) obj2);
            case 8:
                // obj2's timestamp is passed first, reversing the argument order. Kinds 8 to 12
                // are identical.
                return w_2.o(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 9:
                return w_2.o(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 10:
                return w_2.o(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 11:
                return w_2.o(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 12:
                return w_2.o(((FolderModel) obj2).getFile().lastModified(), ((FolderModel) obj).getFile().lastModified());
            case 13:
                // Compares only the last path segment, upper-cased in the default locale, so
                // directories are ignored. E.g. "/b/Alpha.png" sorts before "/a/zeta.jpg" because
                // "ALPHA.PNG" < "ZETA.JPG".
                String s = (String) obj;
                String s2 = (String) obj2;
                String name = new File(s).getName();
                w_2.j(name, "File(s).name");
                // Ordering depends on the device locale; in Turkish, "i" upper-cases to a dotted
                // capital.
                Locale locale = Locale.getDefault();
                w_2.j(locale, "getDefault()");
                String upperCase = name.toUpperCase(locale);
                w_2.j(upperCase, "this as java.lang.String).toUpperCase(locale)");
                String name2 = new File(s2).getName();
                w_2.j(name2, "File(t1).name");
                Locale locale2 = Locale.getDefault();
                w_2.j(locale2, "getDefault()");
                String upperCase2 = name2.toUpperCase(locale2);
                w_2.j(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                // compareTo orders by UTF-16 code units, not by language collation.
                return upperCase.compareTo(upperCase2);
            case 14:
                // Same reversed timestamp order as kinds 8 to 12, on plain Files.
                return w_2.o(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 15:
                ImportFolderSelectionModel importFolderSelectionModel = (ImportFolderSelectionModel) obj;
                ImportFolderSelectionModel importFolderSelectionModel2 = (ImportFolderSelectionModel) obj2;
                // Folder names compared by last segment, case-insensitively; identical to the
                // default branch.
                String name3 = new File(importFolderSelectionModel.getFolderName()).getName();
                w_2.j(name3, "File(s.folderName).name");
                Locale locale3 = Locale.getDefault();
                w_2.j(locale3, "getDefault()");
                String upperCase3 = name3.toUpperCase(locale3);
                w_2.j(upperCase3, "this as java.lang.String).toUpperCase(locale)");
                String name4 = new File(importFolderSelectionModel2.getFolderName()).getName();
                w_2.j(name4, "File(t1.folderName).name");
                Locale locale4 = Locale.getDefault();
                w_2.j(locale4, "getDefault()");
                String upperCase4 = name4.toUpperCase(locale4);
                w_2.j(upperCase4, "this as java.lang.String).toUpperCase(locale)");
                return upperCase3.compareTo(upperCase4);
            case 16:
                // Kind 16 repeats kind 13 exactly.
                String s3 = (String) obj;
                String s4 = (String) obj2;
                String name5 = new File(s3).getName();
                w_2.j(name5, "File(s).name");
                Locale locale5 = Locale.getDefault();
                w_2.j(locale5, "getDefault()");
                String upperCase5 = name5.toUpperCase(locale5);
                w_2.j(upperCase5, "this as java.lang.String).toUpperCase(locale)");
                String name6 = new File(s4).getName();
                w_2.j(name6, "File(t1).name");
                Locale locale6 = Locale.getDefault();
                w_2.j(locale6, "getDefault()");
                String upperCase6 = name6.toUpperCase(locale6);
                w_2.j(upperCase6, "this as java.lang.String).toUpperCase(locale)");
                return upperCase5.compareTo(upperCase6);
            case 17:
                File file2 = (File) obj;
                file = (File) obj2;
                // Already Files, so names come straight from getName with the same
                // case-insensitive rule.
                String name7 = file2.getName();
                w_2.j(name7, "s.name");
                Locale locale7 = Locale.getDefault();
                w_2.j(locale7, "getDefault()");
                String upperCase7 = name7.toUpperCase(locale7);
                w_2.j(upperCase7, "this as java.lang.String).toUpperCase(locale)");
                String name8 = file.getName();
                w_2.j(name8, "t1.name");
                Locale locale8 = Locale.getDefault();
                w_2.j(locale8, "getDefault()");
                String upperCase8 = name8.toUpperCase(locale8);
                w_2.j(upperCase8, "this as java.lang.String).toUpperCase(locale)");
                return upperCase7.compareTo(upperCase8);
            default:
                // Any kind not listed lands here, including negative values and 18 or above.
                ImportFolderSelectionModel importFolderSelectionModel3 = (ImportFolderSelectionModel) obj;
                ImportFolderSelectionModel importFolderSelectionModel4 = (ImportFolderSelectionModel) obj2;
                String name9 = new File(importFolderSelectionModel3.getFolderName()).getName();
                w_2.j(name9, "File(s.folderName).name");
                Locale locale9 = Locale.getDefault();
                w_2.j(locale9, "getDefault()");
                String upperCase9 = name9.toUpperCase(locale9);
                w_2.j(upperCase9, "this as java.lang.String).toUpperCase(locale)");
                String name10 = new File(importFolderSelectionModel4.getFolderName()).getName();
                w_2.j(name10, "File(t1.folderName).name");
                Locale locale10 = Locale.getDefault();
                w_2.j(locale10, "getDefault()");
                String upperCase10 = name10.toUpperCase(locale10);
                w_2.j(upperCase10, "this as java.lang.String).toUpperCase(locale)");
                return upperCase9.compareTo(upperCase10);
        }
    }
}
