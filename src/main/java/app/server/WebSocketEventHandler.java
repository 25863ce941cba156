/*
 * Tracks open WebSocket connections for the /events endpoint in a process-wide set. A context is
 * added when its handshake completes and removed when its channel goes inactive, and incoming text
 * frames are only logged. The set is static and guarded by synchronizing on itself, since handlers
 * on different channels may run on different event-loop threads.
 */
package app.server;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

import java.util.LinkedHashSet;

import timber.log.Timber;

public final class WebSocketEventHandler extends SimpleChannelInboundHandler<WebSocketFrame> {
    public static final Companions companion = new Companions(1, 0);
    public static final LinkedHashSet<ChannelHandlerContext> connectedUsers = new LinkedHashSet<>();

    @Override
    public final void userEventTriggered(ChannelHandlerContext ctx, Object event) throws Exception {
        // The event is forwarded first, so later handlers still see it whatever happens here.
        super.userEventTriggered(ctx, event);
        try {
            if (event == WebSocketServerProtocolHandler.ServerHandshakeStateEvent.HANDSHAKE_COMPLETE) {
                boolean added;
                synchronized (connectedUsers) {
                    added = connectedUsers.add(ctx);
                }
                // add returns false when the same context is already tracked; that duplicate
                // handshake is answered with a close frame, and the context is dropped from the
                // set.
                if (added) {
                    Timber.d("User connected -> %s", ctx.channel().id());
                } else {
                    Timber.d("Removing connected user-> %s", ctx.channel().id());
                    ctx.writeAndFlush(new CloseWebSocketFrame()).addListener(ChannelFutureListener.CLOSE);
                    synchronized (connectedUsers) {
                        connectedUsers.remove(ctx);
                    }
                }
            } else {
                Timber.d("Event -> %s", event);
            }
        } catch (Exception e) {
            Timber.d("Socket connection failed", e);
        }
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        try {
            boolean removed;
            synchronized (connectedUsers) {
                removed = connectedUsers.remove(ctx);
            }
            // Only a context that was still tracked gets a close frame; failures from writing to
            // the closed channel end in the empty catch below.
            if (removed) {
                Timber.d("%s User disconnected", ctx.channel().id());
                ctx.writeAndFlush(new CloseWebSocketFrame()).addListener(ChannelFutureListener.CLOSE);
            }
        } catch (Exception e) {
            // failures while closing a finished connection are ignored
        }
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, WebSocketFrame msg) {
        // Non-text frames are ignored; SimpleChannelInboundHandler releases every frame after this
        // method returns.
        if (msg instanceof TextWebSocketFrame) {
            Timber.d("Found User %s from message -> %s", ctx.channel().id(), ((TextWebSocketFrame) msg).text());
        }
    }
}
