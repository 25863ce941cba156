/*
 * Serves an HTTP interface over Netty. POST calls log in with a one-time code, list folders, list
 * files or delete a file. GET calls return a thumbnail image, stream a file with optional byte
 * ranges, or serve static pages from the app's web assets. channelRead0 routes on method and path,
 * checks the shared token through isAuthorized before any data call, and looks files up in the
 * app's file database. Most replies close the connection once flushed; downloads hand their body
 * to ChunkedFileWriteListener.
 */
package app.server;

import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.gson.Gson;

import app.callbacks2.SwitchingRunnable;
import app.sort.FolderComparator;
import app.sync.SyncScheduler;
import app.thumbnail.ThumbnailModel;
import app.util.AbstractMessageStream;

import com.bumptech.glide.Glide;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.DefaultHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.LastHttpContent;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.stream.ChunkedStream;
import io.netty.util.CharsetUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.MyApplication;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * The base class releases each aggregated request after channelRead0 returns, so its content is
 * read only inside that call.
 */
public final class HttpRequestHandler extends SimpleChannelInboundHandler<FullHttpRequest> {
    /**
     * Secret the client must send on every call except login; it is handed out as accessToken
     * after a correct one-time code.
     */
    public final String token;
    public final SharePreferenceUtils preferences;

    public HttpRequestHandler(String token, SharePreferenceUtils preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.token = token;
        this.preferences = preferences;
    }

    /**
     * Login is exempt only when the whole URI, query string included, is exactly /checkLogin, so
     * /checkLogin?x=1 still needs a token. POST carries the token in a Token header and other
     * methods in a Token query parameter; a missing parameter makes checkNotNull throw, and Netty
     * hands that to exceptionCaught.
     */
    public final boolean isAuthorized(FullHttpRequest fullHttpRequest) {
        if (Intrinsics.areEqual("/checkLogin", fullHttpRequest.uri())) {
            return true;
        }
        CharSequence requestToken;
        if (Intrinsics.areEqual(fullHttpRequest.method(), HttpMethod.POST)) {
            requestToken = fullHttpRequest.headers().get("Token");
        } else {
            List<String> list = new QueryStringDecoder(fullHttpRequest.uri()).parameters().get("Token");
            Intrinsics.checkNotNull(list);
            requestToken = (CharSequence) CollectionsKt.first(list);
        }
        boolean authorized = Intrinsics.areEqual(requestToken, this.token);
        if (!authorized) {
            Timber.d("Invalid login");
        }
        return authorized;
    }

