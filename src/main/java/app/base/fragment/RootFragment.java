/*
 * Base fragment whose subclasses build their view in initViews instead of overriding onCreateView,
 * which is final. onCreateView first stores the inflater and container, then calls initViews, then
 * returns the root view if one was set. If none was set, it falls back to the default Fragment
 * view. onCreate caches the application context, and onDestroyView clears the view-related fields.
 */
package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

public abstract class RootFragment extends Fragment {
    public View rootView;
    public LayoutInflater layoutInflater;
    public ViewGroup container;

    public Context appContext;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void inflateLayout(int layoutRes) {
        // With attachToRoot false, the container only supplies layout parameters, and the fragment
        // manager attaches the view returned by onCreateView. This works only during initViews,
        // because layoutInflater is null before onCreateView and after onDestroyView.
        setRootView(layoutInflater.inflate(layoutRes, this.container, false));
    }

    public Context getAppContext() {
        return appContext;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        // Runs after the inflater and container are stored so that inflateLayout can use them.
        initViews(savedInstanceState);
        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return rootView;
        }
    }

    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, findViewById returns null, and a new onCreateView starts with no old view.
        this.rootView = null;
        this.container = null;
        this.layoutInflater = null;
    }

    public <T extends View> T findViewById(@IdRes int id){
        if(rootView!=null){
            return rootView.findViewById(id);
        }
        return null;
    }

}
