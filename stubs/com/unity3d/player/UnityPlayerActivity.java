package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Unity's game activity (Unity is a host program, not served by any registry): it
 * shows a plain game view where Unity would draw the game.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView gameView = new TextView(this);
        gameView.setText("Unity game");
        gameView.setTextColor(Color.WHITE);
        gameView.setBackgroundColor(Color.rgb(38, 50, 56));
        gameView.setGravity(Gravity.CENTER);
        setContentView(gameView);
    }
}
