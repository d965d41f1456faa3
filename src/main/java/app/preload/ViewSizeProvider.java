package app.preload;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader.PreloadSizeProvider;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;

/**
 * Gives one size for every item, taken from a single view once it has been measured.
 */
public class ViewSizeProvider<T> implements PreloadSizeProvider<T>, SizeReadyCallback {
    public int[] size;
    public SizedViewTarget viewTarget;

    public ViewSizeProvider() {
    }

    /**
     * Measures the given view through a view target.
     *
     * @param view The view to use.
     */
    public ViewSizeProvider(@NonNull View view) {
        viewTarget = new SizedViewTarget(view, this);
    }

    /**
     * Stores the reported size and drops the view target.
     *
     * @param width  The width of the view.
     * @param height The height of the view.
     */
    @Override
    public void onSizeReady(int width, int height) {
        // Once a size arrives the target is dropped, and later setView calls have no effect.
        this.size = new int[]{ width, height };
        this.viewTarget = null;
    }

    /**
     * Sets the view to measure, unless a size or a view target is already present.
     *
     * @param view The view to use.
     */
    public void setView(@NonNull View view) {
        // Only the first view counts; a view passed while a size or pending target exists is
        // ignored.
        if (size == null && viewTarget == null) {
            viewTarget = new SizedViewTarget(view, this);
        }
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T t, int adapterPosition, int itemPosition) {
        // Null until the view reports a size. A copy is returned, so callers cannot change the
        // stored size.
        return size == null ? null : Arrays.copyOf(size, size.length);
    }

    /**
     * View target that only reports the size of its view.
     */
    private static final class SizedViewTarget extends ViewTarget<View, Object> {
        public SizedViewTarget(@NonNull View view, @NonNull SizeReadyCallback callback) {
            super(view);
            // Requests the view's size right away, with the provider as callback.
            getSize(callback);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> glideAnimation) {
        }
    }
}
