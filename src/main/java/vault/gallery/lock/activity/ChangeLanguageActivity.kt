package vault.gallery.lock.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.BaseActivity
import app.callbacks2.LanguageAdapter
import app.coroutines.ActivityUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.a
import java.util.Locale
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.utils.FileUtils
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Language picker: the rows of FileUtils.getLanguageList, one selected; Done saves and applies it
 * (snackbar.a case 1), and from the welcome flow goes on to the PIN setup or the lock screen.
 */
class ChangeLanguageActivity : BaseActivity() {
    lateinit var preferences: SharePreferenceUtils
    lateinit var languageAdapter: LanguageAdapter

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, preferences)
        setContentView(R.layout.activity_change_language)
        val toolbar = findViewById<MaterialToolbar>(R.id.tbLanguage)!!
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val languages = FileUtils.getLanguageList()
        // The saved language is preselected; without one, the device language if listed, else English.
        val selectedLanguage = Ref.ObjectRef<String>()
        val deviceLanguage = Locale.getDefault().language
        selectedLanguage.element = preferences.getStringPref("language", null)
            ?: languages.firstOrNull { it.code == deviceLanguage }?.code ?: "en"

        languageAdapter = LanguageAdapter(this, selectedLanguage)
        val recyclerView = findViewById<RecyclerView>(R.id.rvLanguage)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = languageAdapter
        languageAdapter.submitList(languages)
        findViewById<View>(R.id.btnDone)!!.setOnClickListener(a(1, this, selectedLanguage))
    }

    fun closeScreen() {
        finish()
    }
}
