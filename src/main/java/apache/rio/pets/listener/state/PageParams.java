package apache.rio.pets.listener.state;

import java.util.Map;

/**
 * Paging and query holder. The no-arg constructor leaves both ints at 0 and params null.
 */
public class PageParams {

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


    public int pageIndex = 0;
    public int pageSize = 0;
    public Map<String, String> params;

    public PageParams() {}

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PageParams(Map<String, String> params) {
        this.params = params;
    }

    public PageParams(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
