/*
 * Computes and shows the age between a birth date and a to-date passed in as six string extras,
 * then offers share and rating actions. onCreate first counts the visit in activity-private
 * preferences, then derives years, months and days by hand with Calendar below API 26, or with
 * Period.between on newer platforms. Those three numbers feed every other figure: running year,
 * total months, and day, week, hour, minute and second totals built from a 365-day year and 30-day
 * month estimate, each formatted by addThousandsSeparators. summaryText, filled during onCreate,
 * is later read by the share menu item, and the shared editor is reused by the feedback card's
 * click listeners.
 */
package com.evbevan.agecalculatorpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;
import java.util.Date;

/**
 * Expects the extras birthDateDay, birthDateMonth, birthDateYear, toDateDay, toDateMonth and
 * toDateYear as numeric strings, with months numbered 1 to 12.
 */
public class age extends AppCompatActivity {

    //Activity state
    public String birthDateDay, birthDateMonth, birthDateYear, toDateDay, toDateMonth, toDateYear, summaryText;
    /**
     * getPreferences gives a file private to this activity, so the counter and flag are not
     * visible to other activities through it.
     */
    public SharedPreferences preferences;
    /**
     * Kept as a field so the feedback listeners can write through the same editor after onCreate
     * returns.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Number of times onCreate has run since the counter was last reset to 0 by a feedback action.
     */
    public int openCount;
    public Boolean dontShowFeedback;

    //Back navigation event
    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        //Initializing sharedPreference getter
        preferences = getPreferences(MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        //Getting sharedPreference values
        openCount = preferences.getInt("counter", 0);
        // Both defaults apply on first launch: a counter of 0 and the card not suppressed.
        dontShowFeedback = preferences.getBoolean("dontShowFeedback", false);

        //Updating openCount and saving
        openCount++;
        preferencesEditor.putInt("counter",openCount);
        // commit writes synchronously before the rest of setup, so the new count is stored even if
        // later steps throw.
        preferencesEditor.commit();

        //Loading custom fonts
        Typeface titleLight= Typeface.createFromAsset(getAssets(), "fonts/light.ttf");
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
        heading.setTypeface(titleBold);
        subheading.setTypeface(titleLight);

        //Finding result views
        TextView result = (TextView) findViewById(R.id.result);
        TextView runningYear = (TextView) findViewById(R.id.runningYear);
        TextView totalMonths = (TextView) findViewById(R.id.totalMonths);
        TextView totalWeeks = (TextView) findViewById(R.id.totalWeeks);
        TextView totalDays = (TextView) findViewById(R.id.totalDays);
        TextView totalHours = (TextView) findViewById(R.id.totalHours);
        TextView totalMinutes = (TextView) findViewById(R.id.totalMinutes);
        TextView totalSeconds = (TextView) findViewById(R.id.totalSeconds);

        //Finding result text views
        TextView runningYearText = (TextView) findViewById(R.id.runningYearText);
        TextView totalMonthsText = (TextView) findViewById(R.id.totalMonthsText);
        TextView totalWeeksText = (TextView) findViewById(R.id.totalWeeksText);
        TextView totalDaysText = (TextView) findViewById(R.id.totalDaysText);
        TextView totalHoursText = (TextView) findViewById(R.id.totalHoursText);
        TextView totalMinutesText = (TextView) findViewById(R.id.totalMinutesText);
        TextView totalSecondsText = (TextView) findViewById(R.id.totalSecondsText);

        //Finding feedback card views
        TextView feedbackTitle = (TextView) findViewById(R.id.feedbackTiltle);
        TextView feedbackMessage = (TextView) findViewById(R.id.feedbackMessage);
        TextView feedbackActionLater = (TextView) findViewById(R.id.feedbackActionLater);
        TextView feedbackActionDontAskAgain = (TextView) findViewById(R.id.feedbackActionDontAskAgain);
        TextView feedbackActionRateNow = (TextView) findViewById(R.id.feedbackActionRateNow);

        //Applying fonts to each respective view
        result.setTypeface(titleBold);
        runningYearText.setTypeface(titleLight);
        totalMonthsText.setTypeface(titleLight);
        totalWeeksText.setTypeface(titleLight);
        totalDaysText.setTypeface(titleLight);
        totalHoursText.setTypeface(titleLight);
        totalMinutesText.setTypeface(titleLight);
        totalSecondsText.setTypeface(titleLight);

        //Assigning feedback card view
        final LinearLayout feedbackContainer = (LinearLayout) findViewById(R.id.feedbackContainer);

        //Applying fonts to feedback card
        feedbackTitle.setTypeface(titleBold);
        feedbackMessage.setTypeface(titleLight);
        feedbackActionRateNow.setTypeface(titleBold);

        //Initializing local variables
        int years, months, days;

        //Getting data from previous activity
        Intent data = getIntent();
        // getStringExtra returns null for a missing key, which then ends up inside the date string
        // or the integer parse below.
        birthDateDay = data.getStringExtra("birthDateDay");
        birthDateMonth = data.getStringExtra("birthDateMonth");
        birthDateYear = data.getStringExtra("birthDateYear");
        toDateDay = data.getStringExtra("toDateDay");
        toDateMonth = data.getStringExtra("toDateMonth");
        toDateYear = data.getStringExtra("toDateYear");

        // LocalDate and Period exist only from API 26, so older devices take the hand-written
        // Calendar path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            //Date strings built from previous activity data
            String birthDate, toDate;

            // Months are 1-based here and the pattern MM reads them that way; Calendar.MONTH below
            // is 0-based, hence the +1 when months are compared.
            birthDate = birthDateYear + "/" + birthDateMonth + "/" + birthDateDay;
            toDate = toDateYear + "/" + toDateMonth + "/" + toDateDay;

            Date startDate, endDate;
            // A parse failure only prints the stack trace and leaves the matching date null.
            startDate = endDate = null;
            String pattern = "yyyy/MM/dd";
            SimpleDateFormat format = new SimpleDateFormat(pattern);

            try {
                startDate = format.parse(birthDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endDate = format.parse(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //Create two calendar instance
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startDate.getTime());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endDate.getTime());

            //Calculate difference in year
            int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);

            //Calculate difference in month
            int diffMonth = (endCalendar.get(Calendar.MONTH) + 1) - (startCalendar.get(Calendar.MONTH) + 1);
            // Example: birth 2000/05/20, to-date 2023/03/10 gives diffYear 23 and diffMonth -2, so
            // diffYear becomes 22 and diffMonth 12-5+3 = 10.
            if (diffMonth < 0) {
                diffYear--;
                diffMonth = 12 - (startCalendar.get(Calendar.MONTH) + 1) + (endCalendar.get(Calendar.MONTH) + 1);
            } else if (diffMonth == 0 && endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
                diffYear--;
                diffMonth = 11;
            } else if (diffMonth > 0 && endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
                diffMonth--;
            }

            //Calculate difference in days
            int diffDays;
            // Later day of month: the days are a plain subtraction, e.g. 10 to 20 gives 10.
            if (endCalendar.get(Calendar.DATE) > startCalendar.get(Calendar.DATE)) {
                diffDays = endCalendar.get(Calendar.DATE) - startCalendar.get(Calendar.DATE);
            } else if (endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
                int today = endCalendar.get(Calendar.DAY_OF_MONTH);
                // Only the negative-month case from above still needs its month borrowed; the
                // positive case already lost it at the earlier branch.
                if ((startCalendar.get(Calendar.MONTH) + 1) > (endCalendar.get(Calendar.MONTH) + 1)) {
                    diffMonth--;
                }
                // The day count uses the previous month's length, as Period.between does, e.g.
                // 28-20+10 = 18 for the example above, giving 22y 9m 18d; a birth day past that
                // month's end counts from its last day.
                Calendar previousMonth = (Calendar) endCalendar.clone();
                previousMonth.add(Calendar.MONTH, -1);
                diffDays = Math.max(previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DATE), 0) + today;
            } else {
                // Equal days of month mean whole months, so the day count is zero.
                if (diffMonth == 12) {
                    diffYear++;
                    diffDays = 0;
                    diffMonth = 0;
                } else {
                    diffDays = 0;
                }
            }

