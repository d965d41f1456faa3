package apache.rio.kluas_base.base;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
