package app.server;

import android.content.Context;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.ArrayList;

/**
 * Companion of the transfer server's handlers: the app context, and the hand-over of a scanned
 * code to the browsers connected on the events socket.
 */
public final class Companions {
    public final int kind;

    public Companions(int kind, int unused) {
        this.kind = kind;
    }

    public static Context getAppContext() {
        return AppContextProvider.getApplication();
    }

    /** Sends the code and token to every connected browser; false when none is connected. */
    public final boolean verifyOtp(String json) {
        ArrayList<ChannelHandlerContext> users;
        synchronized (WebSocketEventHandler.connectedUsers) {
            users = new ArrayList<>(WebSocketEventHandler.connectedUsers);
        }
        for (ChannelHandlerContext user : users) {
            user.writeAndFlush(new TextWebSocketFrame(json));
        }
        return !users.isEmpty();
    }
}
