/*
 * Handles content shared into ShareFromGalleryActivity. Index 0 reads the launching intent's
 * action and MIME type, sets mediaType to 1, 2 or 3 for image, video or audio, resolves a matching
 * destination folder from a string resource, and imports into it. ACTION_SEND goes to importMedia
 * and ACTION_SEND_MULTIPLE to importFiles. Unsupported types show a toast and close the activity.
 * Any other index simply finishes the activity.
 */
package app.callbacks2;

public final class ShareFromGalleryAction implements app.callbacks.SimpleCallback {
    /**
     * Index 0 processes the shared intent; any other value only closes the screen.
     */
    public final int index;
    public final vault.gallery.lock.activity.ShareFromGalleryActivity activity;

    public ShareFromGalleryAction(vault.gallery.lock.activity.ShareFromGalleryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        int index = this.index;
        vault.gallery.lock.activity.ShareFromGalleryActivity activity = this.activity;
        switch (index) {
            case 0:
                int defaultValue = vault.gallery.lock.activity.ShareFromGalleryActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // getIntent returns the launching intent, or the one last passed to setIntent.
                android.content.Intent intent = activity.getIntent();
                java.lang.String action = intent.getAction();
                java.lang.String type = intent.getType();
                // Both the action and a non-null type are required. Any other action, or a null
                // type, matches neither branch: nothing is imported and the activity stays open.
                if (kotlin.jvm.internal.Intrinsics.areEqual("android.intent.action.SEND", action) && type != null) {
                    // The prefix test is case-sensitive because ignoreCase is false. "image/png"
                    // matches, while "Image/PNG" falls through to the toast.
                    if (kotlin.text.StringsKt.startsWith(type, "image/", false)) {
                        activity.mediaType = 1;
                        // The return value is discarded.
                        activity.getStorageUtils();
                        android.content.Context context = activity.getContext();
                        java.lang.String defBasePath = activity.getResources().getString(vault.gallery.lock.R.string.default_folder_share_gallery_image);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defBasePath, "resources.getString(R.st…lder_share_gallery_image)");
                        // checkNotNull throws if getFolder returns null, so the import call below
                        // is never reached in that case.
                        java.io.File file = app.server.AppContextProvider.getFolder(context, defBasePath);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                        java.lang.String newPath = file.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newPath, "newPath");
                        // importMedia receives the absolute path of the destination folder.
                        activity.importMedia(newPath);
                    } else if (kotlin.text.StringsKt.startsWith(type, "video/", false)) {
                        // Video uses code 2 and the video folder resource.
                        activity.mediaType = 2;
                        activity.getStorageUtils();
                        android.content.Context context2 = activity.getContext();
                        java.lang.String defBasePath2 = activity.getResources().getString(vault.gallery.lock.R.string.default_folder_share_gallery_video);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defBasePath2, "resources.getString(R.st…lder_share_gallery_video)");
                        java.io.File file2 = app.server.AppContextProvider.getFolder(context2, defBasePath2);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file2);
                        java.lang.String newPath2 = file2.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newPath2, "newPath");
                        activity.importMedia(newPath2);
                    } else if (kotlin.text.StringsKt.startsWith(type, "audio/", false)) {
                        // Audio uses code 3 and the music folder resource.
                        activity.mediaType = 3;
                        activity.getStorageUtils();
                        android.content.Context context3 = activity.getContext();
                        java.lang.String defBasePath3 = activity.getResources().getString(vault.gallery.lock.R.string.default_folder_share_gallery_music);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defBasePath3, "resources.getString(R.st…lder_share_gallery_music)");
                        java.io.File file3 = app.server.AppContextProvider.getFolder(context3, defBasePath3);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file3);
                        java.lang.String newPath3 = file3.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newPath3, "newPath");
                        activity.importMedia(newPath3);
                    } else {
                        // Any other single type shows a long toast and closes the activity.
                        android.widget.Toast.makeText(activity.getContext(), vault.gallery.lock.R.string.file_type_not_supported, android.widget.Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual("android.intent.action.SEND_MULTIPLE", action) && type != null) {
                    if (kotlin.text.StringsKt.startsWith(type, "image/", false)) {
                        // Same code and folder as the single image case, but the import goes
                        // through importFiles.
                        activity.mediaType = 1;
                        activity.getStorageUtils();
                        android.content.Context context4 = activity.getContext();
                        java.lang.String defBasePath4 = activity.getResources().getString(vault.gallery.lock.R.string.default_folder_share_gallery_image);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defBasePath4, "resources.getString(R.st…lder_share_gallery_image)");
                        java.io.File file4 = app.server.AppContextProvider.getFolder(context4, defBasePath4);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file4);
                        java.lang.String path2 = file4.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path2, "newPath");
                        activity.importFiles(path2);
                    } else if (kotlin.text.StringsKt.startsWith(type, "video/", false)) {
                        // Video batch: code 2 and the video folder.
                        activity.mediaType = 2;
                        activity.getStorageUtils();
                        android.content.Context context5 = activity.getContext();
                        java.lang.String str = activity.getResources().getString(vault.gallery.lock.R.string.default_folder_share_gallery_video);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.st…lder_share_gallery_video)");
                        java.io.File file5 = app.server.AppContextProvider.getFolder(context5, str);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file5);
                        java.lang.String path3 = file5.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path3, "newPath");
                        activity.importFiles(path3);
                    } else if (kotlin.text.StringsKt.startsWith(type, "audio/", false)) {
                        // Audio batch: code 3 and the music folder.
                        activity.mediaType = 3;
                        activity.getStorageUtils();
                        android.content.Context context6 = activity.getContext();
                        java.lang.String str2 = activity.getResources().getString(vault.gallery.lock.R.string.default_folder_share_gallery_music);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "resources.getString(R.st…lder_share_gallery_music)");
                        java.io.File file6 = app.server.AppContextProvider.getFolder(context6, str2);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file6);
                        java.lang.String path4 = file6.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path4, "newPath");
                        activity.importFiles(path4);
                    } else {
                        // Unmatched batch types get their own message string, then the activity
                        // closes.
                        android.widget.Toast.makeText(activity.getContext(), vault.gallery.lock.R.string.mutliple_different_type_file, android.widget.Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
                // After an import call the activity is not finished here; only the unsupported
                // branches close it.
                return;
            default:
                int defaultValue2 = vault.gallery.lock.activity.ShareFromGalleryActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Index 1 and above only close the activity.
                activity.finish();
                return;
        }
    }
}
