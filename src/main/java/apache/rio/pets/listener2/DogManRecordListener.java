package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import com.custom.record.manager.RecordLinearlayout;

/**
 * Listener set on a RecordLinearlayout. It calls the same onRecordFinished as CatManRecordListener
 * and ignores duration and path.
 */
public class DogManRecordListener implements RecordLinearlayout.AudioFinishRecorderListener {

    private final FirstFragment.TabPagerAdapter host;

    public DogManRecordListener(FirstFragment.TabPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onFinished(float duration, String filePath) {
        FirstFragment.onRecordFinished(host.fragment);
    }
}
