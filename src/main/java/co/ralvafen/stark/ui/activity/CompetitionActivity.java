/*
 * Displays the competition layout and has no behaviour of its own.
 */
package co.ralvafen.stark.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.ralvafen.stark.R;

public class CompetitionActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
    }
}
