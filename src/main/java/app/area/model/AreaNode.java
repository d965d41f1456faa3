/*
 * One area record shaped as a picker tree node; getName and getText both return name, and parent
 * and children are linked after loading.
 */
package app.area.model;

import widget.picker.division.DivisionItem;

import java.util.List;

public class AreaNode implements DivisionItem {
    public int areaId;
    public String name;
    public int level;
    public int parentId;
    public AreaNode parent;
    /**
     * Left null for leaf nodes; a list is created only when the first child is linked.
     */
    public List<DivisionItem> children;
    
    @Override
    public List<DivisionItem> getChildren() {
        return children;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public String getText() {
        return name;
    }
    
    @Override
    public AreaNode getParent() {
        return parent;
    }
}
