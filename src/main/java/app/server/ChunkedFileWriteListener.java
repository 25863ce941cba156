/*
 * Streams a file as an HTTP body once the response header write has finished. Registered on that
 * write's future, it sends either a fixed span from the file's current position or everything to
 * the end, then closes the connection after the body is flushed. If the header write failed it
 * only closes the file.
 */
package app.server;

import org.apache.commons.io.IOUtils;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.stream.ChunkedFile;
import io.netty.handler.stream.ChunkedNioStream;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.io.RandomAccessFile;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkedFileWriteListener implements GenericFutureListener<Future<? super Void>> {
    public final ChannelHandlerContext context;
    public final RandomAccessFile file;
    /** Bytes to send from the file's position (a download's range), or -1 for the rest. */
    public long length = -1;

    public ChunkedFileWriteListener(ChannelHandlerContext context, RandomAccessFile file) {
        this.context = context;
        this.file = file;
    }

    public ChunkedFileWriteListener(ChannelHandlerContext context, RandomAccessFile file, long length) {
        this(context, file);
        this.length = length;
    }

    @Override // io.netty.util.concurrent.GenericFutureListener
    public final void operationComplete(Future future) {
        ChannelHandlerContext ctx = context;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        RandomAccessFile channel = file;
        Intrinsics.checkNotNullParameter(channel, "$channel");
        // Example: after a seek to 100 with length 100, ChunkedFile sends bytes 100 to 199 in
        // chunks of at most 8192 bytes.
        if (future.isSuccess() && length >= 0) {
            try {
                ctx.writeAndFlush(new ChunkedFile(channel, channel.getFilePointer(), length, 8192)).addListener(ChannelFutureListener.CLOSE);
            } catch (IOException e) {
                // getFilePointer can throw; the file and the connection are then closed without a
                // body.
                IOUtils.closeQuietly(channel);
                ctx.close();
            }
            return;
        }
        if (future.isSuccess()) {
            // With length -1 the whole remaining file channel is streamed.
            ctx.writeAndFlush(new ChunkedNioStream(channel.getChannel())).addListener(ChannelFutureListener.CLOSE);
        } else {
            IOUtils.closeQuietly(channel);
        }
    }
}
