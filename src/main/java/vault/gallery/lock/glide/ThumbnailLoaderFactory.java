/*
 * Plugs vault files into Glide as a custom model. build returns a loader that accepts a
 * ThumbnailModel with a path and pairs it with a Fetcher. The fetcher turns the file into an
 * InputStream of encoded image bytes, which Glide decodes and caches under a key made from the
 * model.
 */
package vault.gallery.lock.glide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.thumbnail.ThumbnailModel;

/**
 * Loads the picture of a vault file: a music file's embedded cover, a video's first frame, or the
 * file itself for every other type.
 */
public final class ThumbnailLoaderFactory implements ModelLoaderFactory<ThumbnailModel, InputStream> {

    @Override
    public ModelLoader<ThumbnailModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<ThumbnailModel, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(ThumbnailModel model, int width, int height, Options options) {
                // ObjectKey compares the model with equals, so cache hits depend on
                // ThumbnailModel's equals and hashCode. The requested width and height are not
                // used here.
                return new LoadData<>(new ObjectKey(model), new Fetcher(model));
            }

            @Override
            public boolean handles(ThumbnailModel model) {
                // Models with a null path are refused, so no fetcher is ever created for one.
                return model.path != null;
            }
        };
    }

    @Override
    public void teardown() {
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final ThumbnailModel model;
        private InputStream stream;

        Fetcher(ThumbnailModel model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                // Only types 3 and 2 go through MediaMetadataRetriever. Any other type value is
                // streamed straight from the file.
                if (model.type == 3 || model.type == 2) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(model.path);
                        byte[] bytes;
                        if (model.type == 3) {
                            bytes = retriever.getEmbeddedPicture();
                        } else {
                            Bitmap frame = retriever.getFrameAtTime();
                            bytes = null;
                            if (frame != null) {
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                // The frame is re-encoded as JPEG at quality 90, so both branches
                                // yield encoded bytes that the stream decoder can read.
                                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                bytes = out.toByteArray();
                            }
                        }
                        // A file without cover art or a decodable frame fails the load here, and
                        // the finally block still releases the retriever before the return.
                        if (bytes == null) {
                            callback.onLoadFailed(new IOException("No picture in " + model.path));
                            return;
                        }
                        stream = new ByteArrayInputStream(bytes);
                    } finally {
                        retriever.release();
                    }
                } else {
                    stream = new FileInputStream(model.path);
                }
                // stream is kept in a field so cleanup can close it after Glide has read it.
                callback.onDataReady(stream);
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * loadData runs synchronously, and a cancelled request is not interrupted.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
