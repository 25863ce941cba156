/*
 * View holder that keeps its z_2 binding; the item view comes from binding.e().
 */
package app.adapter;

import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionHolder extends RecyclerView.ViewHolder{
    public final z_2 binding;

    public ActionHolder (z_2 binding) {
        super(binding.e());
        this.binding=binding;

    }

}