            // The difference goes out through toString as "years/months/days" and is split back,
            // e.g. "22/9/18" gives 22, 9 and 18; Integer.parseInt also accepts a leading minus.
            DateDifference diff = new DateDifference(diffDays, diffMonth, diffYear);
            String s = String.valueOf(diff);
            String[] spl = s.split("/");
            years = Integer.parseInt(spl[0]);
            months = Integer.parseInt(spl[1]);
            days = Integer.parseInt(spl[2]);
        } else {

            // Period.between yields negative parts when the to-date is earlier. Invalid fields
            // throw NumberFormatException or DateTimeException.
            LocalDate birthDate = LocalDate.of(Integer.valueOf(birthDateYear), Integer.valueOf(birthDateMonth), Integer.valueOf(birthDateDay));
            LocalDate toDate = LocalDate.of(Integer.valueOf(toDateYear), Integer.valueOf(toDateMonth), Integer.valueOf(toDateDay));
            // Period.between counts whole years, then months, then the remaining days, so its
            // figures match the manual branch for ordinary dates.
            Period p = Period.between(birthDate, toDate);
            years = p.getYears();
            months = p.getMonths();
            days = p.getDays();

        }

        //Formatting results
        String totalAge = String.valueOf(years) + " Years " + String.valueOf(months) + " Months " + String.valueOf(days) + " Days";
        summaryText = String.valueOf(years) + " years " + String.valueOf(months) + " months " + String.valueOf(days) + " days";
        // The running year is the one currently being lived, e.g. 22 full years gives "23 Years".
        String runningAge = String.valueOf(years+1) + " Years";
        // Total months fold the years in, e.g. 22 years 9 months gives 12*22+9 = 273 months plus
        // the leftover days.
        String totalMonth = addThousandsSeparators(String.valueOf(12*years+months)) + " Months " + String.valueOf(days) + " Days";
        // An estimate using 365-day years and 30-day months that ignores leap days and real month
        // lengths, e.g. 22y 9m 18d gives 8030+270+18 = 8318 days.
        int dayCalculation = 365*years+30*months+days;
        String totalDayCalculation = addThousandsSeparators(String.valueOf(dayCalculation));
        String totalDay = totalDayCalculation + " Days";
        String totalWeek;
        int week = 7;
        // Integer division and remainder split the days, e.g. 8318 gives 1188 weeks and 2 days.
        int weekCount = dayCalculation/week;
        int weekCountExtra = dayCalculation%week;
        String totalSingleWeek = addThousandsSeparators(String.valueOf(weekCount)) + " Weeks";
        // A zero remainder drops the trailing days part of the text.
        if (weekCountExtra == 0){
            totalWeek = totalSingleWeek;
        } else {
            totalWeek = addThousandsSeparators(String.valueOf(weekCount)) + " Weeks " + String.valueOf(weekCountExtra) + " Days";
        }

        // Hours and minutes stay int, e.g. 8318 days gives 199,632 hours and 11,977,920 minutes.
        String totalHour = addThousandsSeparators(String.valueOf(dayCalculation*24)) + " Hours";
        String totalMinute = addThousandsSeparators(String.valueOf(dayCalculation*24*60)) + " Minutes";
        // The seconds product is a long: as an int it would wrap above 24,855 days.
        String totalSecond = addThousandsSeparators(String.valueOf(dayCalculation*24L*60*60)) + " Seconds";

        //Set textViews with obtained values
        result.setText(totalAge);
        runningYear.setText(runningAge);
        totalMonths.setText(totalMonth);
        totalWeeks.setText(totalWeek);
        totalDays.setText(totalDay);
        totalHours.setText(totalHour);
        totalMinutes.setText(totalMinute);
        totalSeconds.setText(totalSecond);

        //If openCount has reached a threshold, show feedback card
        if (openCount > 3 && !dontShowFeedback) {
            feedbackContainer.setVisibility(View.VISIBLE);
        }

        //Applying click listeners to buttons
        feedbackActionLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackContainer.setVisibility(View.GONE);
                preferencesEditor.putInt("counter", 0);
                preferencesEditor.commit();
            }
        });
        // Don't ask again also sets the flag that suppresses the card from then on.
        feedbackActionDontAskAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackContainer.setVisibility(View.GONE);
                preferencesEditor.putInt("counter", 0);
                preferencesEditor.putBoolean("dontShowFeedback", true);
                preferencesEditor.commit();
            }
        });
        feedbackActionRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackContainer.setVisibility(View.GONE);
                preferencesEditor.putInt("counter", 0);
                preferencesEditor.putBoolean("dontShowFeedback", true);
                preferencesEditor.commit();
                final String appPackageName = getPackageName();
                try {
                    // The market scheme needs a store app; without one, startActivity throws
                    // ActivityNotFoundException and the web page is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    //Method to add thousand separators
    public String addThousandsSeparators(String s) {
        // Walks the digits from the right and puts a comma before every fourth, seventh and later
        // digit, e.g. "8318" builds "318" and then "8,318"; an empty string returns empty.
        String result = "";
        for (int i = 1; i <= s.length(); ++i) {
            char c = s.charAt(s.length() - i);
            if (i % 3 == 1 && i > 1) {
                result = "," + result;
            }
            result = c + result;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuageactivity, menu);
        return true;
    }

    //Applying click listeners to options menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the selection consumed.
        switch(item.getItemId()) {
            case android.R.id.home:
                // Up starts a new home activity and finishes this one, so the age screen is not
                // left on the back stack.
                Intent goback = new Intent(getApplicationContext(), home.class);
                startActivity(goback);
                finish();
                return true;
            case R.id.menuShare:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // summaryText was set in onCreate, so the shared text holds the figures computed
                // for this screen.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I'm " + summaryText + " old. Also I got my age in Hours, Minutes & Seconds format here. Download now! https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            case R.id.menuFeedback:
                final String appPackageName = getPackageName();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                return true;
        }
        return true;
    }

    //Holds a date difference; toString gives "years/months/days"
    public static class DateDifference {
        public int days;
        public int months;
        public int years;

        /**
         * The constructor takes days first, the reverse of the order toString prints.
         */
        public DateDifference(int days, int months, int years) {
            this.days = days;
            this.months = months;
            this.years = years;
        }

        @Override
        public String toString() {
            return years + "/" + months + "/" + days;
        }
    }
}
