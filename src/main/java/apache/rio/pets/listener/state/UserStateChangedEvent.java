package apache.rio.pets.listener.state;

import java.util.Map;

/**
 * Wraps a string map. The no-arg constructor leaves params null until setParams is called.
 * Posted on the event bus after login, a user info refresh and logout; subscribers re-read the
 * login and VIP state. No subscriber reads the map.
 */
public class UserStateChangedEvent {
    public Map<String, String> params;

    public UserStateChangedEvent() {}

    public Map<String, String> getParams() {
        return params;
    }

    public UserStateChangedEvent(Map<String, String> params) {
        this.params = params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }


}
