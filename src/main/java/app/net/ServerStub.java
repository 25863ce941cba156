package app.net;

public final class ServerStub {
    // Not instantiable: the constructor always throws.
    public ServerStub(int i) {
        throw null;
    }
}
