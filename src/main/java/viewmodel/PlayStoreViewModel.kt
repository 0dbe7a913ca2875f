package viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.auth.AppPreferences
import app.chat4.CompletionListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The Play Store's in-app review and in-app update for the activity.
 */
class PlayStoreViewModel : ViewModel() {

    /**
     * Counts starts down from the stored counter (5 by default); the review flow is requested on
     * the start that brings it to 0. A failed request shows nothing.
     */
    fun rateApp(activity: Activity) {
        val preferences = AppPreferences(activity)
        val counter = preferences.getRateAppCounter() - 1
        preferences.setRateAppCounter(counter)
        if (counter == 0) {
            val manager = ReviewManagerFactory.create(activity)
            @Suppress("UNCHECKED_CAST")
            manager.requestReviewFlow().addOnCompleteListener(CompletionListener(0, manager, activity) as OnCompleteListener<ReviewInfo>)
        }
    }

    /**
     * Starts the immediate update flow when the store offers an update that allows it.
     */
    fun checkForUpdate(activity: Activity) {
        AppPreferences(activity).checkForAppUpdatesAndGetLink(activity) { }
    }
}
