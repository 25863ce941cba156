/*
 * Holds the state the folder loaders fill: parallel lists of folder names, paths and models, a
 * LiveData that receives the finished model list, and the query settings the loaders read.
 */
package app.filetransfer;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.callbacks.ScanListener;

/**
 * ImportFolderViewModel - holds the folders found for import.
 */
public final class ImportFolderViewModel extends ViewModel {
    public ScanListener callback;

    /**
     * Entry i here matches entry i of folderModels while the loaders build them, until they sort
     * folderModels.
     */
    public final ArrayList folderPaths = new ArrayList();
    public final ArrayList folderModels = new ArrayList();

    public final MutableLiveData foldersData = new MutableLiveData();

    public final ArrayList folderNames = new ArrayList();
    public final ArrayList selectedPaths = new ArrayList();

    /**
     * Column list for the audio scan; only the file path column is read.
     */
    public final String[] projection = {"_data"};

    /**
     * The document MIME types the file scan queries, one query each.
     */
    public final String[] mimeTypes = {
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/plain",
            "application/msword",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "text/html",
            "text/csv",
            "text/vcard"
    };
}
