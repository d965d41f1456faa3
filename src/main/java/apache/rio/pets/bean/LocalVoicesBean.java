/*
 * Holds the preset voices split by animal, one list of VoiceBean entries for cats and one for
 * dogs.
 */
package apache.rio.pets.bean;

import java.util.List;

public class LocalVoicesBean {
    private List<VoiceBean> cat;
    private List<VoiceBean> dog;

    public List<VoiceBean> getCat() {
        return cat;
    }

    public List<VoiceBean> getDog() {
        return dog;
    }
}
