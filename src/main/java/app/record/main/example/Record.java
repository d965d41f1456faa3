/*
 * Mutable holder for one recorded voice clip: its length in whole seconds, its file path, whether
 * it has been heard and whether it is playing. The adapter and the click listener read and flip
 * these flags.
 */
package app.record.main.example;

public class Record {
	public String id;
	public int seconds;
	public String path;
	public boolean played;
	public boolean playing;

	public String getId() {
		return id;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public int getSeconds() {
		return seconds;
	}

	public boolean isPlayed() {
		return played;
	}

	public boolean isPlaying() {
		return playing;
	}

	@Override
	public String toString() {
		// The seconds value carries the label "second" in this text.
		return "Record{" +
				"id='" + id + '\'' +
				", path='" + path + '\'' +
				", second=" + seconds +
				", isPlayed=" + played +
				", isPlaying=" + playing +
				'}';
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPlayed(boolean played) {
		this.played = played;
	}
}
