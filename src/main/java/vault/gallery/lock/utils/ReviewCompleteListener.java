/*
 * Handles completion of a request for review info. On success it launches the in-app review flow
 * on the stored activity with the returned ReviewInfo. It also records in
 * AbstractMessageStream.serverRunning whether getting the result and starting the launch went
 * through.
 */
package vault.gallery.lock.utils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.util.AbstractMessageStream;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final FragmentActivity activity;

    public ReviewCompleteListener(ReviewManager reviewManager, FragmentActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager reviewManager = this.reviewManager;
        FragmentActivity activity = this.activity;
        // A failed request launches nothing and leaves serverRunning unchanged.
        if (task.isSuccessful()) {
            try {
                ReviewInfo obj = task.getResult();
                // The flag is set before the launch. If getResult or launchReviewFlow throws, the
                // catch resets it to false.
                AbstractMessageStream.serverRunning = true;
                reviewManager.launchReviewFlow(activity, obj);
            } catch (Exception e) {
                AbstractMessageStream.serverRunning = false;
            }
        }
    }
}
