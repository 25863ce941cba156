package vault.gallery.lock.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.database.oldDB.DbFileData;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Suspend block that copies the old "dbPaths" media rows into the Files table: each row whose
 * hidden file (fileName) still exists becomes a Files row that remembers realPath as its origin.
 * Migration is then marked done, ACTION_MIGRATE is sent and the service stops.
 */
public final class MigrateDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MigrateDataService service;

    public MigrateDataTask(MigrateDataService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MigrateDataTask(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MigrateDataTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MigrateDataService service = this.service;
        FileDao fileDao = FileDatabaseClient.getInstance(service).database.getFileDao();
        SQLiteDatabase oldDb = new DbFileData(service).getReadableDatabase();
        try {
            Cursor cursor = oldDb.query("media", new String[]{"fileName", "realPath"}, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    File hidden = new File(cursor.getString(0));
                    // Rows whose hidden file is gone have nothing left to migrate.
                    if (!hidden.isFile()) {
                        continue;
                    }
                    File origin = new File(cursor.getString(1));
                    long modified = hidden.lastModified();
                    fileDao.insertFile(new Files(hidden.getName(), origin.getParent(), hidden.getParent(), typeOf(hidden.getName()), "-1", false, modified, modified, 0, false, 0L));
                }
            } finally {
                cursor.close();
            }
        } finally {
            oldDb.close();
        }
        if (service.prefs == null) {
            service.prefs = new SharePreferenceUtils(service);
        }
        service.prefs.markDataMigrated();
        service.sendBroadcast(new Intent("ACTION_MIGRATE"));
        service.stopSelf();
        return Unit.INSTANCE;
    }

    /** Files row type from the name's extension: 1 photo, 2 video, 3 music, 4 any other file. */
    public static int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        if (mime == null) {
            return 4;
        }
        if (mime.startsWith("image/")) {
            return 1;
        }
        if (mime.startsWith("video/")) {
            return 2;
        }
        return mime.startsWith("audio/") ? 3 : 4;
    }
}
