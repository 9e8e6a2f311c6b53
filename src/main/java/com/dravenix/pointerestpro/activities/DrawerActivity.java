/*
 * Shows a screen with a toolbar and a navigation drawer. onCreate sets the toolbar as the action
 * bar, connects a drawer toggle to the drawer and the toolbar, and registers this activity as the
 * navigation listener. Pressing back while the drawer is open closes it. Selecting any drawer item
 * closes the drawer, and only the register item also starts an activity (RegisterActivity). The
 * options menu is inflated from R.menu.drawer.
 */
package com.dravenix.pointerestpro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

public class DrawerActivity extends AppCompatActivity implements OnNavigationItemSelectedListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // drawerToggle gets both the drawer and the toolbar. syncState is called only after it has
        // been passed to the drawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action, and every other item id falls through
        // to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Default back handling runs only when the drawer is not open.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The branches for accounts, add account, profile and interest are empty, so those items
        // only close the drawer.
        if (id == R.id.nav_accounts) {
        } else if (id == R.id.nav_add_account) {
        } else if (id == R.id.nav_profile) {

        } else if (id == R.id.nav_interest) {
        } else if (id == R.id.nav_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
        // The drawer is looked up again by id because onCreate keeps no field for it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the tapped item as selected.
        return true;
    }
}
