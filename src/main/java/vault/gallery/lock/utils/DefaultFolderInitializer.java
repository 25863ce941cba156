/*
 * Creates the app's fixed set of folders as a coroutine body, calling
 * AppContextProvider.createFolder once for each folder name read from string resources. The caller
 * builds it with the application. create makes a copy bound to a new continuation, and invoke runs
 * invokeSuspend once on that copy. invokeSuspend makes fourteen folders in order: image, video,
 * music and file folders, each group with its fake folder, then the note root and the recycle bin
 * root. Before every folder it checks that application.dependencies is set and throws if it is
 * not. Nothing suspends, so the whole run finishes inside one invokeSuspend call.
 */
package vault.gallery.lock.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.server.AppContextProvider;

import kotlin.ResultKt;

import vault.gallery.lock.R;

public final class DefaultFolderInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the resources for the folder names, the dependencies field checked before each
     * folder, and the context passed to createFolder.
     */
    public final MyApplication application;

    /**
     * Arity 2 matches the Function2 this class implements, and the continuation is handed on to
     * SuspendLambda.
     */
    public DefaultFolderInitializer(MyApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the given continuation. Only the application is
        // carried over, and obj is ignored.
        return new DefaultFolderInitializer(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument goes to create and is then unused. invokeSuspend's return value is
        // dropped and Unit is returned, which is also the value invokeSuspend returns when it
        // completes.
        DefaultFolderInitializer initializer = (DefaultFolderInitializer) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, so a failed resume stops before any
        // folder is made.
        ResultKt.throwOnFailure(obj);
        // A null dependencies field throws the uninitialized-property exception labelled
        // storageUtils. The same check runs before every folder, so folders made before a failing
        // check stay in place.
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            // throwUninitializedPropertyAccessException always throws, so this line is not
            // reached.
            throw null;
        }
        // Folder names come from resources resolved for the current configuration, so the names
        // created can differ with the device locale.
        String string = this.application.getResources().getString(R.string.default_folder_image_1);
        // The check throws before createFolder can receive a null name.
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…g.default_folder_image_1)");
        // If createFolder throws, the exception leaves invokeSuspend and none of the later folders
        // are created.
        AppContextProvider.createFolder(this.application, string);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string2 = this.application.getResources().getString(R.string.default_folder_image_2);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…g.default_folder_image_2)");
        AppContextProvider.createFolder(this.application, string2);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        // Each media type gets a fake folder alongside its two defaults: images here, then videos,
        // music and files below.
        String string3 = this.application.getResources().getString(R.string.fake_folder_image_1);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.fake_folder_image_1)");
        AppContextProvider.createFolder(this.application, string3);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string4 = this.application.getResources().getString(R.string.default_folder_video_1);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…g.default_folder_video_1)");
        AppContextProvider.createFolder(this.application, string4);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string5 = this.application.getResources().getString(R.string.default_folder_video_2);
        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st…g.default_folder_video_2)");
        AppContextProvider.createFolder(this.application, string5);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string6 = this.application.getResources().getString(R.string.fake_folder_video_1);
        Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.string.fake_folder_video_1)");
        AppContextProvider.createFolder(this.application, string6);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string7 = this.application.getResources().getString(R.string.default_folder_music_1);
        Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.st…g.default_folder_music_1)");
        AppContextProvider.createFolder(this.application, string7);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string8 = this.application.getResources().getString(R.string.default_folder_music_2);
        Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.st…g.default_folder_music_2)");
        AppContextProvider.createFolder(this.application, string8);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string9 = this.application.getResources().getString(R.string.fake_folder_music_1);
        Intrinsics.checkNotNullExpressionValue(string9, "resources.getString(R.string.fake_folder_music_1)");
        AppContextProvider.createFolder(this.application, string9);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string10 = this.application.getResources().getString(R.string.default_folder_file_1);
        Intrinsics.checkNotNullExpressionValue(string10, "resources.getString(R.st…ng.default_folder_file_1)");
        AppContextProvider.createFolder(this.application, string10);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string11 = this.application.getResources().getString(R.string.default_folder_file_2);
        Intrinsics.checkNotNullExpressionValue(string11, "resources.getString(R.st…ng.default_folder_file_2)");
        AppContextProvider.createFolder(this.application, string11);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string12 = this.application.getResources().getString(R.string.fake_folder_file_1);
        Intrinsics.checkNotNullExpressionValue(string12, "resources.getString(R.string.fake_folder_file_1)");
        AppContextProvider.createFolder(this.application, string12);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        // The last two folders belong to no media group: the note root and the recycle bin root.
        String string13 = this.application.getResources().getString(R.string.root_note_folder);
        Intrinsics.checkNotNullExpressionValue(string13, "resources.getString(R.string.root_note_folder)");
        AppContextProvider.createFolder(this.application, string13);
        if (this.application.dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageUtils");
            throw null;
        }
        String string14 = this.application.getResources().getString(R.string.root_recyclebin_folder);
        Intrinsics.checkNotNullExpressionValue(string14, "resources.getString(R.st…g.root_recyclebin_folder)");
        AppContextProvider.createFolder(this.application, string14);
        // Returning Unit marks the coroutine as complete.
        return Unit.INSTANCE;
    }
}
