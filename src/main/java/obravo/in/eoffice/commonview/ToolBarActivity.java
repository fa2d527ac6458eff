package obravo.in.eoffice.commonview;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.TextView;

import obravo.in.eoffice.R;

public class ToolBarActivity extends AppCompatActivity {

    /*
    * Toolbar resources
    * */
    protected Toolbar toolbar;
    protected TextView mToolbarTitle;

    /**
     * set up toolbar
     */
    protected void setToolbar() {
        // Must run before setActionBar, which relies on mToolbarTitle and the support action bar
        // set here.
        toolbar = findViewById(R.id.tool_bar);
        mToolbarTitle = findViewById(R.id.tvToolbarTitle);
        setSupportActionBar(toolbar);
    }

    /**
     * set up action bar
     *
     * @param title    text
     * @param fontSize title text size in sp
     * @param enableUP - enabled or disabled
     */
    protected void setActionBar(String title, int fontSize, boolean enableUP) {
        // A null or empty title keeps the current text and size; fontSize is in sp, so 18 means
        // 18sp.
        if (title != null && !title.equals("")) {
            mToolbarTitle.setText(title);
            mToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        if (enableUP) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }

        // The title shows in mToolbarTitle, so the action bar's own title stays hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

}
