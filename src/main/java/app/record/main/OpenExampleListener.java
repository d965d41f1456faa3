/*
 * Click handler that opens the example screen. Each tap builds an explicit Intent from the held
 * main activity to the example activity and starts it.
 */
package app.record.main;

import android.content.Intent;
import android.view.View;

import com.custom.record.MainActivity;
import com.custom.record.example.ExampleActivity;

public class OpenExampleListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenExampleListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent i = new Intent(activity, ExampleActivity.class);
        activity.startActivity(i);
    }

}
