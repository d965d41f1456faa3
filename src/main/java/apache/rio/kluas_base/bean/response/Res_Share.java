package apache.rio.kluas_base.bean.response;

import android.text.TextUtils;

import com.google.gson.Gson;

public class Res_Share {
    private String title;
    private String description;
    private String url;
    private String icon;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getUrl() { return url; }
    public String getIcon() { return icon; }

    public boolean isEmpty() { return TextUtils.isEmpty(url); }

    @Override
    public String toString() { return new Gson().toJson(this); }
}
