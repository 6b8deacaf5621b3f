package qdsg.com.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base for the data binding screens; their layouts bind click handlers to EventHandlers.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    public class EventHandlers {
        /**
         * Closes the screen the same way the back button does.
         */
        public void handleBack(View view) {
            finish();
        }
    }
}
