package apache.rio.pets.listener.state;

import java.util.Map;

/**
 * An order on the tab at position was cancelled (status 1) or paid (status 2). The no-arg
 * constructor leaves both ints at 0 and params null.
 */
public class OrderChangedEvent {

    /**
     * The two constant sets overlap: STATE_INIT equals STATE_READY and STATE_ACTIVE equals
     * STATE_DONE, so the int alone cannot tell them apart.
     */
    public static final int STATE_INIT = 1;
    public static final int STATE_ACTIVE = 2;

    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;


    public int status = 0;
    public int position = 0;
    public Map<String, String> params;

    public OrderChangedEvent() {}

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public OrderChangedEvent(Map<String, String> params) {
        this.params = params;
    }

    public OrderChangedEvent(int status, int position) {
        this.status = status;
        this.position = position;
    }
}
