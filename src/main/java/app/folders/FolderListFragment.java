package app.folders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ads.AdsOrganiser;

import app.adapter.FolderAdapter;
import app.callbacks.FolderActionListener;
import app.callbacks.ScanListener;
import app.databinding.FolderListBinding;
import app.filetransfer.FolderListViewModel;
import app.result.StartActivityContract;
import app.support.ValueMapper;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.fragments.FolderStyleListenerRemover;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * One home-screen tab: the folders of one media type (1 photos, 2 videos, 3 music, 4 files) in the
 * normal or the fake space, with the create-folder and all-items cards.
 */
public final class FolderListFragment extends Fragment implements FolderActionListener {
    public static final int initialFolder = 0;
    public static final int DEFAULT_VALUE = 0;
    public int folderType;
    public boolean fromFake;
    /** The home screen, which shows the folder options sheet on a long press. */
    public FolderActionListener actionListener;
    public FolderListBinding binding;
    public FolderAdapter foldersAdapter;
    public SharePreferenceUtils sharePreferenceUtils;
    public FolderListViewModel viewModel;
    /** Opens a folder or all items, and reloads the folders when that screen returns. */
    public ActivityResultLauncher launcher;
    /** Reloads the folders on ACTION_REFRESH_DATA while the view exists, as NotesFragment does. */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    public FolderListFragment(int folderType, FolderActionListener actionListener, boolean fromFake) {
        this.folderType = folderType;
        this.actionListener = actionListener;
        this.fromFake = fromFake;
    }

    /**
     * Android recreates fragments through the no-argument constructor: the photos tab of the
     * normal space.
     */
    public FolderListFragment() {
        this(1, null, false);
    }

    public final FolderAdapter getFoldersAdapter() {
        return this.foldersAdapter;
    }

    public final SharePreferenceUtils getSharePreferenceUtils() {
        return this.sharePreferenceUtils;
    }

    public final FolderListViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.launcher = registerForActivityResult(new StartActivityContract(), result -> reload());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.sharePreferenceUtils = new SharePreferenceUtils(requireContext());
        this.viewModel = new ViewModelProvider(this).get(FolderListViewModel.class);
        // The view model's isCreating flag picks the fake space's root folders.
        this.viewModel.isCreating = this.fromFake;
        this.viewModel.callback = new ScanListener() {
            @Override
            public void onScanStarted() {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            /** Receives the number of items in all folders of this tab. */
            @Override
            public void onItemClick(int total) {
                binding.allFilesSizeText.setText(total + " Items");
            }

            @Override
            public void onDone() {
                binding.progressBar.setVisibility(View.GONE);
            }
        };
        foldersAdapterSetup();
        this.binding.createFolderCard.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.plusIcon.setOnClickListener(new ActionClickListener(this, 1));
        this.binding.allFilesCard.setOnClickListener(new ActionClickListener(this, 2));
        this.viewModel.foldersData.observe(getViewLifecycleOwner(), folders -> {
            ArrayList list = (ArrayList) folders;
            this.foldersAdapter.items = list;
            this.foldersAdapter.notifyDataSetChanged();
            this.binding.emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            this.binding.folderList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        });
        reload();
        requireContext().registerReceiver(this.refreshReceiver, new IntentFilter(getString(R.string.ACTION_REFRESH_DATA)));
        AdsOrganiser.INSTANCE.loadNativeInternal(requireActivity(), this.binding.adContainer, "folderList");
    }

    @Override
    public final void onDestroyView() {
        requireContext().unregisterReceiver(this.refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Shows the folders in the stored folder style, and follows later changes of that style until
     * the fragment is destroyed.
     */
    public final void foldersAdapterSetup() {
        this.foldersAdapter = new FolderAdapter(requireContext(), this.sharePreferenceUtils.getIntPref("folderStyle", 0));
        this.foldersAdapter.listener = this;
        this.foldersAdapter.fileType = this.folderType;
        this.foldersAdapter.imageRes = R.drawable.ic_folder;
        GridLayoutManager manager = new GridLayoutManager(requireContext(), ((Number) ValueMapper.intToLevel.invoke(Integer.valueOf(this.foldersAdapter.viewType))).intValue());
        this.binding.folderList.setLayoutManager(manager);
        this.binding.folderList.setAdapter(this.foldersAdapter);
        FolderStyleListener styleListener = new FolderStyleListener(this, manager);
        this.sharePreferenceUtils.prefs.registerOnSharedPreferenceChangeListener(styleListener);
        getLifecycle().addObserver(new FolderStyleListenerRemover(this, styleListener));
    }

    /** Loads the folders of this tab again. */
    public final void reload() {
        this.viewModel.loadFolders(this.folderType, requireContext());
    }

    @Override
    public final void refresh() {
        reload();
    }

    /** Same as reload(). */
    public final void refreshList() {
        reload();
    }

    /** A tap on a folder plays the open animation, then opens the folder. */
    @Override
    public final void showFolderMenu(View view, FolderModel folder) {
        Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.abc_fade_in);
        animation.setAnimationListener(new FolderOpenAnimationListener(this, folder));
        view.startAnimation(animation);
    }

    @Override
    public final void moveFileToFolder(FolderModel folder, Files file) {
        if (this.actionListener != null) {
            this.actionListener.moveFileToFolder(folder, file);
        }
    }
}
