// Stand-in for Mob's SMS SDK callback type (see SMSSDK).
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
