package vault.gallery.lock.database.file;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Row operations on the Files table; the observe methods return LiveData objects rather than direct
 * results.
 */
public interface FileDao {

    boolean existsByDriveId(String driveId);

    long insertFile(Files file);

    int updateFile(Files file);

    void deleteFile(Files file);

    int deleteFiles(List files);

    Files getFileById(long id);

    ArrayList<Files> getFilesByTypeAndPath(int type, String path);

    ArrayList<Files> getUploadedNotes();

    Files getFileNotUploaded();

    void insertAll(ArrayList files);

    int countVisibleFilesInFolder(String path);

    ArrayList<Files> getFilesInFolder(int isFakeLock, String path);

    ArrayList<Files> getFilesByTypeAndName(int type, String path);

    boolean hasVisibleFileNamed(String fileName);

    ArrayList<Files> getRecycledFiles();

    int updateDriveId(long id, String driveId);

    ArrayList<Files> getRecycledFilesExpiredBefore(long time);

    ArrayList getFilesByQuery(SupportSQLiteQuery query);

    boolean existsByNameAndPath(String previousPath, String fileName);

    LiveData observeTypeAfter(int type, long lastSyncTime);

    LiveData observeAllFiles();

    LiveData observeFilesByType(int type, int isFakeLock);

    LiveData observeFilesByPath(int type, String path);

    LiveData observeFilesByTypeAndPath(int type, String path);

    /** The row operations under the shorter names callers also use. */
    default long insert(Files file) {
        return insertFile(file);
    }

    default int update(Files file) {
        return updateFile(file);
    }

    /** Visible rows (not notes, not recycled) of one TYPE and isFakeLock. */
    default LiveData getFilesByType(int type, int isFakeLock) {
        return observeFilesByType(type, isFakeLock);
    }

    /** Recycle-bin rows of the given isFakeLock whose recycleTime is after the given time. */
    default LiveData getFilesFromTypeAfterDate(int isFakeLock, long time) {
        return observeTypeAfter(isFakeLock, time);
    }

    default void delete(Files file) {
        deleteFile(file);
    }

    final class DefaultImpls {}
}
