/*
 * Drives RandomGenerator under Robolectric through its intent extra, buttons and switches, then
 * reads back text views, the background drawable and the share intent. The helpers open a screen
 * for a map name, read a view's text, check that text against a string-array resource, and click
 * share to capture the plain-text summary. The tests cover the map name and background, and
 * generate picking from shared and per-map lists. They also cover share staying disabled until the
 * first generate, and switched-off or unknown-map categories reported as disabled. A final test
 * checks that every entry of a list can be reached.
 */
package com.elroza.pubgroulette.pubgroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomGeneratorTest
{
    /**
     * Only the mapName extra is supplied, and setup runs the activity through creation and resume
     * before any test code touches it.
     */
    private RandomGenerator open(String mapName)
    {
        return Robolectric.buildActivity(RandomGenerator.class, new Intent().putExtra("mapName", mapName)).setup().get();
    }

    private String text(RandomGenerator activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertFrom(RandomGenerator activity, int array, int id)
    {
        // Passes when the text equals any entry of the array, so an empty text fails unless the
        // array itself holds an empty string.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(array)).contains(text(activity, id)));
    }

    private int background(RandomGenerator activity)
    {
        // Reads the resource id the background drawable was created from, so tests compare against
        // R.drawable ids rather than images.
        return shadowOf(((ImageView) activity.findViewById(R.id.background2)).getDrawable()).getCreatedFromResId();
    }

    private String share(RandomGenerator activity)
    {
        // Each call consumes the next started intent, checking that it is a text/plain ACTION_SEND
        // before returning its body.
        activity.findViewById(R.id.shareButton).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsTheMapsNameAndBackground()
    {
        RandomGenerator erangel = open("Erangel");
        assertEquals("Erangel", text(erangel, R.id.mapTextView));
        assertEquals(R.drawable.erangel_map, background(erangel));
        assertEquals(R.drawable.miramar_map, background(open("Miramar")));
    }

    @Test
    public void generateFillsEachCategoryFromItsList()
    {
        RandomGenerator activity = open("Erangel");
        activity.findViewById(R.id.generateButton).performClick();
        assertFrom(activity, R.array.weaponStats, R.id.weaponTextView);
        assertFrom(activity, R.array.amorStats, R.id.amorTextView);
        assertFrom(activity, R.array.medicalStats, R.id.medicalTextView);
        assertFrom(activity, R.array.erangelCarStats, R.id.vehicleTextView);
        assertFrom(activity, R.array.erangelDropZoneStats, R.id.dropZoneTextView);
        assertFrom(activity, R.array.specialRuleStats, R.id.specialRuleTextView);
    }

    @Test
    public void shareIsOffUntilTheFirstGenerateThenSendsTheSummaryAsPlainText()
    {
        RandomGenerator activity = open("Miramar");
        assertFalse(activity.findViewById(R.id.shareButton).isEnabled());
        activity.findViewById(R.id.generateButton).performClick();
        assertTrue(activity.findViewById(R.id.shareButton).isEnabled());
        // The summary has seven lines in fixed order, labelled Map, Weapon, Armor, Medical,
        // Vehicle, DropZone and Special Rule, and ends with a newline.
        assertEquals("Map: Miramar\nWeapon: " + text(activity, R.id.weaponTextView)
                + "\nArmor: " + text(activity, R.id.amorTextView)
                + "\nMedical: " + text(activity, R.id.medicalTextView)
                + "\nVehicle: " + text(activity, R.id.vehicleTextView)
                + "\nDropZone: " + text(activity, R.id.dropZoneTextView)
                + "\nSpecial Rule: " + text(activity, R.id.specialRuleTextView) + "\n", share(activity));
        // Miramar draws vehicle and drop zone from its own arrays, not from Erangel's.
        assertFrom(activity, R.array.miramarCarStats, R.id.vehicleTextView);
        assertFrom(activity, R.array.miramarDropZoneStats, R.id.dropZoneTextView);
    }

    @Test
    public void aSwitchedOffCategoryIsClearedAndSharedAsDisabled()
    {
        RandomGenerator activity = open("Erangel");
        activity.findViewById(R.id.generateButton).performClick();
        ((Switch) activity.findViewById(R.id.amorSwitch)).setChecked(false);
        activity.findViewById(R.id.generateButton).performClick();
        assertEquals("", text(activity, R.id.amorTextView));
        assertTrue(share(activity).contains("\nWeapon: " + text(activity, R.id.weaponTextView) + "\nArmor: disabled\n"));
    }

    @Test
    public void anUnknownMapKeepsTheDefaultBackgroundAndHasNoVehicleOrDropZone()
    {
        // A name outside the two handled maps keeps default_map as the background and leaves
        // vehicle and drop zone empty.
        RandomGenerator activity = open("Sanhok");
        assertEquals(R.drawable.default_map, background(activity));
        activity.findViewById(R.id.generateButton).performClick();
        assertEquals("", text(activity, R.id.vehicleTextView) + text(activity, R.id.dropZoneTextView));
        assertTrue(share(activity).contains("\nVehicle: disabled\nDropZone: disabled\n"));
    }

    @Test
    public void generateCanPickEveryEntryOfAList()
    {
        RandomGenerator activity = open("Erangel");
        Set<String> seen = new HashSet<>();
        // The check depends on chance: with n entries, a given entry is missed in all 200 draws
        // with probability (1-1/n)^200, for example about 2e-12 when n is 8.
        for (int i = 0; i < 200; i++)
        {
            activity.findViewById(R.id.generateButton).performClick();
            seen.add(text(activity, R.id.amorTextView));
        }
        // Set equality also fails if generate ever shows text that is not in amorStats.
        assertEquals(new HashSet<>(Arrays.asList(activity.getResources().getStringArray(R.array.amorStats))), seen);
    }
}
