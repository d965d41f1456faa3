/*
 * Receives the images picked on the suggestion screen. It keeps the first image's path on
 * SuggestionActivity and loads it into the preview with Glide; any further images are ignored.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.pets.ui.SuggestionActivity;

import com.bumptech.glide.Glide;

import com.rx.img.bean.Image;

import java.util.List;

public class ImageSelectSubscriber extends BaseObserver<List<Image>> {
    private SuggestionActivity activity;

    public ImageSelectSubscriber(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<Image> value) {
        // A null or empty list changes nothing and leaves any earlier pick in place.
        if (value != null && value.size() != 0) {
            SuggestionActivity.setImagePath(activity, value.get(0).path);
            // The path is read back from the activity, so the preview shows the path that was
            // stored.
            Glide.with(SuggestionActivity.getBaseActivity(activity)).load(SuggestionActivity.getImagePath(activity)).into(SuggestionActivity.getPickedImage(activity));
        }
    }
}
