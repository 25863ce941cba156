/*
 * Builds the per-connection Netty pipeline for the app's web server and hands shared preferences
 * to the upload and API handlers. Bytes are decoded to HTTP, and uploads are diverted before
 * aggregation. Everything else is aggregated into full requests for the API handler. Requests for
 * /events are upgraded to a WebSocket whose frames reach the event handler.
 */
package app.server;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.stream.ChunkedWriteHandler;

import java.util.Objects;

import app.util.AbstractMessageStream;

import vault.gallery.lock.utils.SharePreferenceUtils;

public final class ServerChannelInitializer extends ChannelInitializer<SocketChannel> {

    public final SharePreferenceUtils preferences;

    public ServerChannelInitializer(SharePreferenceUtils preferences) {
        super();
        this.preferences = preferences;
    }

    @Override
    public final void initChannel(SocketChannel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("serverCodec", new HttpServerCodec());
        pipeline.addLast("chunkedWrite", new ChunkedWriteHandler());
        // uploads are streamed before the aggregator, everything else is aggregated for the API
        pipeline.addLast("fileHandler", new UploadHandler(preferences));
        // Caps an aggregated request body at 8 MiB (8 * 1024 * 1024 bytes).
        pipeline.addLast("aggregator", new HttpObjectAggregator(8388608));
        // Throws NullPointerException when no session token is set, so a connection arriving
        // before one exists fails to initialise.
        String apiKey = Objects.requireNonNull(AbstractMessageStream.sessionToken);
        pipeline.addLast("apiHandler", new HttpRequestHandler(apiKey, preferences));
        pipeline.addLast("socketProtocol", new WebSocketServerProtocolHandler("/events", null, true));
        pipeline.addLast("socketHandler", new WebSocketEventHandler());
    }
}
