/*
 * Reads the bundled area.json asset, parses each record into an AreaNode and links the records
 * into a tree by parent id. loadAreas keeps the top-level list in a static field, so later calls
 * return that same list without reading the asset again. readAreaJson supplies the raw text and
 * parseArea turns one JSON object into a node.
 */
package app.area.model;

import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaRepository {
    
    /**
     * 一級地区列表
     */
    public static List<AreaNode> topLevelAreas;
    
    /**
     * A missing or mistyped key stops parsing at that key, and the node is still returned with the
     * later fields left at 0 or null.
     */
    public static AreaNode parseArea(JSONObject json) {
        AreaNode item = new AreaNode();
        try {
            item.areaId = json.getInt("id");
            item.name = json.getString("name");
            item.level = json.getInt("lvl");
            item.parentId = json.getInt("parent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    
    public static String readAreaJson(Context context) {
        try {
            InputStream is = context.getAssets().open("area.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            int readLength = is.read(buffer);
            is.close();
            return new String(buffer, 0, readLength);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Falls back to an empty JSON array, so loading then yields no areas.
        return "[]";
    }
    
    public static List<AreaNode> loadAreas(Context context) {
        // The list is assigned before parsing, so if parsing fails, a partial or empty list stays
        // cached for later calls.
        if (topLevelAreas != null) return topLevelAreas;
        topLevelAreas = new ArrayList<>(4000);
        
        SparseArray<AreaNode> nodesById = new SparseArray<>(4000);
        JSONArray areas;
        try {
            areas = new JSONArray(readAreaJson(context));
            for (int i = 0; i < areas.length(); i++) {
                JSONObject json = areas.getJSONObject(i);
                AreaNode areaNode = parseArea(json);
                if (areaNode.level == 1)
                    topLevelAreas.add(areaNode);
                nodesById.put(areaNode.areaId, areaNode);
            }
            // 设置父节点以及子节点
            for (int i = 0; i < nodesById.size(); i++) {
                AreaNode areaNode = nodesById.valueAt(i);
                // Parent id 0 marks a root; any other parent id must be present among the loaded
                // records.
                if (areaNode.parentId == 0) continue;
                areaNode.parent = nodesById.get(areaNode.parentId);
                if (areaNode.parent.children == null) {
                    areaNode.parent.children = new ArrayList<>(40);
                }
                areaNode.parent.children.add(areaNode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return topLevelAreas;
    }
    
}
