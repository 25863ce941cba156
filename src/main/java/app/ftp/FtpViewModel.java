package app.ftp;

import androidx.lifecycle.c0_2;

public final class FtpViewModel extends c0_2 {

    /**
     * Single shared instance, created when the class loads.
     */
    public static final FtpViewModel INSTANCE = new FtpViewModel();
}
