package dalvivan.me.lightbookkeeping;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher screen. It shows nothing of its own: SplashActivity hands off to
 * SplashHelper and finishes in onCreate.
 */
public abstract class SplashBaseActivity extends AppCompatActivity {
}
