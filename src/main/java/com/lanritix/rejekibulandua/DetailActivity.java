/*
 * Shows one web page whose address comes from the starting intent's "URL" extra, inflating the
 * main layout and handing the view to WebviewHelper to set up.
 */
package com.lanritix.rejekibulandua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(view);
        new WebviewHelper(this, view, getIntent().getStringExtra("URL")).init();
    }
}
