package apache.rio.pets.listener.state;

import java.util.Map;

/**
 * Wraps a string map. The no-arg constructor leaves params null until setParams is called.
 */
public class ExtraParams {
    public Map<String, String> params;

    public ExtraParams() {}

    public Map<String, String> getParams() {
        return params;
    }

    public ExtraParams(Map<String, String> params) {
        this.params = params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }


}
