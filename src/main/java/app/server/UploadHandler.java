/*
 * Streams authenticated multipart uploads before the request aggregator sees them.
 * acceptInboundMessage claims a request for /upload whose Token header equals the session token,
 * plus every message after it. channelRead0 builds a multipart decoder from that request's headers
 * and feeds it each content chunk. On the last chunk it answers 201 with a JSON success body,
 * closes the connection and schedules a sync. Messages not claimed pass on down the pipeline.
 */
package app.server;

import android.content.Context;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.DefaultHttpContent;
import io.netty.handler.codec.http.DefaultHttpRequest;
import io.netty.handler.codec.http.HttpContent;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.LastHttpContent;
import io.netty.handler.codec.http.multipart.CustomPostMultipartRequestDecoder;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.util.CharsetUtil;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

import app.sync.SyncScheduler;
import app.util.AbstractMessageStream;

import vault.gallery.lock.R;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class UploadHandler extends SimpleChannelInboundHandler<HttpObject> {
    public final SharePreferenceUtils preferences;
    /**
     * Per-channel flag, set by the first matching request and never cleared here, since the
     * connection is closed after the upload.
     */
    public boolean matched;
    /**
     * Passing true makes Netty's factory keep every uploaded part on disk rather than in memory.
     */
    public final DefaultHttpDataFactory dataFactory;
    /**
     * Created when the request message arrives and used by each later chunk, so a chunk has to
     * follow its request.
     */
    public CustomPostMultipartRequestDecoder decoder;

    public UploadHandler(SharePreferenceUtils preferences) {
        super();
        this.preferences = preferences;
        this.dataFactory = new DefaultHttpDataFactory(true);
    }

    @Override
    public final boolean acceptInboundMessage(Object msg) {
        // once an upload request has been matched, its following content parts are accepted too;
        // one without the session token goes on to the API handler, which answers 401
        if (matched) {
            return true;
        }
        matched = msg instanceof HttpRequest && "/upload".equals(((HttpRequest) msg).uri())
                && Objects.equals(AbstractMessageStream.sessionToken, ((HttpRequest) msg).headers().get("Token"));
        return matched;
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Timber.e(cause);
        ctx.close();
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, HttpObject msg) throws Exception {
        if (msg instanceof DefaultHttpRequest) {
            DefaultHttpRequest request = (DefaultHttpRequest) msg;
            String folderPath = request.headers().get("folderPath").toString();
            // mediaType defaults to 4 when the header is absent.
            int mediaType = request.headers().getInt("mediaType", 4);
            // notes sent without a folder are stored in the root note folder
            if ("null".equals(folderPath) && mediaType == 5) {
                Context context = Companions.getAppContext();
                String rootFolder = context.getString(R.string.root_note_folder);
                folderPath = new File(context.getFilesDir(), rootFolder).getPath();
            }
            Timber.d("Folder path -> %s", folderPath);
            // A fresh decoder per request, bound to the resolved folder and media type.
            decoder = new CustomPostMultipartRequestDecoder(dataFactory, request, CharsetUtil.UTF_8);
            decoder.setDestinationFolderAndType(folderPath, mediaType);
        } else if (msg instanceof LastHttpContent) {
            // This branch is tested before the DefaultHttpContent one because Netty's
            // DefaultLastHttpContent extends DefaultHttpContent; swapped, the final chunk would
            // never trigger the response.
            decoder.offer((HttpContent) msg);
            // The final chunk is offered before destroy so the decoder sees the whole body;
            // destroy then releases its resources.
            decoder.destroy();
            JSONObject body = new JSONObject();
            body.put("message", "Success");
            ByteBuf content = Unpooled.copiedBuffer(body.toString(), CharsetUtil.UTF_8);
            DefaultFullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.CREATED, content);
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=UTF-8");
            // The CLOSE listener ends the connection once the response is flushed, so one
            // connection carries one upload.
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
            // The sync is scheduled after the response write has been started, so the client's
            // reply does not wait on it.
            SyncScheduler.scheduleSync(false, Companions.getAppContext(), preferences);
        } else if (msg instanceof DefaultHttpContent) {
            decoder.offer((HttpContent) msg);
        }
    }
}
