// Stand-in for a.b.k.l, the screens' base activity under a shrunk name that no package holds:
// an AppCompatActivity whose a(Toolbar) sets the screen's action bar and whose l() gives it.
package a.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class l extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public Bar l() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** The screen's action bar: c shows the Up arrow, d shows home. */
    public static class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void c(boolean show) {
            bar.setDisplayHomeAsUpEnabled(show);
        }

        public void d(boolean show) {
            bar.setDisplayShowHomeEnabled(show);
        }
    }
}
