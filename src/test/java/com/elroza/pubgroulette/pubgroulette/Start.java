/*
 * Runs the app end to end from the command line. It resolves the launcher activity from the
 * manifest and clicks the button whose label matches the "map" system property, Erangel by
 * default. It then opens the screen that click started and unchecks each switch named in the
 * comma-separated "off" property. Finally it generates once and prints the shared summary to
 * standard output.
 */
package com.elroza.pubgroulette.pubgroulette;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start: Robolectric plays the host; mvn test leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    private Activity launch(Intent intent) throws Exception
    {
        // The class comes from the manifest's answer to the intent, so whichever activity is
        // registered for it is the one built.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception
    {
        Activity launcher = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so a partial name can
        // match. The first match is clicked, and a name with no match makes get(0) throw.
        launcher.getWindow().getDecorView().findViewsWithText(buttons, System.getProperty("map", "Erangel"), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Activity screen = launch(shadowOf(launcher).getNextStartedActivity());
        // An empty "off" splits into one empty string, which the check below skips. Every other
        // name gets "Switch" appended to find its id, for example amor becomes amorSwitch.
        for (String off : System.getProperty("off", "").split(","))
        {
            if (!off.isEmpty())
            {
                ((Switch) screen.findViewById(screen.getResources().getIdentifier(off + "Switch", "id", screen.getPackageName()))).setChecked(false);
            }
        }
        screen.findViewById(R.id.generateButton).performClick();
        screen.findViewById(R.id.shareButton).performClick();
        System.out.print(shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
