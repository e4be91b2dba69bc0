/*
 * Starts the game: records itself as instance for the pay screen, then shows a BagView and gives
 * it focus so that d-pad keys reach it.
 */
package com.mr.anhei.newcreate;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏入口: shows the bag screen. instance is the activity that the pay code works from.
 */
public class MainActivity extends Activity
{
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so that it applies to the window.
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        instance = this;
        BagView bag = new BagView(this);
        setContentView(bag);
        bag.requestFocus();
    }
}
