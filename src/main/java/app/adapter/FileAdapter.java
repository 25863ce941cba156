/*
 * RecyclerView adapter for the private list screens that shows either document rows (mode 0) or
 * music rows with a Glide thumbnail. The owning screen passes a list to setFiles, which re-sorts
 * it by the saved sort mode and rebinds. onCreateViewHolder and onBindViewHolder then build and
 * fill one row per entry. Selection state lives in selectionMode and selectedFiles, which the row
 * click listeners created in onBindViewHolder read and change, and changes are reported through
 * the onItemClick listener. A listener must be set before clearSelection, startSelectionMode or
 * any row click, because each of them reads it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.callbacks2.SelectionCallback3;
import app.databinding.ShapedThumbnailBinding;
import app.workdb.PathUtils;
import kotlin.jvm.internal.Intrinsics;
import app.thumbnail.ThumbnailModel;
import viewbinding.LayoutImportVideosBinding;
import views.ViewFinder;

import io.github.florent37.shapeofview.shapes.CircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class FileAdapter extends RecyclerView.Adapter {
    /**
     * True while rows act as selection toggles: a click adds or removes the entry in selectedFiles
     * instead of opening it, and bind makes each row's shapeView or selectAllCircle visible.
     */
    public boolean selectionMode;
    /**
     * When true, bind shows each row's sync icon chosen by getSyncIcon; when false the icon is
     * GONE. setShowSelectBox only stores the flag, so rows already on screen change at their next
     * bind.
     */
    public boolean showSelectBox;
    /**
     * Row listener behind both getter/setter pairs below. Mode 0 casts it to PrivateItemListener
     * and then to app.callbacks2.SelectionCallback. Other modes cast it to this package's
     * SelectionCallback and then to SelectionCallback3. The object set here must fit the casts of
     * the mode in use, or a ClassCastException follows.
     */
    public Object onItemClick;
    // 0 shows private documents, any other value shows private music
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Entries the user has picked. Membership is tested with contains, so equality of Files
     * decides whether two entries count as the same. The click toggle removes an entry that is
     * present and adds one that is not, so it never adds a duplicate.
     */
    public final ArrayList selectedFiles;
    /** The same list as selectedFiles, under the name the screens' listeners use. */
    public final ArrayList selectedItems;
    /**
     * Shown list. setFiles stores the caller's list object itself, so later changes the caller
     * makes to that object show up in getItemCount and in binding.
     */
    public List files;
    public final SharePreferenceUtils sortHelper;

    /**
     * Both mode paths do the same setup. A null activity is rejected by the Kotlin null check
     * before any field is set. sortHelper supplies the saved sort mode that setFiles uses.
     */
    public FileAdapter(AppCompatActivity activity, int mode) {
        this.mode = mode;
        if (mode != 1) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            selectedFiles = new ArrayList<>();
            selectedItems = selectedFiles;
            files = new ArrayList<>();
            sortHelper = new SharePreferenceUtils(activity);
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        selectedFiles = new ArrayList<>();
        selectedItems = selectedFiles;
        files = new ArrayList<>();
        sortHelper = new SharePreferenceUtils(activity);
    }

    /**
     * Empties the selection and leaves selection mode, rebinds every row so selection marks
     * disappear, and finally calls updateSelection(false). The flag is reset before the listener
     * is read, so the listener always receives false. If no listener is set, the selection is
     * already cleared when the exception is thrown.
     */
    public final void clearSelection() {
        ArrayList selectedFiles = this.selectedFiles;
        switch (mode) {
            case 0: {
                selectedFiles.clear();
                this.selectionMode = false;
                notifyDataSetChanged();
                PrivateItemListener callback = getActionListener();
                boolean selectionMode = this.selectionMode;
                ((app.callbacks2.SelectionCallback) callback).updateSelection(selectionMode);
                return;
            }
            default: {
                selectedFiles.clear();
                this.selectionMode = false;
                notifyDataSetChanged();
                SelectionCallback callback = getSelectionCallback();
                boolean selectionMode = this.selectionMode;
                ((SelectionCallback3) callback).updateSelection(selectionMode);
                return;
            }
        }
    }

    /**
     * Turns selection mode on without touching selectedFiles, so entries picked earlier stay
     * selected. Every row is then rebound and the listener receives updateSelection(true).
     */
    public final void startSelectionMode() {
        switch (mode) {
            case 0: {
                this.selectionMode = true;
                notifyDataSetChanged();
                PrivateItemListener callback = getActionListener();
                boolean selectionMode = this.selectionMode;
                ((app.callbacks2.SelectionCallback) callback).updateSelection(selectionMode);
                return;
            }
            default: {
                this.selectionMode = true;
                notifyDataSetChanged();
                SelectionCallback callback = getSelectionCallback();
                boolean selectionMode = this.selectionMode;
                ((SelectionCallback3) callback).updateSelection(selectionMode);
                return;
            }
        }
    }

    /**
     * A driveId equal to the string "-1" gives ic_sync_start, and any other value gives
     * ic_sync_done. For example, "-1" yields the start icon and "abc" yields the done icon.
     */
    public final int getSyncIcon(Files imageModel) {
        switch (mode) {
            case 0:
                if (imageModel.getDriveId().equals("-1")) {
                    return R.drawable.ic_sync_start;
                }
                return R.drawable.ic_sync_done;
            default:
                if (imageModel.getDriveId().equals("-1")) {
                    return R.drawable.ic_sync_start;
                }
                return R.drawable.ic_sync_done;
        }
    }

    /**
     * Returns the files field itself, not a copy.
     */
    public final List getFiles() {
        switch (mode) {
            case 0:
                return files;
            default:
                return files;
        }
    }

    /**
     * Document-mode access to onItemClick. If no listener has been set, it throws
     * UninitializedPropertyAccessException naming onItemClick instead of returning null.
     */
    public final PrivateItemListener getActionListener() {
        PrivateItemListener callback = (PrivateItemListener) this.onItemClick;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onItemClick");
            throw null;
        }
        return callback;
    }

    /** The row callback of the folder screen (same as onItemClick). */
    public final Object getOnItemSelect() {
        return this.onItemClick;
    }

    /**
     * Both setters write the same field as onItemClick, so whichever call comes last decides the
     * listener for every accessor.
     */
    public final void setOnItemSelect(Object listener) {
        this.onItemClick = listener;
    }

    /** The row callback (same as onItemClick). */
    public final Object getListener() {
        return this.onItemClick;
    }

    public final void setListener(Object listener) {
        this.onItemClick = listener;
    }

    /**
     * Music-mode counterpart of getActionListener with the same null handling. The cast here is to
     * this package's SelectionCallback, and callers cast the result again to SelectionCallback3.
     */
    public final SelectionCallback getSelectionCallback() {
        SelectionCallback callback = (SelectionCallback) this.onItemClick;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onItemClick");
            throw null;
        }
        return callback;
    }

    public final boolean isSelectionMode() {
        switch (mode) {
            case 0:
                return selectionMode;
            default:
                return selectionMode;
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return files.size();
            default:
                return files.size();
        }
    }

    /**
     * Replaces the shown list, then re-sorts it right away with the sort mode saved in
     * preferences, which also rebinds every row. A null list is rejected by the null check before
     * files changes.
     */
    public final void setFiles(List list) {
        int mode = this.mode;
        SharePreferenceUtils sortHelper = this.sortHelper;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "list");
                this.files = list;
                sortFiles(sortHelper.getSortMode());
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "list");
                this.files = list;
                sortFiles(sortHelper.getSortMode());
                return;
        }
    }

    public final void setShowSelectBox(boolean show) {
        switch (mode) {
            case 0:
                this.showSelectBox = show;
                return;
            default:
                this.showSelectBox = show;
                return;
        }
    }

    /** The shown list (same as getFiles). */
    public final List getItems() {
        return getFiles();
    }

    /** Re-sorts with the given mode (same as sortFiles). */
    public final void setSortMode(int sortMode) {
        sortFiles(sortMode);
    }

    /** After a task changed the list: selection mode ends and every row is rebound (clearSelection). */
    public final void refresh() {
        clearSelection();
    }

    /**
     * Passes the sort mode and files to FileUtils.sortFiles and ignores any result. The order
     * shown is therefore whatever order files has after that call. All rows are then rebound.
     */
    public final void sortFiles(int sortMode) {
        switch (mode) {
            case 0: {
                FileUtils fileUtils = FileUtils.INSTANCE;
                fileUtils.sortFiles(sortMode, files);
                notifyDataSetChanged();
                return;
            }
            default: {
                FileUtils fileUtils = FileUtils.INSTANCE;
                fileUtils.sortFiles(sortMode, files);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Fills the row for files[i]. The holder must match the mode (FileViewHolder for 0,
     * MusicViewHolder otherwise), which holds because onCreateViewHolder picks the holder by the
     * same mode. Each row runs two linear contains scans over selectedFiles.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList selectedFiles = this.selectedFiles;
        int mode = this.mode;
        // Android visibility constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        int invisible = 4;
        int gone = 8;
        switch (mode) {
            case 0: {
                FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(fileViewHolder, "holder");
                Files imageModel = (Files) files.get(i);
                ShapedThumbnailBinding binding = fileViewHolder.binding;
                binding.fourthImage.setVisibility(showSelectBox ? 0 : 8);
                if (showSelectBox) {
                    binding.fourthImage.setImageResource(getSyncIcon(imageModel));
                }
                String filE_NAME = imageModel.getFileName();
                Intrinsics.checkNotNullExpressionValue(filE_NAME, "imageModel.filE_NAME");
                Locale locale = Locale.ROOT;
                // The suffix checks run in order and the first match wins. For example,
                // "notes.docx" fails ".doc", then matches ".docx" and gets ic_doc_file. A name
                // that matches no suffix gets ic_unknown_file.
                int fileTypeIcon = PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".pdf", false)
                        ? R.drawable.ic_pdf_file
                        : (PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".xls", false)
                        || PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".xlsx", false))
                        ? R.drawable.ic_xls_file
                        : (PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".doc", false)
                        || PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".docx", false))
                        ? R.drawable.ic_doc_file
                        : PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".txt", false)
                        ? R.drawable.ic_txt_file
                        : PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".vcf", false)
                        ? R.drawable.ic_vcf_file
                        : PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".html", false)
                        ? R.drawable.ic_html_file
                        : PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".csv", false)
                        ? R.drawable.ic_csv_file
                        : (PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".ppt", false)
                        || PathUtils.endsWithIgnoreCase(filE_NAME, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".pptx", false))
                        ? R.drawable.ic_ppt_file
                        : R.drawable.ic_unknown_file;
                binding.firstImage.setImageResource(fileTypeIcon);
                binding.titleText.setText(imageModel.getFileName());
                String filePath = PathUtils.buildFilePath(new StringBuilder().append(imageModel.getNewPath()), File.separator, imageModel);
                // File.length() returns 0 for a path that does not exist, so a missing file shows
                // a formatted size of 0 rather than failing.
                String fileSize = FileUtils.INSTANCE.formatFileSize(new File(filePath).length());
                binding.countText.setText(fileSize);
                boolean contains = selectedFiles.contains(imageModel);
                binding.thirdImage.setSelected(contains);
                int selectAllVisibility = selectionMode ? 0 : invisible;
                binding.shapeView.setVisibility(selectAllVisibility);
                // A row shows as selected exactly while its entry is in selectedFiles, whether or
                // not selection mode is on.
                int selectVisibility = selectedFiles.contains(imageModel) ? 0 : gone;
                binding.secondImage.setVisibility(selectVisibility);
                // Both listeners capture this entry and position i. Document rows use click type
                // 0, which FileClickListener handles as a FileAdapter document row.
                fileViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, imageModel, i, 0));
                fileViewHolder.itemView.setOnClickListener(new FileClickListener(this, imageModel, i, 0));
                return;
            }
            default: {
                MusicViewHolder musicViewHolder = (MusicViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(musicViewHolder, "holder");
                Files imageModel = (Files) files.get(i);
                String filePath = PathUtils.buildFilePath(new StringBuilder().append(imageModel.getNewPath()), File.separator, imageModel);
                File file = new File(filePath);
                LayoutImportVideosBinding binding = musicViewHolder.binding;
                ((ImageView) binding.syncIcon).setVisibility(showSelectBox ? 0 : gone);
                if (showSelectBox) {
                    ((ImageView) binding.syncIcon).setImageResource(getSyncIcon(imageModel));
                }
                ((TextView) binding.fileNameText).setText(imageModel.getFileName());
                ((TextView) binding.fileSizeText).setText(FileUtils.INSTANCE.formatFileSize(file.length()));
                ((ImageView) binding.selectBox).setSelected(selectedFiles.contains(imageModel));
                ((CircleView) binding.selectAllCircle).setVisibility(selectionMode ? 0 : 4);
                ((ImageView) binding.selectIcon).setVisibility(selectedFiles.contains(imageModel) ? 0 : invisible);
                // Music rows use long-click type 2 and click type 3. FileClickListener's type 3
                // toggles the selection or opens MusicPreviewActivity.
                musicViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, imageModel, i, 2));
                musicViewHolder.itemView.setOnClickListener(new FileClickListener(this, imageModel, i, 3));
                AppCompatActivity activity = this.activity;
                // Glide request for the row thumbnail; the model is the music ThumbnailModel of the file's
                // absolute path.
                RequestManager requestManager = Glide.with(activity);
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "mFile.absolutePath");
                requestManager.load(new ThumbnailModel(absolutePath, 3)).into((ImageView) binding.thumbnail);
                return;
            }
        }
    }

    /**
     * The viewType argument is not read; mode alone picks the layout. Each required child is
     * looked up in turn, and missingId is updated before each lookup, so the NullPointerException
     * names the first child that is absent. For example, a layout without ivSelect fails with that
     * resource name. The inflated root must be a FrameLayout for the binding cast.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_file_private_item, viewGroup, false);
                int missingId = R.id.cvSelectAll;
                CircleView circleView = (CircleView) ViewFinder.findView(R.id.cvSelectAll, viewInflate);
                if (circleView != null) {
                    missingId = R.id.ivFileType;
                    ImageView imageView = (ImageView) ViewFinder.findView(R.id.ivFileType, viewInflate);
                    if (imageView != null) {
                        missingId = R.id.ivSelect;
                        ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.ivSelect, viewInflate);
                        if (imageView2 != null) {
                            missingId = R.id.ivSelectAll;
                            ImageView imageView3 = (ImageView) ViewFinder.findView(R.id.ivSelectAll, viewInflate);
                            if (imageView3 != null) {
                                missingId = R.id.ivSync;
                                ImageView imageView4 = (ImageView) ViewFinder.findView(R.id.ivSync, viewInflate);
                                if (imageView4 != null) {
                                    missingId = R.id.tvFileName;
                                    TextView textView = (TextView) ViewFinder.findView(R.id.tvFileName, viewInflate);
                                    if (textView != null) {
                                        missingId = R.id.tvFileSize;
                                        TextView textView2 = (TextView) ViewFinder.findView(R.id.tvFileSize, viewInflate);
                                        if (textView2 != null) {
                                            return new FileViewHolder(new ShapedThumbnailBinding((FrameLayout) viewInflate, circleView, imageView, imageView2, imageView3, imageView4, textView, textView2, 0));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
            // The music layout needs nine children, found the same way, including the audio
            // thumbnail and the file-type background.
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_music_private_item, viewGroup, false);
                int missingId2 = R.id.cvSelectAll;
                CircleView circleView2 = (CircleView) ViewFinder.findView(R.id.cvSelectAll, viewInflate2);
                if (circleView2 != null) {
                    missingId2 = R.id.ivAudioThumbnail;
                    ImageView imageView5 = (ImageView) ViewFinder.findView(R.id.ivAudioThumbnail, viewInflate2);
                    if (imageView5 != null) {
                        missingId2 = R.id.ivFileType;
                        ImageView imageView6 = (ImageView) ViewFinder.findView(R.id.ivFileType, viewInflate2);
                        if (imageView6 != null) {
                            missingId2 = R.id.ivFileTypeBg;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(R.id.ivFileTypeBg, viewInflate2);
                            if (linearLayout != null) {
                                missingId2 = R.id.ivSelect;
                                ImageView imageView7 = (ImageView) ViewFinder.findView(R.id.ivSelect, viewInflate2);
                                if (imageView7 != null) {
                                    missingId2 = R.id.ivSelectAll;
                                    ImageView imageView8 = (ImageView) ViewFinder.findView(R.id.ivSelectAll, viewInflate2);
                                    if (imageView8 != null) {
                                        missingId2 = R.id.ivSync;
                                        ImageView imageView9 = (ImageView) ViewFinder.findView(R.id.ivSync, viewInflate2);
                                        if (imageView9 != null) {
                                            missingId2 = R.id.tvFileName;
                                            TextView textView3 = (TextView) ViewFinder.findView(R.id.tvFileName, viewInflate2);
                                            if (textView3 != null) {
                                                missingId2 = R.id.tvFileSize;
                                                TextView textView4 = (TextView) ViewFinder.findView(R.id.tvFileSize, viewInflate2);
                                                if (textView4 != null) {
                                                    return new MusicViewHolder(new LayoutImportVideosBinding((FrameLayout) viewInflate2, circleView2, imageView5, imageView6, linearLayout, imageView7, imageView8, imageView9, textView3, textView4));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingId2)));
        }
    }
}
