/*
 * Backs a RecyclerView with one of four row kinds chosen by the constructor's viewType. Types 0
 * and 2 show each list entry as text, type 1 loads an IntruderModel's image file together with its
 * time, and any other type shows a number followed by the attempts string. onCreateViewHolder
 * stores the parent's context through setContext before building the holder, and binds then read
 * it through getContext, which throws while it is unset. setItems swaps the list and redraws, and
 * each row gets a fresh click listener carrying this adapter and its position or model.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImagePrivateItemBinding;
import app.databinding.WrongAttemptsItemBinding;
import io.github.florent37.shapeofview.shapes.CircleView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.model.IntruderModel;

// viewType 1 shows intruder photos; the other types show one line of text per item.
public final class IntruderLogAdapter extends RecyclerView.Adapter {
    /**
     * Decides the holder class and the bind path; the holder built in onCreateViewHolder must
     * match the cast that onBindViewHolder makes for the same type.
     */
    public final int viewType;
    /**
     * Untyped; in this class only getListener and setListener read or write it.
     */
    public Object sharedState;
    /**
     * The element type depends on viewType, as the binds cast it: CharSequence for 0 and 2,
     * IntruderModel for 1, and Number otherwise.
     */
    public ArrayList dataList = new ArrayList<>();
    public Context context;

    /**
     * Every branch returns the same field.
     */
    public final ArrayList getDataList() {
        ArrayList arrayList;
        switch (this.viewType) {
            case 0:
                arrayList = this.dataList;
                break;
            case 2:
                arrayList = this.dataList;
                break;
            default:
                arrayList = this.dataList;
                break;
        }
        return arrayList;
    }

    /**
     * Throws UninitializedPropertyAccessException while no context has been stored, which holds
     * until the first onCreateViewHolder call.
     */
    public final Context getContext() {
        Context context;
        switch (this.viewType) {
            case 1:
                context = this.context;
                if (context != null) {
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            default:
                context = this.context;
                if (context != null) {
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
        }
        return context;
    }

    /**
     * Stores the list by reference without redrawing; setItems adds the redraw.
     */
    public final void setDataList(ArrayList arrayList) {
        switch (this.viewType) {
            case 0:
                this.dataList = arrayList;
                break;
            case 2:
                this.dataList = arrayList;
                break;
            default:
                this.dataList = arrayList;
                break;
        }
    }

    public final void setContext(Context context) {
        switch (this.viewType) {
            case 0:
                this.context = context;
                break;
            case 1:
                this.context = context;
                break;
            case 2:
                this.context = context;
                break;
            default:
                this.context = context;
                break;
        }
    }

    /**
     * Type 1 keeps the list made by the field initializer, and every other type replaces it with a
     * fresh empty list, so all types start empty.
     */
    public IntruderLogAdapter(int i) {
        super();
        this.viewType = i;
        switch (i) {
            case 1:
                break;
            case 2:
                this.dataList = new ArrayList<>();
                break;
            case 3:
                this.dataList = new ArrayList<>();
                break;
            default:
                this.dataList = new ArrayList<>();
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return getDataList().size();
            case 1:
                // Reads the field directly, which is the same list that getDataList returns.
                return this.dataList.size();
            case 2:
                return getDataList().size();
            default:
                return getDataList().size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                TextItemHolder textItemHolder = (TextItemHolder) viewHolder;
                Intrinsics.checkNotNullParameter(textItemHolder, "holder");
                // Casts to CharSequence, so items for type 0 must be text.
                textItemHolder.binding.attemptsText.setText((CharSequence) getDataList().get(i));
                viewHolder.itemView.setOnClickListener(new ClickListener(this, i, 2));
                break;
            case 1:
                ImportAudioViewHolder importAudioViewHolder = (ImportAudioViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(importAudioViewHolder, "holder");
                Object obj = this.dataList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "mDiffer[position]");
                IntruderModel intruderModel = (IntruderModel) obj;
                ImagePrivateItemBinding imagePrivateItemBinding = importAudioViewHolder.binding;
                ((CircleView) imagePrivateItemBinding.selectAllCircle).setVisibility(8);
                Context context = getContext();
                // Glide loads whatever getFile returns as the image source.
                com.bumptech.glide.Glide.with(context).load(intruderModel.getFile()).into((ImageView) imagePrivateItemBinding.previewImage);
                ((TextView) imagePrivateItemBinding.imageNameText).setText(intruderModel.getTime());
                viewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(20, this, intruderModel));
                break;
            case 2:
                ItemHolder itemHolder = (ItemHolder) viewHolder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                itemHolder.binding.attemptsText.setText((CharSequence) getDataList().get(i));
                viewHolder.itemView.setOnClickListener(new ClickListener(this, i, 7));
                break;
            default:
                AttemptItemHolder attemptItemHolder = (AttemptItemHolder) viewHolder;
                Intrinsics.checkNotNullParameter(attemptItemHolder, "holder");
                // Builds the text from the count and the attempts resource, so 3 becomes "3 "
                // followed by that string; an item that is not a Number fails the cast.
                attemptItemHolder.binding.attemptsText.setText(((Number) getDataList().get(i)).intValue() + " " + getContext().getResources().getString(R.string.attempts));
                viewHolder.itemView.setOnClickListener(new ClickListener(this, i, 9));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // Each type stores the parent's context first, so later binds and getContext have one; the
        // holder class differs per type so that the casts in onBindViewHolder succeed.
        int type = this.viewType;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                setContext(context);
                WrongAttemptsItemBinding wrongAttemptsItemBinding = WrongAttemptsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                holder = new TextItemHolder(wrongAttemptsItemBinding);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context2 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                setContext(context2);
                ImagePrivateItemBinding imagePrivateItemBinding = ImagePrivateItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                holder = new ImportAudioViewHolder(imagePrivateItemBinding);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context3 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
                setContext(context3);
                WrongAttemptsItemBinding wrongAttemptsItemBinding2 = WrongAttemptsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                holder = new ItemHolder(wrongAttemptsItemBinding2);
                break;
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context4 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "parent.context");
                setContext(context4);
                WrongAttemptsItemBinding wrongAttemptsItemBinding3 = WrongAttemptsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                holder = new AttemptItemHolder(wrongAttemptsItemBinding3);
                break;
        }
        return holder;
    }

    /** The click callback of the rows (kept in sharedState). */
    public final Object getListener() {
        return this.sharedState;
    }

    public final void setListener(Object listener) {
        this.sharedState = listener;
    }

    /** Replaces the list (an empty one for null) and redraws every row. */
    public final void setItems(ArrayList items) {
        setDataList(items != null ? items : new ArrayList());
        notifyDataSetChanged();
    }
}