    /**
     * Status 200 with a UTF-8 JSON body and no Content-Length, so closing the channel after the
     * flush is what ends the body for the client.
     */
    public static void sendJsonResponse(ChannelHandlerContext channelHandlerContext, String message) {
        Timber.d("Write message");
        DefaultFullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.copiedBuffer(message, CharsetUtil.UTF_8));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=UTF-8");
        channelHandlerContext.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    /**
     * Empty 401 and a close after the flush; every caller stops there, so no data goes out for an
     * unauthorized call.
     */
    public static void sendUnauthorized(ChannelHandlerContext channelHandlerContext) {
        Timber.d("Redirect user to login page");
        channelHandlerContext.writeAndFlush(new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.UNAUTHORIZED)).addListener(ChannelFutureListener.CLOSE);
    }

    @Override // io.netty.channel.SimpleChannelInboundHandler
    public final boolean acceptInboundMessage(Object obj) throws Exception {
        if ((obj instanceof HttpRequest) && Intrinsics.areEqual(((HttpRequest) obj).uri(), "/events")) {
            return false;
        }
        return super.acceptInboundMessage(obj);
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext channelHandlerContext, Throwable cause) throws Exception {
        Intrinsics.checkNotNullParameter(channelHandlerContext, "ctx");
        Intrinsics.checkNotNullParameter(cause, "cause");
        super.exceptionCaught(channelHandlerContext, cause);
        Timber.d("====== Error ====== %s", cause.getMessage());
        channelHandlerContext.close();
    }

    @Override // io.netty.channel.SimpleChannelInboundHandler
    public final void channelRead0(ChannelHandlerContext channelHandlerContext, FullHttpRequest fullHttpRequest) throws IOException, URISyntaxException, JSONException {
        Intrinsics.checkNotNullParameter(channelHandlerContext, "ctx");
        Intrinsics.checkNotNullParameter(fullHttpRequest, "request");
        // new URI throws URISyntaxException on a malformed target; routing uses only the decoded
        // path, so query strings never change the branch.
        URI uri = new URI(fullHttpRequest.uri());
        String path = uri.getPath();
        Timber.Forest logger = Timber.Forest;
        logger.d("Method -> %s , Request path -> %s", fullHttpRequest.method(), path);
        // Every POST, login included, passes isAuthorized first; login normally gets through by
        // the exact-URI exemption.
        if (fullHttpRequest.method() == HttpMethod.POST) {
            if (!isAuthorized(fullHttpRequest)) {
                sendUnauthorized(channelHandlerContext);
            } else if (Intrinsics.areEqual("/checkLogin", path)) {
                logger.d("Logging to user...");
                String requestedPassword = new JSONObject(fullHttpRequest.content().toString(Charset.defaultCharset())).optString("password");
                logger.d("Checking requested password");
                // Throws when no one-time code is set, so the call ends in exceptionCaught rather
                // than a Wrong password reply.
                Intrinsics.checkNotNull(AbstractMessageStream.otpCode);
                boolean passwordMatches = Intrinsics.areEqual(requestedPassword, AbstractMessageStream.otpCode);
                JSONObject result = new JSONObject();
                // Example: sending 4821 while the stored code is 4821 gives accessToken, isSuccess
                // true and message Success; any other value gives isSuccess false, Wrong password
                // and no accessToken.
                if (passwordMatches) {
                    result.put("accessToken", this.token);
                }
                result.put("isSuccess", passwordMatches);
                result.put("message", passwordMatches ? "Success" : "Wrong password");
                String string = result.toString();
                Intrinsics.checkNotNullExpressionValue(string, "JSONObject().apply {\n   …rd\")\n        }.toString()");
                sendJsonResponse(channelHandlerContext, string);
                // The connected notice starts only after the reply is queued, on the main
                // dispatcher where its toast can show.
                if (passwordMatches) {
                    AbstractMessageStream.launchCoroutine(GlobalScope.INSTANCE, Dispatchers.getMain(), new ConnectedNotifier(null), 2);
                }
            } else if (Intrinsics.areEqual("/folderList", path)) {
                logger.d("Sending folders...");
                // getInt throws JSONException when mediaType is missing or not numeric.
                int mediaType = new JSONObject(fullHttpRequest.content().toString(Charset.defaultCharset())).getInt("mediaType");
                logger.d("MediaType -> %s", Integer.valueOf(mediaType));
                MyApplication application = AppContextProvider.getApplication();
                // 1 picks the image root, 2 video, 3 music, 4 files, and any other value, such as
                // 0 or 7, the notes root.
                String folderName = application.getString(mediaType != 1 ? mediaType != 2 ? mediaType != 3 ? mediaType != 4 ? R.string.root_note_folder : R.string.root_file_folder : R.string.root_music_folder : R.string.root_video_folder : R.string.root_image_folder);
                Intrinsics.checkNotNullExpressionValue(folderName, "context.getString(\n     …r\n            }\n        )");
                FileDao fileDao = FileDatabaseClient.getInstance(application).database.getFileDao();
                // listFiles returns null when the folder is missing or not a directory, which
                // yields an empty list and the reply [].
                File[] folderFiles = new File(application.getFilesDir(), folderName).listFiles();
                List folders = folderFiles != null ? ArraysKt.toMutableList(folderFiles) : new ArrayList();
                Collections.sort(folders, FolderComparator.INSTANCE);
                JSONArray array = new JSONArray();
                Iterator it = folders.iterator();
                while (it.hasNext()) {
                    File folder = (File) it.next();
                    JSONObject folderJson = new JSONObject();
                    folderJson.put("name", folder.getName());
                    folderJson.put("path", folder.getPath());
                    String folderPath = folder.getPath();
                    Intrinsics.checkNotNullExpressionValue(folderPath, "folder.path");
                    // Each entry costs one DAO count query, looked up by the folder's path string.
                    folderJson.put("count", fileDao.countVisibleFilesInFolder(folderPath));
                    array.put(folderJson);
                }
                String arrayJson = array.toString();
                Intrinsics.checkNotNullExpressionValue(arrayJson, "array.toString()");
                sendJsonResponse(channelHandlerContext, arrayJson);
            } else if (Intrinsics.areEqual("/fileList", path)) {
                logger.d("Sending files by folder path...");
                JSONObject body = new JSONObject(fullHttpRequest.content().toString(Charset.defaultCharset()));
                // A missing folderPath becomes an empty string and takes the media-type branch
                // below.
                String folderPath = body.optString("folderPath");
                int mediaType = body.getInt("mediaType");
                logger.d("(Folder path, mediaType) -> (%s, %s)", folderPath, Integer.valueOf(mediaType));
                MyApplication application = AppContextProvider.getApplication();
                // SortMode defaults to 1: 1 newest date first, 2 oldest date first, 3 name
                // descending, anything else such as 4 name ascending.
                int sortMode = PreferenceManager.getDefaultSharedPreferences(application).getInt("SortMode", 1);
                String order = (sortMode == 1 || sortMode == 3) ? "DESC" : "ASC";
                String sortColumn = (sortMode == 1 || sortMode == 2) ? "date_created" : "FILE_NAME";
                FileDao fileDao = FileDatabaseClient.getInstance(application).database.getFileDao();
                boolean folderPathBlank = true;
                if (folderPath != null && !StringsKt.isBlank(folderPath)) {
                    folderPathBlank = false;
                }
                List list;
                // A blank folderPath or the literal text null lists every file of the media type;
                // any other value lists one folder by NEW_PATH.
                if (folderPathBlank || Intrinsics.areEqual(folderPath, "null")) {
                    StringBuilder sb = new StringBuilder();
                    // Column and direction come only from the fixed strings above and are
                    // concatenated; the media type goes in as a bound ? argument. Rows flagged
                    // fake-lock, recycled or noteType 1 are skipped.
                    sb.append("SELECT id, FILE_NAME as name FROM Files WHERE TYPE=? AND isFakeLock=0 AND noteType!=1 AND isFromRecycle=0 ORDER BY ");
                    sb.append(sortColumn);
                    sb.append(" ");
                    sb.append(order);
                    list = fileDao.getFilesByQuery(new SimpleSQLiteQuery(sb.toString(), new Integer[]{Integer.valueOf(mediaType)}));
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("SELECT id, FILE_NAME as name FROM Files WHERE NEW_PATH=? AND isFakeLock=0 AND isFromRecycle=0 AND noteType!=1 ORDER BY ");
                    sb2.append(sortColumn);
                    sb2.append(" ");
                    sb2.append(order);
                    // This query ignores mediaType and matches NEW_PATH exactly as text against
                    // the bound folderPath.
                    list = fileDao.getFilesByQuery(new SimpleSQLiteQuery(sb2.toString(), new String[]{folderPath}));
                }
                logger.d("files -> %s", Integer.valueOf(list.size()));
                // The SQL aliases its columns to id and name, and Gson writes the returned list as
                // a JSON array.
                String json = new Gson().toJson(list);
                Intrinsics.checkNotNullExpressionValue(json, "json");
                sendJsonResponse(channelHandlerContext, json);
            } else if (Intrinsics.areEqual("/delete", path)) {
                logger.d("Deleting file by id...");
                // Stays false unless the row is removed and the sync scheduled; any exception
                // before that, such as a body without fileId or a failing lookup, yields the reply
                // File not found.
                boolean deleted = false;
                try {
                    long fileId = new JSONObject(fullHttpRequest.content().toString(Charset.defaultCharset())).getLong("fileId");
                    MyApplication application = AppContextProvider.getApplication();
                    FileDao fileDao = FileDatabaseClient.getInstance(application).database.getFileDao();
                    Files fileById = fileDao.getFileById(fileId);
                    File file = new File(fileById.getNewPath(), fileById.getFileName());
                    try {
                        // Directories go through deleteRecursively and regular files through the
                        // delete below; exceptions from both are swallowed so the row is still
                        // removed.
                        if (file.isDirectory()) {
                            FilesKt.deleteRecursively(file);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        file.delete();
                    } catch (Exception ignored) {
                    }
                    // The database row goes only after the disk step, and the sync is scheduled
                    // only once the row is gone.
                    fileDao.deleteFile(fileById);
                    SyncScheduler.scheduleSync(false, application, this.preferences);
                    deleted = true;
                } catch (Exception ignored) {
                }
                String message = deleted ? "File deleted successfully" : "File not found";
                JSONObject result = new JSONObject();
                result.put("isSuccess", deleted);
                result.put("message", message);
                String string = result.toString();
                Intrinsics.checkNotNullExpressionValue(string, "JSONObject().apply {\n   …age)\n        }.toString()");
                sendJsonResponse(channelHandlerContext, string);
            } else {
                channelHandlerContext.writeAndFlush(new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.BAD_REQUEST, Unpooled.copiedBuffer("Invalid Request", CharsetUtil.UTF_8))).addListener(ChannelFutureListener.CLOSE);
            }
        } else if (Intrinsics.areEqual(fullHttpRequest.method(), HttpMethod.GET)) {
            Intrinsics.checkNotNullExpressionValue(path, "path");
            // Prefix match, so /filePlaceholder/anything also lands here; the id comes from the
            // thumbId query parameter, not the path.
            if (StringsKt.startsWith(path, "/filePlaceholder", false)) {
                if (!isAuthorized(fullHttpRequest)) {
                    sendUnauthorized(channelHandlerContext);
                    return;
                }
                logger.d("Sending file placeholder to user...");
                // A missing thumbId throws at checkNotNull and a non-numeric one at parseLong,
                // each ending in exceptionCaught.
                List thumbIds = new QueryStringDecoder(fullHttpRequest.uri()).parameters().get("thumbId");
                Intrinsics.checkNotNull(thumbIds);
                Object thumbId = CollectionsKt.first(thumbIds);
                Intrinsics.checkNotNullExpressionValue(thumbId, "params[\"thumbId\"]!!.first()");
                long fileId = Long.parseLong((String) thumbId);
                MyApplication application = AppContextProvider.getApplication();
                Files fileById = FileDatabaseClient.getInstance(application).database.getFileDao().getFileById(fileId);
                String filePath = fileById.getNewPath() + "/" + fileById.getFileName();
                logger.d("Sending placeholder for path -> %s", filePath);
                File placeholder;
                // submit().get() blocks the calling thread until Glide has the thumbnail file
                // ready.
                try {
                    // downloadOnly: the thumbnail loader's data is local, which asFile() neither caches nor
                    // decodes into a File; downloadOnly writes it to Glide's disk cache and gives that file.
                    placeholder = Glide.with(application).downloadOnly().load(new ThumbnailModel(filePath, fileById.getType())).submit().get();
                } catch (Exception e) {
                    // Any Glide failure gets a 404 with no body, then the connection closes.
                    channelHandlerContext.writeAndFlush(new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_FOUND)).addListener(ChannelFutureListener.CLOSE);
                    return;
                }
                // Writing the cached file is queued as a SwitchingRunnable task on the channel's
                // own event loop.
                channelHandlerContext.channel().eventLoop().execute(new SwitchingRunnable(4, channelHandlerContext, placeholder));
            } else if (StringsKt.startsWith(path, "/download", false)) {
                // Needs the Token query parameter; fileId fails the same ways as thumbId when
                // missing or non-numeric.
                if (isAuthorized(fullHttpRequest)) {
                    logger.d("Sending file content to user...");
                    List fileIds = new QueryStringDecoder(fullHttpRequest.uri()).parameters().get("fileId");
                    Intrinsics.checkNotNull(fileIds);
                    Object fileIdParam = CollectionsKt.first(fileIds);
                    Intrinsics.checkNotNullExpressionValue(fileIdParam, "params[\"fileId\"]!!.first()");
                    long fileId = Long.parseLong((String) fileIdParam);
                    MyApplication application = AppContextProvider.getApplication();
                    Files fileById = FileDatabaseClient.getInstance(application).database.getFileDao().getFileById(fileId);
                    File file = new File(fileById.getNewPath(), fileById.getFileName());
                    // Opened before any header is written, so a missing file throws into
                    // exceptionCaught instead of starting a 200 reply.
                    RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
                    long length = file.length();
                    String contentDisposition = "attachment; filename=\"" + fileById.getFileName() + "\"";
                    DefaultHttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
                    long end = length - 1;
                    long start = 0;
                    CharSequence range = fullHttpRequest.headers().get(HttpHeaderNames.RANGE);
                    if (range != null) {
                        // For a 1000-byte file, bytes=100-199 splits into 100 and 199, giving
                        // status 206, Content-Range bytes 100-199/1000 and Content-Length 100.
                        // bytes=500- leaves the second part empty, so end stays 999 and 500 bytes
                        // go out; with no Range header all 1000 go out with 200.
                        List rangeParts = StringsKt.split(StringsKt.replace(range.toString(), "bytes=", "", false), new String[]{"-"}, false, 0);
                        start = Long.parseLong((String) rangeParts.get(0));
                        if (rangeParts.size() > 1 && ((String) rangeParts.get(1)).length() > 0) {
                            end = Long.parseLong((String) rangeParts.get(1));
                        }
                        response.setStatus(HttpResponseStatus.PARTIAL_CONTENT);
                        response.headers().set(HttpHeaderNames.CONTENT_RANGE, "bytes " + start + "-" + end + "/" + length);
                    }
                    response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/octet-stream");
                    response.headers().set(HttpHeaderNames.CONTENT_LENGTH, String.valueOf((end - start) + 1));
                    response.headers().set(HttpHeaderNames.CONTENT_DISPOSITION, contentDisposition);
                    // Must come before the header write, because ChunkedFileWriteListener starts
                    // its ChunkedFile at the current file pointer and sends exactly end - start +
                    // 1 bytes.
                    randomAccessFile.seek(start);
                    // Only the header is flushed here; the body follows from the listener once
                    // this write succeeds.
                    channelHandlerContext.writeAndFlush(response).addListener(new ChunkedFileWriteListener(channelHandlerContext, randomAccessFile, (end - start) + 1));
                } else {
                    sendUnauthorized(channelHandlerContext);
                }
            } else {
                try {
                    String assetPath;
                    if (Intrinsics.areEqual(fullHttpRequest.uri(), "/")) {
                        assetPath = "web/index.html";
                    } else {
                        assetPath = "web" + fullHttpRequest.uri();
                    }
                    String mimeType;
                    try {
                        // Looked up by extension, e.g. html gives text/html; an unknown extension
                        // or a lookup error leaves it null and omits Content-Type.
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(new File(assetPath)));
                    } catch (Exception ignored) {
                        mimeType = null;
                    }
                    logger.d("mime -> %s", mimeType);
                    DefaultHttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
                    if (mimeType != null) {
                        response.headers().add(HttpHeaderNames.CONTENT_TYPE, mimeType);
                    }
                    MyApplication application = AppContextProvider.getApplication();
                    // Opened before anything is written, so a missing asset still gets a clean 400
                    // from the catch below.
                    InputStream inputStream = application.getAssets().open(assetPath);
                    Intrinsics.checkNotNullExpressionValue(inputStream, "MyApplication.getInstance().assets.open(uri)");
                    // Header, streamed body and empty last part are written in order and flushed
                    // together by the final writeAndFlush; without a Content-Length, the close
                    // ends the body.
                    channelHandlerContext.write(response);
                    channelHandlerContext.write(new ChunkedStream(inputStream));
                    channelHandlerContext.writeAndFlush(LastHttpContent.EMPTY_LAST_CONTENT).addListener(ChannelFutureListener.CLOSE);
                } catch (Exception e) {
                    logger.e(e);
                    channelHandlerContext.writeAndFlush(new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.BAD_REQUEST, Unpooled.copiedBuffer("Invalid Request", CharsetUtil.UTF_8))).addListener(ChannelFutureListener.CLOSE);
                }
            }
        }
    }
}
