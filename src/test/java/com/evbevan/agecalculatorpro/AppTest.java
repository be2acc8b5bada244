/*
 * Drives the age calculator screens under Robolectric. The launcher must open the age screen with
 * the picked dates, and the age screen must show its result and totals on either API branch. A
 * rating card must appear on every fourth open until it is dismissed, and the menu items must
 * share, rate and go up. Back must close only the front screen, and About must show its styled
 * heading and version.
 */
package com.evbevan.agecalculatorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the launcher activity that the manifest names. */
    private ActivityController<home> launch() {
        // Asks the package manager for the launcher intent named in the manifest and checks it
        // points at home; setup then runs create, start and resume with it.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evbevan.agecalculatorpro");
        assertEquals(home.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(home.class, main).setup();
    }

    /** Picks the two dates on home, presses Calculate and opens the age screen it asks for. */
    private age calculate(home home, int[] birth, int[] to) {
        ((DatePicker) home.findViewById(R.id.birthDate)).updateDate(birth[0], birth[1] - 1, birth[2]);
        ((DatePicker) home.findViewById(R.id.toDate)).updateDate(to[0], to[1] - 1, to[2]);
        // The arrays hold year, month counted from 1 and day, which is why the updates above lower
        // the month by one for DatePicker.
        home.findViewById(R.id.calculate).performClick();
        // getNextStartedActivity returns the intent queued by the click, so each call opens a new
        // age screen from the latest click.
        return Robolectric.buildActivity(age.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private age openAge() {
        // The same dates the first test picks, 20 May 2000 to 10 March 2023, sent directly without
        // going through home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), age.class)
                .putExtra("birthDateDay", "20").putExtra("birthDateMonth", "5").putExtra("birthDateYear", "2000")
                .putExtra("toDateDay", "10").putExtra("toDateMonth", "3").putExtra("toDateYear", "2023");
        return Robolectric.buildActivity(age.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculateOpensAgeWithThePickedDates() {
        home home = launch().get();
        age age = calculate(home, new int[] {2000, 5, 20}, new int[] {2023, 3, 10});
        Intent sent = age.getIntent();
        assertEquals("20/5/2000", sent.getStringExtra("birthDateDay") + "/" + sent.getStringExtra("birthDateMonth") + "/" + sent.getStringExtra("birthDateYear"));
        assertEquals("10/3/2023", sent.getStringExtra("toDateDay") + "/" + sent.getStringExtra("toDateMonth") + "/" + sent.getStringExtra("toDateYear"));
        // 20 May 2000 plus 22 years is 20 May 2022, plus 9 months is 20 Feb 2023, and 18 more
        // days, 8 of them in February's 28, reach 10 March.
        assertEquals("22 Years 9 Months 18 Days", text(age, R.id.result));

        age = calculate(home, new int[] {2000, 1, 1}, new int[] {2000, 1, 8});
        assertEquals("0 Years 0 Months 7 Days", text(age, R.id.result));
        assertEquals("1 Weeks", text(age, R.id.totalWeeks));

        age = calculate(home, new int[] {1950, 1, 1}, new int[] {2023, 1, 1});
        // This total is above 2,147,483,647, the largest int, so only a wider type can hold it.
        assertEquals("2,302,128,000 Seconds", text(age, R.id.totalSeconds));
    }

    @Test
    public void ageShowsTheResultAndItsTotals() {
        age age = openAge();
        assertEquals("22 Years 9 Months 18 Days", text(age, R.id.result));
        // The running year is the 22 completed years plus one.
        assertEquals("23 Years", text(age, R.id.runningYear));
        // 22 × 12 + 9 = 273 months, with the 18 days carried over unchanged.
        assertEquals("273 Months 18 Days", text(age, R.id.totalMonths));
        // These totals all follow from 8,318 days: 8,318 ÷ 7 = 1,188 weeks remainder 2, × 24 =
        // 199,632 hours, × 60 = 11,977,920 minutes, × 60 = 718,675,200 seconds.
        assertEquals("1,188 Weeks 2 Days", text(age, R.id.totalWeeks));
        assertEquals("8,318 Days", text(age, R.id.totalDays));
        assertEquals("199,632 Hours", text(age, R.id.totalHours));
        assertEquals("11,977,920 Minutes", text(age, R.id.totalMinutes));
        assertEquals("718,675,200 Seconds", text(age, R.id.totalSeconds));
    }

    @Test
    public void belowApi26TheCalendarBranchComputesTheParts() {
        // Makes Build.VERSION.SDK_INT report 25 for the screens opened after it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        assertEquals("22 Years 9 Months 18 Days", text(openAge(), R.id.result));
        // 31 Jan to 1 Mar 2023 must come out as 1 month and 1 day, a case where February is
        // shorter than the start day.
        age age = calculate(launch().get(), new int[] {2023, 1, 31}, new int[] {2023, 3, 1});
        assertEquals("0 Years 1 Months 1 Days", text(age, R.id.result));
    }

    private static boolean cardShown(age age) {
        return age.findViewById(R.id.feedbackContainer).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ratingCardShowsFromTheFourthOpenUntilDismissed() {
        // Opens one to three keep the card hidden and the fourth shows it, so the open count must
        // last across separate age instances in one test.
        assertFalse(cardShown(openAge()));
        assertFalse(cardShown(openAge()));
        assertFalse(cardShown(openAge()));
        age age = openAge();
        assertTrue(cardShown(age));

        // Later hides the card and restarts the count: three more opens keep it hidden and the
        // fourth shows it again.
        age.findViewById(R.id.feedbackActionLater).performClick();
        assertFalse(cardShown(age));
        assertFalse(cardShown(openAge()));
        assertFalse(cardShown(openAge()));
        assertFalse(cardShown(openAge()));
        age = openAge();
        assertTrue(cardShown(age));

        // Don't ask again hides it for good; four more opens, enough to reach a fourth again, all
        // keep it hidden.
        age.findViewById(R.id.feedbackActionDontAskAgain).performClick();
        assertFalse(cardShown(age));
        for (int i = 0; i < 4; i++) {
            assertFalse(cardShown(openAge()));
        }
    }

    @Test
    public void rateNowOpensTheStorePageAndHidesTheCardForGood() {
        for (int i = 0; i < 3; i++) {
            openAge();
        }
        age age = openAge();
        // Rate now, pressed on the fourth open, hides the card, starts the store page and stops
        // the card coming back.
        age.findViewById(R.id.feedbackActionRateNow).performClick();
        assertFalse(cardShown(age));
        assertEquals("market://details?id=com.evbevan.agecalculatorpro", shadowOf(age).getNextStartedActivity().getDataString());
        for (int i = 0; i < 4; i++) {
            assertFalse(cardShown(openAge()));
        }
    }

    @Test
    public void ageMenuSharesGivesFeedbackAndGoesUp() {
        age age = openAge();
        shadowOf(age).clickMenuItem(R.id.menuShare);
        Intent share = shadowOf(age).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I'm 22 years 9 months 18 days old."));

        shadowOf(age).clickMenuItem(R.id.menuFeedback);
        assertEquals("market://details?id=com.evbevan.agecalculatorpro", shadowOf(age).getNextStartedActivity().getDataString());

        // android.R.id.home is the action bar's Up item; it must start home and finish the age
        // screen.
        shadowOf(age).clickMenuItem(android.R.id.home);
        assertEquals(home.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        assertTrue(age.isFinishing());
    }

    @Test
    public void backClosesTheScreenInFrontAndHomeShowsAgain() {
        ActivityController<home> home = launch();
        // Home is paused before the age screen is built, matching a device, where the new screen
        // resumes after home pauses; the resume below brings home back in front before About
        // opens.
        home.pause();
        age age = calculate(home.get(), new int[] {2000, 5, 20}, new int[] {2023, 3, 10});
        age.onBackPressed();
        assertTrue(age.isFinishing());
        home.resume();

        home.get().findViewById(R.id.about).performClick();
        home.pause();
        about about = Robolectric.buildActivity(about.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        about.onBackPressed();
        assertTrue(about.isFinishing());
        // Back on About must close only About and leave home open.
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void aboutShowsItsHeadingInTheAssetsFontsAndTheVersion() {
        home home = launch().get();
        home.findViewById(R.id.about).performClick();
        about about = Robolectric.buildActivity(about.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView heading = about.findViewById(R.id.heading);
        // The heading's typeface must come from the font file in assets.
        assertEquals("fonts/bold.ttf", shadowOf(heading.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("Version 1.9.1", text(about, R.id.appVersion));
        assertEquals(home.class.getName(), about.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
