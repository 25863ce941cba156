/*
 * Single process-wide LiveData holding the current FtpStatus for observers.
 */
package app.ftp;

import androidx.lifecycle.MutableLiveData;

public final class FtpViewModel extends MutableLiveData<FtpStatus> {

    public static final FtpViewModel INSTANCE = new FtpViewModel();
}
