/*
 * Finish callback for a RecordLinearlayout. It ignores the reported duration and file path and
 * calls FirstFragment.onRecordFinished with the fragment held by the tab adapter.
 */
package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import com.custom.record.manager.RecordLinearlayout;

public class CatManRecordListener implements RecordLinearlayout.AudioFinishRecorderListener {

    private final FirstFragment.TabPagerAdapter host;

    public CatManRecordListener(FirstFragment.TabPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onFinished(float duration, String filePath) {
        FirstFragment.onRecordFinished(host.fragment);
    }
}
