/*
 * Plays one audio file, passed in the intent as a Files record, in an ExoPlayer bound to the
 * on-screen controller, looping it, and shows its name as the toolbar title with a Glide-loaded
 * thumbnail. The player is built, filled and started in onCreate. A lifecycle observer then pauses
 * it on stop, resumes it on resume and releases it on destroy, so the player field must be set
 * before that observer is added.
 */
package vault.gallery.lock.activity

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.callbacks2.BaseActivity
import ads.AdsOrganiser
import databinding.MusicPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import app.thumbnail.ThumbnailModel
import java.io.File
import vault.gallery.lock.R
import vault.gallery.lock.database.file.Files
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MusicPreviewActivity : BaseActivity() {
    lateinit var binding: MusicPreviewBinding
    lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        binding = MusicPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        player = ExoPlayer.Builder(this).build()
        // With a single media item, repeat-all replays the same track endlessly.
        player.repeatMode = Player.REPEAT_MODE_ALL
        binding.controller.player=player;
        // The cast throws if the extra is missing or is not a Files.
        val file = intent.getSerializableExtra(resources.getString(R.string.video_path)) as Files
        val mediaItems: MutableList<MediaItem> =
            arrayListOf(MediaItem.fromUri(file.newPath + File.separator + file.fileName))
        player.setMediaItems(mediaItems)
        player.seekToDefaultPosition(0)
        player.prepare()
        player.play()
        binding.toolbar.title = file.fileName
        // The path is built the same way as the media URI, so the thumbnail matches the playing
        // file; the placeholder shows until loading finishes, then crossfades.
        val requestBuilder: RequestBuilder<*> = Glide.with(this)
            .load(ThumbnailModel(file.newPath + File.separator + file.fileName, 3))
            .placeholder(R.drawable.ic_music_bg).transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
        requestBuilder.into(binding.ivThumb)

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
            player.playWhenReady = true
            }

            override fun onStop(owner: LifecycleOwner) {
            player.playWhenReady = false
            }

            // After release the player must not be used again.
            override fun onDestroy(owner: LifecycleOwner) {
            player.release()
            }
        })
        AdsOrganiser.loadNativeInternal(this,binding.adLayout,"musicPlayer")
    }

    companion object {
        const val MUSIC_PREVIEW_DEFAULT = 0
    }
}
