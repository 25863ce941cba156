package io.netty.handler.codec.http.multipart;

import android.content.Context;

import io.netty.handler.codec.http.HttpContent;
import io.netty.handler.codec.http.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.server.Companions;
import org.apache.commons.io.FilenameUtils;

import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;

/**
 * Multipart decoder for the transfer page's uploads: each uploaded file is written into the chosen
 * vault folder and recorded in the Files table with the chosen media type.
 */
public final class CustomPostMultipartRequestDecoder extends HttpPostMultipartRequestDecoder {
    public String destinationFolder;
    public int mediaType;

    public CustomPostMultipartRequestDecoder(HttpDataFactory factory, HttpRequest request, Charset charset) {
        super(factory, request, charset);
    }

    public final void setDestinationFolderAndType(String folder, int type) {
        this.destinationFolder = folder;
        this.mediaType = type;
    }

    @Override
    public final CustomPostMultipartRequestDecoder offer(HttpContent content) {
        super.offer(content);
        try {
            while (hasNext()) {
                InterfaceHttpData data = next();
                if (data instanceof FileUpload && ((FileUpload) data).isCompleted()) {
                    saveUpload((FileUpload) data);
                }
            }
        } catch (HttpPostRequestDecoder.EndOfDataDecoderException ignored) {
            // every part received so far has been handled
        }
        return this;
    }

    private void saveUpload(FileUpload upload) {
        Context context = Companions.getAppContext();
        File folder = new File(destinationFolder);
        folder.mkdirs();
        FileDao fileDao = FileDatabaseClient.getInstance(context).database.getFileDao();
        String name = new File(upload.getFilename()).getName();
        // A name the vault already knows gets the time appended, as the app's imports do, so each
        // upload keeps its own file and row.
        if (fileDao.hasVisibleFileNamed(name) || new File(folder, name).exists()) {
            name = FilenameUtils.getBaseName(name) + "_" + System.currentTimeMillis() + "." + FilenameUtils.getExtension(name);
        }
        File target = new File(folder, name);
        try {
            upload.renameTo(target);
        } catch (IOException e) {
            return;
        }
        long now = System.currentTimeMillis();
        Files row = new Files(target.getName(), FileUtils.INSTANCE.getPersonalDirectory(), folder.getPath(), mediaType, "-1", false, now, now, 0, false, 0L);
        fileDao.insertFile(row);
    }
}
