/*
 * Launches RandomGenerator for the map the user picks. One click listener is shared by the Erangel
 * and Miramar buttons. It passes the tapped button's own label as the "mapName" extra.
 */
package com.elroza.pubgroulette.pubgroulette;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: one button per map, labelled with the map's name, opens RandomGenerator for it.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button.OnClickListener openMap = new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, RandomGenerator.class);
                // The visible label, not a fixed id-to-name table, becomes the map name, so
                // changing a button's text in the layout changes what RandomGenerator receives.
                intent.putExtra("mapName", ((Button) v).getText().toString());
                startActivity(intent);
            }
        };
        // A map button added to the layout does nothing until it is registered here as well.
        findViewById(R.id.erangelButton).setOnClickListener(openMap);
        findViewById(R.id.miramarButton).setOnClickListener(openMap);
    }
}
