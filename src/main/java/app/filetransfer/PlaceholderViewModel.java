package app.filetransfer;

import androidx.lifecycle.ViewModel;

/**
 * PlaceholderViewModel - ViewModel without state or logic.
 */
public final class PlaceholderViewModel extends ViewModel {
}
