/*
 * Opening screen that loads the base address in the main layout through WebviewHelper and adds a
 * two-item menu. Picking either item starts DetailActivity with the categories or favorites
 * address in its "URL" extra.
 */
package com.lanritix.rejekibulandua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(view);
        new WebviewHelper(this, view, SimpleConfig.BASE_URL).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource ids double as item ids, which is how onOptionsItemSelected tells the
        // two items apart.
        menu.add(Menu.NONE, R.string.categories, Menu.NONE, R.string.categories);
        menu.add(Menu.NONE, R.string.favorite, Menu.NONE, R.string.favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(this, DetailActivity.class);
        // Any item id other than categories opens the favorites address.
        intent.putExtra("URL", item.getItemId() == R.string.categories
                ? SimpleConfig.CATEGORIES_URL : SimpleConfig.FAVORITE_URL);
        startActivity(intent);
        return true;
    }
}
