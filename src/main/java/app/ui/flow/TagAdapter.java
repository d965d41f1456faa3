/*
 * Abstract data source for a flow layout that keeps the items, a set of selected positions and one
 * change listener. Subclasses supply each item's view through getView and decide selection in
 * isItemSelected. Changing the selection through setSelectedSet calls notifyDataChanged, which
 * reaches the listener once one is set. Replacing data with setData does not notify, so callers
 * must notify themselves.
 */
package app.ui.flow;

import android.view.View;

import cn.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @类描述:流式布局适配器
 */
public abstract class TagAdapter<T> {

    /**
     * 注意类型
     */
    public List<T> data;
    public HashSet<Integer> selectedSet = new HashSet<Integer>();
    public DataChangedListener listener;

    public TagAdapter(List<T> datas) {
        // The list is kept by reference, so later changes to it show through getCount and getItem.
        this.data = datas;

    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new ArrayList, so later writes to the array are not seen
        // here.
        this.data = new ArrayList<T>(Arrays.asList(datas));
    }

    public void setData(List<T> data) {
        this.data = data;

    }

    /**
     * 获取选中的position集合
     *
     * @return
     */
    public HashSet<Integer> getSelectedPositions() {
        // Returns the live set; editing it directly changes the selection without notifying the
        // listener.
        return selectedSet;
    }

    /**
     * 通知数据改变了
     */
    public void notifyDataChanged() {
        // Before setOnDataChangedListener there is no layout to tell; the data alone changes.
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * 获取条目数量
     *
     * @return
     */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /*
     * 获取指定item的数据
     *
     * @param position
     *            item的位置
     * @return item数据
     */
    public T getItem(int position) {
        // position must lie in 0 to getCount() - 1; with null data this throws even though
        // getCount reports 0.
        return data.get(position);
    }

    /**
     * 获取指定位置的视图
     *
     * @param parent
     * @param position
     * @param t
     * @return
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedPositions(int... poses) {
        Set<Integer> set = null;
        // Passing no arguments clears the selection, and duplicates collapse, so (1, 3, 3) selects
        // {1, 3}.
        if (poses.length > 0) {
            set = new HashSet<>();
            for (int pos : poses) {
                set.add(pos);
            }
        }
        setSelectedSet(set);
    }

    public void setSelectedSet(Set<Integer> set) {
        selectedSet.clear();
        if (set != null) {
            selectedSet.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * 判断指定位置的条目是否选中，默认返回 false
     *
     * @param position
     * @param t
     */
    public boolean isItemSelected(int position, T t) {
        return false;
    }


    /**
     * 设置数据变化监听
     *
     * @param l
     */
    public void setOnDataChangedListener(DataChangedListener l) {
        listener = l;

    }

    public interface DataChangedListener {
        void onChanged();
    }

}
