/*
 * Shows a static about screen: onCreate inflates the layout, installs the toolbar as the action
 * bar with an up arrow, applies two asset fonts to the heading and info text views and writes the
 * version label, while back presses are handed to BackNavigator.
 */
package com.evbevan.agecalculatorpro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class about extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The default super.onBackPressed() is not called, so the activity does not finish itself
        // here; what happens on back is left entirely to BackNavigator.
        BackNavigator.navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //Loading custom fonts
        Typeface titleLight= Typeface.createFromAsset(getAssets(), "fonts/light.ttf");
        // createFromAsset reads each font file again on every onCreate and throws a
        // RuntimeException if the asset path is not found.
        Typeface titleBold= Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");

        //Setting up the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.empty_string));
        setSupportActionBar(toolbar);

        //Setting up home button action
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //Finding heading views
        TextView heading = (TextView) findViewById(R.id.heading);
        TextView subheading = (TextView) findViewById(R.id.subheading);

        //Finding info views
        TextView developedBy = (TextView) findViewById(R.id.developedBy);
        TextView appVersion = (TextView) findViewById(R.id.appVersion);

        //Applying fonts to each respective view
        heading.setTypeface(titleBold);
        subheading.setTypeface(titleLight);
        developedBy.setTypeface(titleBold);
        appVersion.setTypeface(titleLight);

        //Applying app version
        appVersion.setText("Version 1.9.1");
    }

}
