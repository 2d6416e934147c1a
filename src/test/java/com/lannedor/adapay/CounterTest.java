/*
 * Presses keys on the counter screen and checks both the expression line and the formatted sum
 * after each batch. A single CounterActivity is launched on the first keys call and reused for the
 * rest of the test, so each step continues the expression left by the one before.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.content.Intent;

import com.lannedor.adapay.ui.home.CounterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The counter's keys: what the expression takes and how the sum is written. */
public class CounterTest extends AppHarness {

    private Activity counter;

    /**
     * Launches the counter only once per test, then clicks the ids in order; expected is the raw
     * expression and sum is the total with two decimals, or 0 when nothing is entered.
     */
    private void keys(String expected, String sum, int... ids) {
        if (counter == null) {
            counter = launch(new Intent(app(), CounterActivity.class));
        }
        for (int id : ids) {
            click(counter, id);
        }
        assertEquals(expected, text(counter, R.id.display_process));
        assertEquals(sum, text(counter, R.id.edit_display));
    }

    @Test
    public void aLeadingPointIsDroppedAndAnAddendTakesOnePoint() {
        keys("", "0", R.id.num_doc);
        // The second point is ignored, so 3 followed by two points leaves "3.", and the sum
        // already reads 3.00.
        keys("3.", "3.00", R.id.num_3, R.id.num_doc, R.id.num_doc);
        keys("3.05", "3.05", R.id.num_0, R.id.num_5, R.id.num_doc);
        // After the plus, 0.5 takes its point and the trailing point is dropped, so 3.05 + 0.5
        // gives 3.55.
        keys("3.05+0.5", "3.55", R.id.add_text, R.id.num_0, R.id.num_doc, R.id.num_5, R.id.num_doc);
    }

    @Test
    public void plusFollowsOnlyADigit() {
        keys("", "0", R.id.add_text);
        keys("2.", "2.00", R.id.num_2, R.id.num_doc, R.id.add_text);
        // A second plus after "2.5+" is refused, so only one plus is pending and the sum stays
        // 2.50.
        keys("2.5+", "2.50", R.id.num_5, R.id.add_text, R.id.add_text);
        keys("2.5+1+1+1", "5.50", R.id.num_1, R.id.add_text, R.id.num_1, R.id.add_text, R.id.num_1);
    }

    @Test
    public void deleteTakesOneKeyBackAndTheLastKeyClears() {
        keys("99+00", "99.00", R.id.num_9, R.id.num_9, R.id.add_text, R.id.num_00);
        // Each delete removes one character, so two deletes take "99+00" back to "99+", and two
        // more leave "9".
        keys("99+", "99.00", R.id.num_return, R.id.num_return);
        keys("9", "9.00", R.id.num_return, R.id.num_return);
        keys("", "0", R.id.num_return);
        keys("0.01", "0.01", R.id.num_0, R.id.num_doc, R.id.num_0, R.id.num_1);
        keys("1234567.89", "1234567.89", R.id.num_clear, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5,
                R.id.num_6, R.id.num_7, R.id.num_doc, R.id.num_8, R.id.num_9);
        // deleting the plus takes the addend back, which already has its point
        keys("1.5", "1.50", R.id.num_clear, R.id.num_1, R.id.num_doc, R.id.num_5, R.id.add_text, R.id.num_return);
        // The 3 is added and the following point is dropped, so 1.5 becomes 1.53.
        keys("1.53", "1.53", R.id.num_3, R.id.num_doc);
    }
}
