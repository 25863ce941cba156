/*
 * Covers seven styles: Default, Standard, GridView, ListView, MiniCover, LargeCover and
 * ExtraLargeCover. The fields of one style share that name part across the cb, cv and tv prefixes
 * and the preview layouts. The constructor only stores what it is given, with no lookups or null
 * checks, and defaultCard is its single alias.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;

import vault.gallery.lock.view.PremiumContentView;

/**
 * View binding of the folder style screen: one radio button, card, label and preview rows per
 * folder style, the premium card and the toolbar.
 */
public final class FolderStyleBinding {
    public final LinearLayout root;
    /**
     * One radio button per style. This class does not link them, so keeping only one checked is
     * left to the code that handles clicks.
     */
    public final AppCompatRadioButton cbDefault;
    public final AppCompatRadioButton cbExtraLargeCover;
    public final AppCompatRadioButton cbGridView;
    public final AppCompatRadioButton cbLargeCover;
    public final AppCompatRadioButton cbListView;
    public final AppCompatRadioButton cbMiniCover;
    public final AppCompatRadioButton cbStandard;
    /**
     * One card per style, in the same order as the radio buttons above.
     */
    public final CardView cvDefault;
    public final CardView cvExtraLargeCover;
    public final CardView cvGridView;
    public final CardView cvLargeCover;
    public final CardView cvListView;
    public final CardView cvMiniCover;
    public final CardView cvStandard;
    /** The default-style card (cvDefault), under the name the click listener uses. */
    public final CardView defaultCard;
    /**
     * Preview rows come as nested bindings of three item layouts: AlbumItemBinding for default and
     * standard, AlbumCardItemBinding for the three cover styles, and CardItemBinding for grid and
     * list. Counts differ per style: default 2, standard 3, grid 3, list 2, mini cover 4, large
     * cover 2 and extra-large cover 1, seventeen in all.
     */
    public final AlbumItemBinding defaultLayout1;
    public final AlbumItemBinding defaultLayout2;
    public final AlbumCardItemBinding extraLargeCoverLayout1;
    public final CardItemBinding gridViewLayout1;
    public final CardItemBinding gridViewLayout2;
    public final CardItemBinding gridViewLayout3;
    public final AlbumCardItemBinding largeCoverLayout1;
    public final AlbumCardItemBinding largeCoverLayout2;
    public final CardItemBinding listViewLayout1;
    public final CardItemBinding listViewLayout2;
    public final AlbumCardItemBinding miniCoverLayout1;
    public final AlbumCardItemBinding miniCoverLayout2;
    public final AlbumCardItemBinding miniCoverLayout3;
    public final AlbumCardItemBinding miniCoverLayout4;
    public final PremiumContentView premiumContentView;
    public final AlbumItemBinding standardLayout1;
    public final AlbumItemBinding standardLayout2;
    public final AlbumItemBinding standardLayout3;
    public final MaterialToolbar toolbar;
    /**
     * Style labels, one per style, matching the radio buttons and cards above.
     */
    public final TextView tvDefault;
    public final TextView tvExtraLargeCover;
    public final TextView tvGridView;
    public final TextView tvLargeCover;
    public final TextView tvListView;
    public final TextView tvMiniCover;
    public final TextView tvStandard;

    /**
     * Forty-one parameters are assigned one to one in this order. Several share a type, so
     * swapping two of the same type still compiles and binds the wrong view.
     */
    public FolderStyleBinding(LinearLayout root, AppCompatRadioButton cbDefault, AppCompatRadioButton cbExtraLargeCover, AppCompatRadioButton cbGridView, AppCompatRadioButton cbLargeCover, AppCompatRadioButton cbListView, AppCompatRadioButton cbMiniCover, AppCompatRadioButton cbStandard, CardView cvDefault, CardView cvExtraLargeCover, CardView cvGridView, CardView cvLargeCover, CardView cvListView, CardView cvMiniCover, CardView cvStandard, AlbumItemBinding defaultLayout1, AlbumItemBinding defaultLayout2, AlbumCardItemBinding extraLargeCoverLayout1, CardItemBinding gridViewLayout1, CardItemBinding gridViewLayout2, CardItemBinding gridViewLayout3, AlbumCardItemBinding largeCoverLayout1, AlbumCardItemBinding largeCoverLayout2, CardItemBinding listViewLayout1, CardItemBinding listViewLayout2, AlbumCardItemBinding miniCoverLayout1, AlbumCardItemBinding miniCoverLayout2, AlbumCardItemBinding miniCoverLayout3, AlbumCardItemBinding miniCoverLayout4, PremiumContentView premiumContentView, AlbumItemBinding standardLayout1, AlbumItemBinding standardLayout2, AlbumItemBinding standardLayout3, MaterialToolbar toolbar, TextView tvDefault, TextView tvExtraLargeCover, TextView tvGridView, TextView tvLargeCover, TextView tvListView, TextView tvMiniCover, TextView tvStandard) {
        this.root = root;
        this.cbDefault = cbDefault;
        this.cbExtraLargeCover = cbExtraLargeCover;
        this.cbGridView = cbGridView;
        this.cbLargeCover = cbLargeCover;
        this.cbListView = cbListView;
        this.cbMiniCover = cbMiniCover;
        this.cbStandard = cbStandard;
        this.cvDefault = cvDefault;
        // Set right after cvDefault, so defaultCard and cvDefault always refer to the same card.
        this.defaultCard = cvDefault;
        this.cvExtraLargeCover = cvExtraLargeCover;
        this.cvGridView = cvGridView;
        this.cvLargeCover = cvLargeCover;
        this.cvListView = cvListView;
        this.cvMiniCover = cvMiniCover;
        this.cvStandard = cvStandard;
        this.defaultLayout1 = defaultLayout1;
        this.defaultLayout2 = defaultLayout2;
        this.extraLargeCoverLayout1 = extraLargeCoverLayout1;
        this.gridViewLayout1 = gridViewLayout1;
        this.gridViewLayout2 = gridViewLayout2;
        this.gridViewLayout3 = gridViewLayout3;
        this.largeCoverLayout1 = largeCoverLayout1;
        this.largeCoverLayout2 = largeCoverLayout2;
        this.listViewLayout1 = listViewLayout1;
        this.listViewLayout2 = listViewLayout2;
        this.miniCoverLayout1 = miniCoverLayout1;
        this.miniCoverLayout2 = miniCoverLayout2;
        this.miniCoverLayout3 = miniCoverLayout3;
        this.miniCoverLayout4 = miniCoverLayout4;
        this.premiumContentView = premiumContentView;
        this.standardLayout1 = standardLayout1;
        this.standardLayout2 = standardLayout2;
        this.standardLayout3 = standardLayout3;
        this.toolbar = toolbar;
        this.tvDefault = tvDefault;
        this.tvExtraLargeCover = tvExtraLargeCover;
        this.tvGridView = tvGridView;
        this.tvLargeCover = tvLargeCover;
        this.tvListView = tvListView;
        this.tvMiniCover = tvMiniCover;
        this.tvStandard = tvStandard;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
