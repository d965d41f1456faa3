package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import com.custom.record.manager.RecordLinearlayoutEx;

/**
 * Listener set on a RecordLinearlayoutEx. The duration and file path it reports are ignored, and
 * only playCatSound runs.
 */
public class CatPetRecordListener implements RecordLinearlayoutEx.AudioFinishRecorderListener {

    private final FirstFragment.TabPagerAdapter host;

    public CatPetRecordListener(FirstFragment.TabPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onFinished(float duration, String filePath) {
        FirstFragment.playCatSound(host.fragment);
    }
}
