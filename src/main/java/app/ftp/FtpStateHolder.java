package app.ftp;

/** The live FTP server status that the FTP screens observe; the same LiveData as FtpViewModel. */
public final class FtpStateHolder {
    public static final FtpViewModel INSTANCE = FtpViewModel.INSTANCE;

    private FtpStateHolder() {
    }
}
