/*
 * Reuses the list-row layout as a whole screen and fills its one text view from the intent; a
 * missing extra leaves the view empty.
 */
package brimelin.banglakostersms;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the shayari that writeshshshayari submits as "txt".
 */
public class innershayari extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row);
        TextView textView = (TextView) findViewById(R.id.textviewrow);
        textView.setText(getIntent().getStringExtra("txt"));
    }
}
