/*
 * Mutable model of one preset voice in a list. Name and sound are read-only, while soundRes,
 * classType, adFlag and playing have setters, so the screen can attach an image resource, a folder
 * name, an ad flag and playback state after parsing.
 */
package apache.rio.pets.bean;

/** A preset voice: name and sound file from local.json; image, folder and flags set by the screen. */
public class VoiceBean {
    private String name;
    private String sound;
    private int soundRes;
    private String classType;
    private boolean adFlag;
    /**
     * Defaults to false, so every freshly parsed voice starts as not playing until
     * setPlaying(true) is called.
     */
    private boolean playing;

    public String getName() {
        return name;
    }

    public String getSound() {
        return sound;
    }

    public int getSoundRes() {
        return soundRes;
    }

    public void setSoundRes(int soundRes) {
        this.soundRes = soundRes;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public boolean isAdFlag() {
        return adFlag;
    }

    public void setAdFlag(boolean adFlag) {
        this.adFlag = adFlag;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
