package apache.rio.pets.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.nicedialog.TipMessageDialog;

import java.util.ArrayList;
import java.util.List;

import apache.rio.pets.R;
import lib.common.app.util.ToastUtil;

/** Base of every screen: layout, view/data/listener hooks, the permission flow and small helpers. */
public abstract class RootActivity extends AppCompatActivity {
    public static final int PERMISSION_REQUEST_CODE = 0x50;

    public AppCompatActivity activity;

    public abstract int getLayoutId();

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    /** Permissions the screen needs; each one not yet granted is requested when it opens. */
    public String[] getPermissions() {
        return new String[0];
    }

    public void onPermissionsGranted() {
    }

    public void onPermissionDenied(List<String> permission) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
        initListeners();
        requestPermissionsIfNeeded();
    }

    private void requestPermissionsIfNeeded() {
        List<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            onPermissionsGranted();
        } else {
            onPermissionDenied(denied);
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityAndFinish(Class<?> cls) {
        openActivity(cls);
        finish();
    }

    public void initStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_top_bar));
    }

    public void setupWindow() {
        initStatusBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void showLoadingWithText(String text) {
        RootApp.showLoading(this, text, false);
    }

    public void dismissLoading() {
        RootApp.dismissLoading();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** False, with a toast, when there is no network. */
    public boolean checkNetworkOrTip() {
        boolean connected = isNetworkConnected();
        if (!connected) {
            ToastUtil.show("网络不可用，请检查网络设置");
        }
        return connected;
    }

    /** Shows a dialog when there is no network. */
    public void checkNetworkOrWarn() {
        if (!isNetworkConnected()) {
            TipMessageDialog.newInstance("网络错误", "当前网络不可用，请检查网络设置")
                    .setWidth(314)
                    .setPositiveButton("我知道了", null)
                    .show(getSupportFragmentManager());
        }
    }

    /** type 1 is a vertical list, 2 a horizontal list, 3 a three-column grid. */
    public void initRecyclerView(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter, int type) {
        recyclerView.setLayoutManager(type == 3 ? new GridLayoutManager(context, 3)
                : new LinearLayoutManager(context, type == 2 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
