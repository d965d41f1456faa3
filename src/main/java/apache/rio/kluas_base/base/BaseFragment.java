package apache.rio.kluas_base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.fragment.RootFragment;
import app.session.UserSession;

/** A fragment built from getLayoutId, then initViews(root), initData and initListeners. */
public abstract class BaseFragment extends RootFragment {
    public Context context;
    public Activity activity;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void initData();

    public abstract void initListeners();

    @Override
    public void initViews(Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        inflateLayout(getLayoutId());
        initViews(getRootView());
        initData();
        initListeners();
    }

    public boolean isLoggedIn() {
        return UserSession.isLogin();
    }

    public boolean isVip() {
        return UserSession.isVip();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
