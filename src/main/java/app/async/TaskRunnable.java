package app.async;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import ads.AdTaskQueue;

import app.coroutines.ActivityUtils;

import app.databinding.FrameItemBinding;

import app.pool.ClickActionListener;

import app.workdb.FakeIconViewHolder;
import app.workdb.FeedbackDialogBinding;
import app.workdb.WorkExtras;

import b3.w_2;

import channel.ChannelState;
import channel.ClientCallHolder;
import channel.ListenerHolder;
import channel.Picker;
import channel.PickerUpdate;
import channel.UriParser;

import color.FontRetrievedListener;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import fontcompat.FontCallbackHolder;

import framing.FrameError;
import framing.FrameReader;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import rpc.AttributeBuilder;
import rpc.CallListener;
import rpc.CallStatus;
import rpc.CallStatusException;
import rpc.ConnectionState;
import rpc.Headers;
import rpc.ListItemCallback;
import rpc.LogLevel;
import rpc.ProtectionLevel;
import rpc.ScheduledTask;
import rpc.SerialExecutor;
import rpc.TlsInfo;

import scheduling.TaskDispatcher;

import signals.SignalListener;

import stream.BufferedInput;

import tasks.DeferredTask;

import transport.AsyncSink;
import transport.ClientTransport;
import transport.FrameHandler;
import transport.PlaceholderSource;
import transport.TlsUpgrader;

import work.CompletionListener;
import work.StartToken;
import work.WorkLauncher;

