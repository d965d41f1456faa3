/*
 * Last guide page: its button stores is_first as false in UserSession, opens the login or main
 * screen depending on login state, and finishes the host activity.
 */
package apache.rio.pets.ui.fragment;

import app.session.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import apache.rio.pets.R;

import java.util.Objects;

public class GuideThree extends Fragment{

    public Button startButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guide_three,null);
        startButton=view.findViewById(R.id.id_fragment_three_guide_btn);

        startButton.setOnClickListener(v -> {

            UserSession.put(Objects.requireNonNull(getActivity()), "is_first",false);

            goNextPage();
        });

        return view;
    }

    private void goNextPage(){

        if(!UserSession.isLogin())
            openActivity(".loginaa");
        else
            openActivity(".mainpage");
    }

    private void openActivity(String actionSuffix){

        // The intent action is the package name plus the suffix, so the target activity must
        // declare that action; finishing afterwards takes the guide off the back stack.
        startActivity(new Intent(getActivity().getPackageName()+actionSuffix));
        getActivity().finish();
    }
}
