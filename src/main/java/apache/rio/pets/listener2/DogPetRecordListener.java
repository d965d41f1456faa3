package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import com.custom.record.manager.RecordLinearlayoutEx;

/**
 * Listener for the second RecordLinearlayoutEx. The duration and path are ignored, and only
 * playDogSound runs.
 */
public class DogPetRecordListener implements RecordLinearlayoutEx.AudioFinishRecorderListener {

    private final FirstFragment.TabPagerAdapter host;

    public DogPetRecordListener(FirstFragment.TabPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onFinished(float duration, String filePath) {
        FirstFragment.playDogSound(host.fragment);
    }
}
