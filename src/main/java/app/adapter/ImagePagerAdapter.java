/*
 * Supplies the pages of a swipeable full-screen viewer for vault Files. Each page's path is built
 * from the file's newPath and fileName. GIF paths get a plain ImageView so Glide can animate them.
 * Other images get a GestureImageView that supports zoom and rotation. Every page view is returned
 * as its own key, tagged "iv" plus its position and named "img" plus its position for transitions.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

import app.callbacks2.SelectionCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import vault.gallery.lock.database.file.Files;

public final class ImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList items;
    public final SelectionCallback listener;

    public ImagePagerAdapter(ArrayList arrayList, Activity activity, SelectionCallback selectionCallback) {
        this.items = arrayList;
        this.activity = activity;
        this.listener = selectionCallback;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so identity is the match test.
        return view == obj;
    }

    /**
     * Left empty: pages are added to and removed from the pager immediately, so there is nothing
     * to commit after a batch.
     */
    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((ImageView) obj);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        final Activity activity = this.activity;
        String newPath = ((Files) this.items.get(i)).getNewPath();
        String fileName = ((Files) this.items.get(i)).getFileName();
        // For example, newPath "/v/p" and fileName "a.jpg" give "/v/p/a.jpg".
        StringBuilder sb = new StringBuilder(String.valueOf(newPath));
        sb.append(File.separator);
        sb.append(fileName);
        String sb2 = sb.toString();
        // The test is case-sensitive and needs no dot. "clip.gif" matches, while "clip.GIF" takes
        // the zoomable branch.
        if (sb2.endsWith("gif")) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            StringBuilder sb3 = new StringBuilder("img");
            sb3.append(i);
            // Names such as "img0" or "img1" are unique per position, so a shared-element
            // transition can target one page.
            imageView.setTransitionName(sb3.toString());
            imageView.getViewTreeObserver().addOnPreDrawListener(new PostponedDrawListener(this, imageView));
            // Loaded straight from the path with a crossfade, and not written to Glide's disk
            // cache.
            Glide.with(activity).load(sb2).diskCacheStrategy(DiskCacheStrategy.NONE).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            ((ViewPager) view).addView(imageView);
            StringBuilder sb4 = new StringBuilder("iv");
            sb4.append(i);
            // A tag like "iv3" lets other code find the page at position 3 with findViewWithTag.
            imageView.setTag(sb4.toString());
            return imageView;
        }
        GestureImageView gestureImageView = new GestureImageView(activity, null, 0);
        StringBuilder sb5 = new StringBuilder("img");
        sb5.append(i);
        gestureImageView.setTransitionName(sb5.toString());
        gestureImageView.getViewTreeObserver().addOnPreDrawListener(new PostponedDrawListener(this, gestureImageView));
        // Rotation is on but restricted, and zoom is capped at four times the fitted size.
        gestureImageView.getController().getSettings().setRotationEnabled(true);
        gestureImageView.getController().getSettings().setRestrictRotation(true);
        gestureImageView.getController().getSettings().setMaxZoom(4.0f);
        gestureImageView.setOnClickListener(new com.google.android.material.datepicker.e_2(this, 11));
        ((ViewPager) view).addView(gestureImageView);
        StringBuilder sb6 = new StringBuilder("iv");
        sb6.append(i);
        gestureImageView.setTag(sb6.toString());
        // dontTransform leaves the bitmap unscaled by Glide, so the gesture view alone controls
        // fitting and zoom.
        Glide.with(activity).load(sb2).transition(DrawableTransitionOptions.withCrossFade()).dontTransform().into(gestureImageView);
        return gestureImageView;
    }
}
