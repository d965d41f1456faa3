package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import com.custom.record.manager.RecordLinearlayout;

/**
 * Listener set on a RecordLinearlayout. It calls the same onRecordFinished as RecordFirstListener
 * and ignores duration and path.
 */
public class RecordSecondListener implements RecordLinearlayout.AudioFinishRecorderListener {

    private final FirstFragment.TabPagerAdapter host;

    public RecordSecondListener(FirstFragment.TabPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onFinished(float duration, String filePath) {
        FirstFragment.onRecordFinished(host.fragment);
    }
}
