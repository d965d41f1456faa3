package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import lib.common.app.util.ToastUtil;

import c.f.a.c.q;

/**
 * Login gate for FirstFragment. One method passes a please-log-in text to Xa.b, and the other
 * continues with onLoggedIn.
 */
public class LoginRequiredCallback implements q {
    private final FirstFragment fragment;

    public LoginRequiredCallback(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ToastUtil.show("请登录后再体验");
    }

    @Override
    public void b() {
        FirstFragment.onLoggedIn(fragment);
    }
}
