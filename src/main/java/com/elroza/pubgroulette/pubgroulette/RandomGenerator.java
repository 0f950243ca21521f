/*
 * Shows a random set of playing constraints for the map name passed in by the launching Intent.
 * onCreate displays the map, picks a matching background and wires two buttons. The generate
 * button enables sharing and calls generateStats, which looks up each switch and text view and
 * then runs one generator per category. Each generator either shows a random entry from a
 * string-array resource, choosing a map-specific array for vehicles and drop zones, or clears its
 * text when its switch is off. shareStats reads those views back into a plain-text summary and
 * hands it to a send Intent, so it relies on generateStats having run first.
 */
package com.elroza.pubgroulette.pubgroulette;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class RandomGenerator extends AppCompatActivity
{
    /**
     * The switch and result-view fields stay null until generateStats assigns them on the first
     * generate click, and shareStats reads them, which is why sharing starts disabled.
     */
    private TextView mapTextView;
    private Switch weaponSwitch;
    private TextView weaponTextView;
    private Switch armorSwitch;
    private TextView armorTextView;
    private Switch medicalSwitch;
    private TextView medicalTextView;
    private Switch vehicleSwitch;
    private TextView vehicleTextView;
    private Switch dropZoneSwitch;
    private TextView dropZoneTextView;
    private Switch specialRuleSwitch;
    private TextView specialRuleTextView;
    private Button shareButton;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_generator);
        mapTextView = findViewById(R.id.mapTextView);
        Button generateButton = findViewById(R.id.generateButton);
        ImageView backgroundImage = findViewById(R.id.background2);
        Button shareButton = findViewById(R.id.shareButton);
        Intent intent = getIntent();
        // The map name decides both the background and which vehicle and drop-zone arrays are used
        // later; any name other than the two matched here leaves the layout's own background image
        // in place.
        mapTextView.setText(intent.getStringExtra("mapName"));
        if(mapTextView.getText().equals("Erangel"))
        {
            backgroundImage.setImageResource(R.drawable.erangel_map);
        }
        else if(mapTextView.getText().equals("Miramar"))
        {
            backgroundImage.setImageResource(R.drawable.miramar_map);
        }
        // Sharing stays disabled until the first generate click, so shareStats cannot run before
        // the fields it reads have been assigned.
        shareButton.setEnabled(false);

        generateButton.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareButton.setEnabled(true);
                generateStats();
            }
        });

        shareButton.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareStats();
            }
        });
    }
    private void generateStats()
    {
        // Views are looked up again on every click, and these lookups must come before the
        // generators because each generator reads the fields set here.
        weaponSwitch = findViewById(R.id.weaponSwitch);
        weaponTextView = findViewById(R.id.weaponTextView);
        armorSwitch = findViewById(R.id.amorSwitch);
        armorTextView = findViewById(R.id.amorTextView);
        medicalSwitch = findViewById(R.id.medicalSwitch);
        medicalTextView = findViewById(R.id.medicalTextView);
        vehicleSwitch = findViewById(R.id.vehicleSwitch);
        vehicleTextView = findViewById(R.id.vehicleTextView);
        dropZoneSwitch = findViewById(R.id.dropZoneSwitch);
        dropZoneTextView = findViewById(R.id.dropZoneTextView);
        specialRuleSwitch = findViewById(R.id.specialRuleSwitch);
        specialRuleTextView = findViewById(R.id.specialRuleTextView);

        // Each generator writes only its own text view, so the call order just decides which view
        // updates first.
        generateWeapon();
        generateArmor();
        generateMedical();
        generateVehicle();
        generateDropZone();
        generateSpecialRule();
    }
    private void generateWeapon()
    {
        if(weaponSwitch.isChecked())
        {
            // A fresh list is built from the resource array on each call and one random entry is
            // shown; an unchecked switch blanks the text instead.
            weaponTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.weaponStats)))));
        }
        else if(!weaponSwitch.isChecked())
        {
            weaponTextView.setText("");
        }
    }
    private void generateArmor()
    {
        if(armorSwitch.isChecked())
        {
            armorTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.amorStats)))));
        }
        else if(!armorSwitch.isChecked())
        {
            armorTextView.setText("");
        }
    }
    private void generateMedical()
    {
        if(medicalSwitch.isChecked())
        {
            medicalTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.medicalStats)))));
        }
        else if(!medicalSwitch.isChecked())
        {
            medicalTextView.setText("");
        }
    }
    private void generateVehicle()
    {
        if(vehicleSwitch.isChecked())
        {
            // Only Erangel and Miramar have vehicle arrays, so for any other map the text keeps
            // whatever it held before, and empty text is later shared as disabled.
            if(mapTextView.getText().equals("Erangel"))
            {
                vehicleTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.erangelCarStats)))));
            }
            if(mapTextView.getText().equals("Miramar"))
            {
                vehicleTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.miramarCarStats)))));
            }
        }
        else if(!vehicleSwitch.isChecked())
        {
            vehicleTextView.setText("");
        }
    }
    private void generateDropZone()
    {
        if(dropZoneSwitch.isChecked())
        {
            // Drop zones use the same map-specific choice as vehicles and behave the same way for
            // an unmatched map name.
            if(mapTextView.getText().equals("Miramar"))
            {
                dropZoneTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.miramarDropZoneStats)))));
            }
            if(mapTextView.getText().equals("Erangel"))
            {
                dropZoneTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.erangelDropZoneStats)))));
            }
        }
        else if(!dropZoneSwitch.isChecked())
        {
            dropZoneTextView.setText("");
        }
    }
    private void generateSpecialRule()
    {
        if(specialRuleSwitch.isChecked())
        {
            specialRuleTextView.setText(generateRandom(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.specialRuleStats)))));
        }
        else if(!specialRuleSwitch.isChecked())
        {
            specialRuleTextView.setText("");
        }
    }
    private String generateRandom(ArrayList<String> itemList)
    {
        // nextInt(size) returns a value from 0 to size-1, so a five-entry array yields an index
        // from 0 to 4 with each entry equally likely; an empty array would make nextInt throw
        // IllegalArgumentException.
        Random rand = new Random();
        int randomNumber = rand.nextInt(itemList.size());
        return itemList.get(randomNumber);
    }
    private void shareStats()
    {
        // The values are read from the views rather than regenerated, so the share reflects what
        // was last shown on screen.
        String weapon = weaponTextView.getText().toString();
        String armor = armorTextView.getText().toString();
        String medical = medicalTextView.getText().toString();
        String vehicle = vehicleTextView.getText().toString();
        String dropZone = dropZoneTextView.getText().toString();
        String specialRule = specialRuleTextView.getText().toString();

        // A category is shared as disabled when its switch is off or its text is empty. Switching
        // one off after generating reports it disabled, and switching one on without regenerating
        // leaves empty text, which is also reported as disabled.
        if(!weaponSwitch.isChecked() || weapon.equals(""))
        {
            weapon = "disabled";
        }
        if(!armorSwitch.isChecked() || armor.equals(""))
        {
            armor = "disabled";
        }
        if(!medicalSwitch.isChecked() || medical.equals(""))
        {
            medical = "disabled";
        }
        if(!vehicleSwitch.isChecked() || vehicle.equals(""))
        {
            vehicle = "disabled";
        }
        if(!dropZoneSwitch.isChecked() || dropZone.equals(""))
        {
            dropZone = "disabled";
        }
        if(!specialRuleSwitch.isChecked() || specialRule.equals(""))
        {
            specialRule = "disabled";
        }
        // The map line uses the displayed name directly, and each category follows on its own line
        // as a label and a value.
        String stats = "Map: " + mapTextView.getText()
                + "\nWeapon: " + weapon
                + "\nArmor: " + armor
                + "\nMedical: " + medical
                + "\nVehicle: " + vehicle
                + "\nDropZone: " + dropZone
                + "\nSpecial Rule: " + specialRule + "\n";

        // ACTION_SEND with type text/plain lets the system offer any installed app that accepts
        // shared text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, stats);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
