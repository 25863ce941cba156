/*
 * Runs the first-launch intro. onCreate applies the preferences, fills introData with four pages,
 * puts page one's text on screen, and gives the pager to WelcomeIntroPagerAdapter and
 * IntroPageChangeListener, which get this activity and the same list. On start and in
 * finishWelcome, WelcomeClickListener kind 0 is run while the "isPolicyAccepted" preference is
 * false. finishWelcome clears "FirstTimeIntro" and opens the language screen only once that
 * preference is true.
 */
package vault.gallery.lock.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.callbacks2.BaseActivity
import app.callbacks2.IntroModel
import app.callbacks2.IntroPageChangeListener
import app.callbacks2.ShowOrCopyAction
import app.callbacks2.WelcomeClickListener
import app.callbacks2.WelcomeIntroPagerAdapter
import app.coroutines.ActivityUtils
import com.google.android.material.button.MaterialButton
import viewbinding.ActivityBinding
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * First-run intro: four pages with a title and description, the privacy policy to accept, then
 * the language choice (ChangeLanguageActivity with isFromWelcome).
 */
class WelcomeActivity : BaseActivity() {
    lateinit var binding: ActivityBinding
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    /**
     * Filled once in onCreate; its index is the page order, and getIntroData exposes this same
     * list.
     */
    private val introData = ArrayList<IntroModel>()

    companion object {
        const val COMPANION_ID = 0
        const val DEFAULT_VALUE = 0
        private const val FADE_DURATION = 250L

        /** Fades the text view out, then shows the new text fading back in. */
        @JvmStatic
        fun animateText(activity: WelcomeActivity, textView: TextView, text: String) {
            // The text fades out over 250 ms, and the new text then gets the same duration;
            // withEndAction runs only when the fade ends normally, so a cancelled fade leaves the
            // old text.
            textView.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
                ShowOrCopyAction(textView, text, activity, FADE_DURATION, {}, 0).invoke()
            }
        }
    }

    fun getIntroData(): ArrayList<IntroModel> = introData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insertion order sets the page order, and page 0 must exist before the title and
        // description are read just below.
        introData.add(IntroModel(getString(R.string.intro_title_1), getString(R.string.intro_des_1), R.drawable.intro_icon_1, R.drawable.intro_bg_1))
        introData.add(IntroModel(getString(R.string.intro_title_2), getString(R.string.intro_des_2), R.drawable.intro_icon_2, R.drawable.intro_bg_2))
        introData.add(IntroModel(getString(R.string.intro_title_3), getString(R.string.intro_des_3), R.drawable.intro_icon_3, R.drawable.intro_bg_3))
        introData.add(IntroModel(getString(R.string.intro_title_4), getString(R.string.intro_des_4), R.drawable.intro_icon_4, R.drawable.intro_bg_4))

        findViewById<TextView>(R.id.tvTitle)!!.text = introData[0].title
        findViewById<TextView>(R.id.tvDes)!!.text = introData[0].description
        // The binding fields are cast, so a layout using another pager or button type throws
        // ClassCastException.
        val viewPager = binding.viewPager as ViewPager
        viewPager.adapter = WelcomeIntroPagerAdapter(this)
        // The listener gets the same list as the text views, so page n shows introData[n].
        viewPager.addOnPageChangeListener(IntroPageChangeListener(this, introData))
        (binding.btnNext as MaterialButton).setOnClickListener(WelcomeClickListener(this, 1))

        // The policy is offered on the first page until it has been accepted.
        if (!sharePreferenceUtils.getBooleanPref("isPolicyAccepted", false)) {
            // The root view stands in for the clicked view when the policy listener is run
            // directly.
            WelcomeClickListener(this, 0).onClick(binding.root)
        }
    }

    /** Leaves the intro for the language choice, once the policy is accepted. */
    fun finishWelcome() {
        // The check is repeated here, so the intro cannot be left until the policy has been
        // accepted.
        if (!sharePreferenceUtils.getBooleanPref("isPolicyAccepted", false)) {
            WelcomeClickListener(this, 0).onClick(binding.root)
            return
        }
        // Cleared before the language screen starts, so the intro is marked done even if that
        // screen is left early.
        sharePreferenceUtils.putBoolean("FirstTimeIntro", false)
        val intent = Intent(this, ChangeLanguageActivity::class.java)
        intent.putExtra("isFromWelcome", true)
        startActivity(intent)
        finish()
    }

    /** Declining the policy leaves the app. */
    fun closeScreen() {
        // finishAffinity also finishes the activities below this one in the task, so declining
        // leaves the app instead of returning to an earlier screen.
        finishAffinity()
    }
}