// Shared runnable; kind selects which task runs.
public final class TaskRunnable implements Runnable {
    /**
     * kind picks the branch in run(); first, second and target hold that branch's arguments and
     * are cast differently per kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    public final String toString() {
        switch (this.kind) {
            case 10:
                // Kind 10 describes itself by the Runnable held in second.
                return ((Runnable) this.second).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }

    /**
     * Both constructors set the same fields but take arguments in different orders, so check which
     * one a caller uses.
     */
    public TaskRunnable(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        int kind = this.kind;
        Object result = null;
        boolean z = true;
        switch (kind) {
            case 0:
                FontCallbackHolder holder = (FontCallbackHolder) this.first;
                Typeface typeface = (Typeface) this.second;
                FontRetrievedListener listener = (FontRetrievedListener) holder.callback;
                // With no listener registered, the typeface is dropped silently.
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 1:
                ((ClickActionListener) this.first).accept(this.second);
                return;
            case 2:
                // An exception from the Callable leaves result null, and the listener is still
                // posted with null.
                try {
                    result = ((Callable) this.first).call();
                } catch (Exception e) {
                }
                ((Handler) this.target).post(new TaskRunnable(this, 1, (ClickActionListener) this.second, result));
                return;
            case 3:
                try {
                    // z starts true, so an interrupted or failed future reports true to the
                    // listener.
                    z = ((Boolean) ((ListenableFuture) this.target).get()).booleanValue();
                } catch (InterruptedException | ExecutionException e2) {
                }
                ((CompletionListener) this.first).onComplete((FakeIconViewHolder) this.second, z);
                return;
            case 4:
                ((WorkLauncher) this.first).processor.startWork((StartToken) this.second, (WorkExtras) this.target);
                return;
            case 5:
                FeedbackDialogBinding feedbackDialogBinding = (FeedbackDialogBinding) this.second;
                Map map = (Map) feedbackDialogBinding.values;
                Object callback = this.first;
                // Collected values take priority; error is only consulted when the map is empty.
                if (map.size() > 0) {
                    ((SignalListener) callback).onSignalsCollected(new JSONObject(map).toString());
                    return;
                }
                String error = (String) feedbackDialogBinding.error;
                // No values and no error still counts as success, reported as an empty string.
                if (error == null) {
                    ((SignalListener) callback).onSignalsCollected("");
                    return;
                } else {
                    ((SignalListener) callback).onSignalsCollectionFailed(error);
                    return;
                }
            case 6:
                ((AdTaskQueue) this.first).enqueue(new DeferredTask((Object) this, 22));
                return;
            case 7:
                ((AdTaskQueue) this.first).enqueue(new DeferredTask((Object) this, 23));
                return;
            case 8:
                ((TaskDispatcher) this.first).dispatch(new DeferredTask((Object) this, 25));
                return;
            case 9:
                ((TaskDispatcher) this.first).dispatch(new DeferredTask((Object) this, 26));
                return;
            case 10:
                ((SerialExecutor) this.target).execute((ScheduledTask) this.first);
                return;
            case 11:
                ((ClientCallHolder) this.target).delegate.start((CallListener) this.first, (Headers) this.second);
                return;
            case 12:
                ((ListenerHolder) this.target).listener.onClose((Headers) this.second, (CallStatus) this.first);
                return;
            case 13:
                PickerUpdate update = (PickerUpdate) this.target;
                ChannelState channelState = update.channel;
                // Only the channel's current update applies; a superseded update does nothing.
                if (update == channelState.activeUpdate) {
                    Picker picker = (Picker) this.first;
                    channelState.currentPicker = picker;
                    channelState.delayedTransport.reprocess(picker);
                    ConnectionState state = (ConnectionState) this.second;
                    // SHUTDOWN still installs the picker but neither logs nor changes state.
                    if (state != ConnectionState.SHUTDOWN) {
                        update.channel.channelLogger.log(LogLevel.INFO, "Entering {0} state with picker: {1}", state, picker);
                        update.channel.stateManager.setState(state);
                        return;
                    }
                    return;
                }
                return;
            case 14: {
                try {
                    ((CountDownLatch) this.first).await();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
                // Placeholder input so the frame handler built in finally has a reader even if
                // connecting fails.
                BufferedInput input = ListItemCallback.buffer(new PlaceholderSource());
                ClientTransport transport = (ClientTransport) this.target;
                SSLSession session = null;
                Socket socket;
                try {
                    if (transport.proxiedAddress == null) {
                        socket = transport.socketFactory.createSocket(transport.address.getAddress(),
                                transport.address.getPort());
                    } else {
                        // Only InetSocketAddress proxies are supported; any other type fails with
                        // a FAILURE status.
                        if (!(transport.proxiedAddress.proxyAddress instanceof InetSocketAddress)) {
                            CallStatus status = CallStatus.FAILURE.withDescription("Unsupported SocketAddress implementation "
                                    + String.valueOf(transport.proxiedAddress.proxyAddress.getClass()));
                            throw new CallStatusException(status);
                        }
                        socket = ClientTransport.createProxySocket(transport, transport.proxiedAddress.targetAddress,
                                (InetSocketAddress) transport.proxiedAddress.proxyAddress,
                                transport.proxiedAddress.username, transport.proxiedAddress.password);
                    }
                    if (transport.sslSocketFactory != null) {
                        SSLSocketFactory factory = transport.sslSocketFactory;
                        HostnameVerifier verifier = transport.hostnameVerifier;
                        String authority = transport.authority;
                        URI uri = UriParser.parse(authority);
                        SSLSocket sslSocket = TlsUpgrader.upgrade(factory, verifier, socket,
                                uri.getHost() != null ? uri.getHost() : authority, transport.port(),
                                transport.connectionSpec);
                        socket = sslSocket;
                        session = sslSocket.getSession();
                    }
                    // Disables Nagle's algorithm so small frames go out without delay.
                    socket.setTcpNoDelay(true);
                    // Replaces the placeholder so the frame handler reads from the real socket.
                    input = ListItemCallback.buffer(ListItemCallback.source(socket));
                    ((AsyncSink) this.second).connect(ListItemCallback.sink(socket), socket);
                    AttributeBuilder builder = new AttributeBuilder(transport.attributes);
                    builder.set(w_2.b, socket.getRemoteSocketAddress());
                    builder.set(w_2.c, socket.getLocalSocketAddress());
                    builder.set(w_2.d, session);
                    // PRIVACY_AND_INTEGRITY only when a TLS session exists, NONE for a plain
                    // socket.
                    builder.set(ActivityUtils.SECURITY_KEY,
                            session == null ? ProtectionLevel.NONE : ProtectionLevel.PRIVACY_AND_INTEGRITY);
                    transport.attributes = builder.build();
                } catch (CallStatusException e) {
                    // Status failures start a go-away with INTERNAL_ERROR, other exceptions go to
                    // onException; both return before the lock block.
                    transport.startGoAway(0, FrameError.INTERNAL_ERROR, e.status);
                    return;
                } catch (Exception e) {
                    transport.onException(e);
                    return;
                } finally {
                    // The frame handler is created whether or not the connection succeeded.
                    transport.frameHandler = new FrameHandler(transport, new FrameReader(input));
                }
                // Reached only after the socket connected and attributes were set.
                synchronized (transport.lock) {
                    Preconditions.checkNotNull(socket, "socket");
                    if (session != null) {
                        Preconditions.checkNotNull(new TlsInfo(session));
                    }
                    return;
                }
            }
            default:
                // Scroll animation step: reposts itself until the Scroller finishes, then removes
                // its pending callbacks.
                Scroller scroller = (Scroller) this.first;
                boolean isFinished = scroller.isFinished();
                Object handler = this.second;
                if (isFinished) {
                    ((Handler) handler).removeCallbacks(this);
                    return;
                } else if (scroller.computeScrollOffset()) {
                    ((HorizontalScrollView) ((FrameItemBinding) this.target).container).scrollTo(scroller.getCurrX(), scroller.getCurrY());
                    ((Handler) handler).post(this);
                    return;
                } else {
                    return;
                }
        }
    }

    public TaskRunnable(Object first, Object second, Object target, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }
}
