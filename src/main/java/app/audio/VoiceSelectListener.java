/*
 * Callback reporting which voice row was chosen, along with its list position.
 */
package app.audio;

import apache.rio.pets.bean.VoiceBean;

public interface VoiceSelectListener {
    void onVoiceSelected(int position, VoiceBean voice);
}
