/*
 * Puts MenuFragment1 into the window's content area when the activity is first created.
 */
package com.alsavo.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alsavo.app.mainui1.MenuFragment1;

/**
 * Hosts the tab menu; the launch extras, such as "select", become its arguments.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the menu by itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            MenuFragment1 menu = new MenuFragment1();
            menu.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
        }
    }
}
