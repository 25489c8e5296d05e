package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the Fare and Feeder screens: an AppCompat activity with its support action
 * bar, nothing more.
 */
public class BaseActivity extends AppCompatActivity {
}
