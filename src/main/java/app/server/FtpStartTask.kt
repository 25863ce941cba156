package app.server

import io.netty.handler.codec.http.websocketx.TextWebSocketFrame

/**
 * Tells the browsers connected to the transfer server's events socket that the vault changed, so
 * their page reloads its lists.
 */
object FtpStartTask {
    suspend fun run(message: String) {
        val users = synchronized(WebSocketEventHandler.connectedUsers) { ArrayList(WebSocketEventHandler.connectedUsers) }
        for (user in users) {
            user.writeAndFlush(TextWebSocketFrame(message))
        }
    }
}
