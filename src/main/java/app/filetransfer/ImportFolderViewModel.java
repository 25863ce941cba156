package app.filetransfer;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ScanListener;

/**
 * ImportFolderViewModel - holds the folders found for import.
 */
public final class ImportFolderViewModel extends ViewModel {
    public ScanListener callback;

    /**
     * The loaders fill these three lists in step, one entry per folder at the same index. Nothing
     * here clears them between runs.
     */
    public final ArrayList folderPaths = new ArrayList();
    public final ArrayList folderModels = new ArrayList();

    public final androidx.lifecycle.g0_2 foldersData = new androidx.lifecycle.g0_2();

    public final ArrayList folderNames = new ArrayList();
    public final ArrayList selectedPaths = new ArrayList();

    /**
     * Only the file path column is queried.
     */
    public final String[] projection = {"_data"};
}
