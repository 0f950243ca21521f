/*
 * Checks under Robolectric that clicking each map button starts RandomGenerator and passes the
 * button's label as "mapName".
 */
package com.elroza.pubgroulette.pubgroulette;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void eachMapsButtonOpensRandomGeneratorForThatMap()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The two arrays are paired by index, so the names must follow the same order as the
        // button ids and match the layout's labels exactly.
        int[] buttons = {R.id.erangelButton, R.id.miramarButton};
        String[] maps = {"Erangel", "Miramar"};
        for (int i = 0; i < buttons.length; i++)
        {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass of the loop reads
            // only the intent its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(RandomGenerator.class.getName(), started.getComponent().getClassName());
            assertEquals(maps[i], started.getStringExtra("mapName"));
        }
    }
}
