/*
 * Declares the views of the folder list screen as final fields on a data binding base, so a
 * subclass only has to resolve the views and pass them in. Nothing here binds data. The
 * constructor only stores what it receives, in the order of its parameters, and that order is what
 * subclasses must follow.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFolderListBinding extends ViewDataBinding {

    public final CardView adContainer;

    public final ImageView plusIcon;

    public final CardView allFilesCard;

    public final CardView createFolderCard;

    public final LinearLayout emptyLayout;

    public final ProgressBar progressBar;

    public final RecyclerView folderList;

    public final TextView allFilesSizeText;

    public final TextView allFilesTitleText;

    public BaseFolderListBinding(View view, CardView adContainer, ImageView plusIcon, CardView allFilesCard, CardView createFolderCard, LinearLayout emptyLayout, ProgressBar progressBar, RecyclerView folderList, TextView allFilesSizeText, TextView allFilesTitleText) {
        // Passes no binding component and zero observable fields, so the base has nothing to watch
        // that could mark this binding dirty.
        super(null, view, 0);
        this.adContainer = adContainer;
        this.plusIcon = plusIcon;
        this.allFilesCard = allFilesCard;
        this.createFolderCard = createFolderCard;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.folderList = folderList;
        this.allFilesSizeText = allFilesSizeText;
        this.allFilesTitleText = allFilesTitleText;
    }

}
