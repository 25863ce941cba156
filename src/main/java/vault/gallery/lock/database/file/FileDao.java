package vault.gallery.lock.database.file;

import java.util.ArrayList;
import java.util.List;

import q1.g0_2;

/**
 * Row operations on the Files table; the observe methods return g0_2 objects rather than direct
 * results.
 */
public interface FileDao {

    boolean existsByDriveId(String driveId);

    long insertFile(Files file);

    int updateFile(Files file);

    void deleteFile(Files file);

    int deleteFiles(List files);

    Files getFileById(long id);

    ArrayList getFilesByTypeAndPath(int type, String path);

    ArrayList getAllFiles();

    Files getLatestFile();

    void insertAll(ArrayList files);

    int deleteByDriveId(String driveId);

    ArrayList getFilesByTypeAndDrive(int type, String driveId);

    ArrayList getFilesByTypeAndName(int type, String path);

    boolean hasRecycledFile(String driveId);

    ArrayList getRecycledFiles();

    int countByDateAndPath(long creationTime, String path);

    ArrayList getFilesModifiedSince(long lastSyncTime);

    ArrayList getFilesByRawQuery(u1.a query);

    boolean existsByNameAndPath(String previousPath, String fileName);

    g0_2 observeTypeAfter(int type, long lastSyncTime);

    g0_2 observeFileCounts();

    g0_2 observeFiles(int type, int value);

    g0_2 observeFilesByPath(int type, String path);

    g0_2 observeFilesByTypeAndPath(int type, String path);

    final class DefaultImpls {}
}
