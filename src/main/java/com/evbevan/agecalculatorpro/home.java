/*
 * Launcher screen with two date pickers. Calculate reads both pickers at click time and starts the
 * age screen with day, month and year of each date as six string extras. About starts the about
 * screen.
 */
package com.evbevan.agecalculatorpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: picks a birth date and a to-date (today to start with) and opens the age
 * screen with them as string extras, or the about screen.
 */
public class home extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Final so the click listener below can capture them; the listener reads their values at
        // the moment of the click, not those at creation.
        final DatePicker birthDate = (DatePicker) findViewById(R.id.birthDate);
        final DatePicker toDate = (DatePicker) findViewById(R.id.toDate);

        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0, age reads them from 1 to 12.
                Intent intent = new Intent(home.this, age.class);
                // Every value goes out as a string, so picking 20 May 2000 sends "20", "5"
                // (getMonth gives 4, plus one) and "2000"; the receiver has to parse them.
                intent.putExtra("birthDateDay", String.valueOf(birthDate.getDayOfMonth()));
                intent.putExtra("birthDateMonth", String.valueOf(birthDate.getMonth() + 1));
                intent.putExtra("birthDateYear", String.valueOf(birthDate.getYear()));
                intent.putExtra("toDateDay", String.valueOf(toDate.getDayOfMonth()));
                intent.putExtra("toDateMonth", String.valueOf(toDate.getMonth() + 1));
                intent.putExtra("toDateYear", String.valueOf(toDate.getYear()));
                // Each click starts a new age screen with the current picks.
                startActivity(intent);
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(home.this, about.class));
            }
        });
    }
}
