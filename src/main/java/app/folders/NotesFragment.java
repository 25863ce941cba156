/*
 * Shows the notes kept under an app-private folder and keeps the list in step with the file
 * database. onCreateView inflates the layout and fails fast if a required child view is missing.
 * onViewCreated then registers a refresh receiver, picks the notes folder (a separate one when
 * isFake is set), wires the add buttons, and observes database rows for that folder path. The
 * receiver is unregistered in onDestroy. isFake survives recreation through the saved instance
 * state.
 */
package app.folders;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.k0_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.io.File;

import views.ViewFinder;

import ads.AdsOrganiser;

import app.adapter.NotesAdapter;
import app.callback.CallbackDispatcher;
import app.callbacks.FolderActionListener;
import app.callbacks2.FunctionObserverAdapter;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDatabaseClient;

public final class NotesFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Null until onCreateView assigns it. Read it through getBinding.
     */
    public android.support.v4.media.e_2 binding;
    public FolderActionListener folder;
    /**
     * Decides which notes folder is used, whether sync is offered, and the 1/0 flag passed to the
     * file query. It is saved under "isFake".
     */
    public boolean isFake;
    public NotesAdapter notesAdapter;
    /**
     * Empty until onViewCreated replaces it with the folder's absolute path. The database query
     * reads it after that step.
     */
    public String notesPath = "";
    /**
     * Registered for the refresh actions in onViewCreated and unregistered in onDestroy.
     */
    public final k0_2 refreshReceiver = new k0_2(this, 12);

    public NotesFragment(FolderActionListener folderActionListener, boolean z) {
        this.folder = folderActionListener;
        this.isFake = z;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has built the
     * binding.
     */
    public final android.support.v4.media.e_2 getBinding() {
        android.support.v4.media.e_2 e_22 = this.binding;
        if (e_22 != null) {
            return e_22;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is null on first creation, so the constructor's value stands. On recreation
        // the saved flag replaces it, and the current value is the default if the key is absent.
        if (bundle != null) {
            this.isFake = bundle.getBoolean("isFake", this.isFake);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written here so onCreate can restore it on a fragment rebuilt through the no-argument
        // constructor.
        bundle.putBoolean("isFake", this.isFake);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the fragment manager attaches the returned root.
        View inflate = layoutInflater.inflate(R.layout.fragment_notes, null, false);
        // i2 always holds the ID being looked up, so when a lookup fails the error message names
        // the first missing view.
        int i2 = R.id.adLayout;
        CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.adLayout, inflate);
        if (cardView != null) {
            i2 = R.id.iconPlusImageView;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.iconPlusImageView, inflate);
            if (imageView != null) {
                i2 = R.id.llAddNotes;
                CardView cardView2 = (CardView) ViewFinder.findChildViewById(R.id.llAddNotes, inflate);
                if (cardView2 != null) {
                    i2 = R.id.llEmpty;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.llEmpty, inflate);
                    if (linearLayout != null) {
                        i2 = R.id.llRoot;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.llRoot, inflate);
                        if (nestedScrollView != null) {
                            i2 = R.id.pb;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pb, inflate);
                            if (progressBar != null) {
                                i2 = R.id.rvFolderList;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rvFolderList, inflate);
                                if (recyclerView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    // The binding takes the root and all seven children found
                                    // above. Both branches of the following switch return
                                    // binding.b, cast to ConstraintLayout, as the root view.
                                    this.binding = new android.support.v4.media.e_2(constraintLayout, cardView, imageView, cardView2, linearLayout, nestedScrollView, progressBar, recyclerView, 7);
                                    android.support.v4.media.e_2 binding = getBinding();
                                    switch (binding.a) {
                                        case 6:
                                            constraintLayout = (ConstraintLayout) binding.b;
                                            break;
                                        default:
                                            constraintLayout = (ConstraintLayout) binding.b;
                                            break;
                                    }
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of that
        // view's ID.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example when onViewCreated never ran; that exception is swallowed so destruction can
        // continue.
        try {
            requireContext().unregisterReceiver(this.refreshReceiver);
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        File file;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        PreferenceManager.getDefaultSharedPreferences(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getResources().getString(R.string.ACTION_REFRESH_DATA));
        intentFilter.addAction(getResources().getString(R.string.ACTION_REFRESH_APP_THEME));
        // The receiver is registered before any data is observed, so refresh broadcasts sent
        // during setup are received.
        requireContext().registerReceiver(this.refreshReceiver, intentFilter);
        boolean z = this.isFake;
        // The two branches differ only in the folder-name resource: fake_root_note_folder when
        // isFake is set, root_note_folder otherwise.
        if (z) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String string = getResources().getString(R.string.fake_root_note_folder);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ng.fake_root_note_folder)");
            try {
                // The result is <filesDir>/<folder name>. mkdirs is called only when the folder is
                // missing, and its false result is not checked, so the path is used even if
                // creation failed.
                String filesDirPath = requireContext.getFilesDir().toString() + "/";
                file = new File(filesDirPath, string);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception unused) {
                file = null;
            }
            // Throws NullPointerException only when the try block threw and file was set to null.
            Intrinsics.checkNotNull(file);
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "StorageUtils().getPackag…         )!!.absolutePath");
            this.notesPath = absolutePath;
        } else {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            String string2 = getResources().getString(R.string.root_note_folder);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.root_note_folder)");
            try {
                String filesDirPath2 = requireContext2.getFilesDir().toString() + "/";
                file = new File(filesDirPath2, string2);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception unused2) {
                file = null;
            }
            Intrinsics.checkNotNull(file);
            String absolutePath2 = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "StorageUtils().getPackag…         )!!.absolutePath");
            this.notesPath = absolutePath2;
        }
        ((ProgressBar) getBinding().h).setVisibility(8);
        ((CardView) getBinding().e).setOnClickListener(new AddNoteClickListener(this, 0));
        ((ImageView) getBinding().d).setOnClickListener(new AddNoteClickListener(this, 1));
        // Created before the sync flag is set and before it is attached to the list, so the first
        // binding already sees the flag.
        this.notesAdapter = new NotesAdapter();
        // syncing is offered only for a signed-in account outside the fake space
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) == null || z) {
            NotesAdapter notesAdapter2 = this.notesAdapter;
            if (notesAdapter2 != null) {
                notesAdapter2.syncEnabled = false;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
                throw null;
            }
        } else {
            NotesAdapter notesAdapter3 = this.notesAdapter;
            if (notesAdapter3 != null) {
                notesAdapter3.syncEnabled = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
                throw null;
            }
        }
        requireContext();
        ((RecyclerView) getBinding().i).setLayoutManager(new LinearLayoutManager(requireContext()));
        // The layout manager is set first, then the adapter.
        RecyclerView recyclerView = (RecyclerView) getBinding().i;
        NotesAdapter notesAdapter4 = this.notesAdapter;
        if (notesAdapter4 != null) {
            recyclerView.setAdapter(notesAdapter4);
            FileDatabaseClient instance = FileDatabaseClient.getInstance(getContext());
            // Selects rows by the fake flag (1 when isFake is set, 0 otherwise) and by notesPath,
            // so the query must run after notesPath is assigned above.
            LiveData notesByPath = instance.database.getFileDao().observeFilesByPath(z ? 1 : 0, this.notesPath);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 22);
            // Observing with the view's lifecycle owner delivers updates only while the view is
            // active and drops the observer when the view is destroyed. Each update goes to a
            // CallbackDispatcher bound to this fragment.
            notesByPath.observe(viewLifecycleOwner, new FunctionObserverAdapter(19, callbackDispatcher));
            NotesAdapter notesAdapter5 = this.notesAdapter;
            if (notesAdapter5 != null) {
                // Gives the adapter a way back to this fragment.
                notesAdapter5.callbacks = new NoteListener(this);
                FragmentActivity requireActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                CardView cardView = (CardView) getBinding().c;
                Intrinsics.checkNotNullExpressionValue(cardView, "binding.adLayout");
                // Passes the host activity, the card checked as adLayout, and the "notesFragment"
                // label to AdsOrganiser to load a native ad.
                AdsOrganiser.INSTANCE.loadNativeInternal(requireActivity, cardView, "notesFragment");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notesAdapter");
        throw null;
    }

    /**
     * Android recreates fragments through the no-argument constructor. This one leaves folder null;
     * isFake is restored from the saved state in onCreate.
     */
    public NotesFragment() {
    }
}
