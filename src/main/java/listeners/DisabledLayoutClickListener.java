package listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evmenex.codebyanju.project.drawingpadpro.R;

/**
 * Tap on the dimmed fill panel: only a hint that a fill style turns it on.
 */
public final class DisabledLayoutClickListener implements View.OnClickListener {

    private final Context context;

    public DisabledLayoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(context, R.string.fill_disabled, Toast.LENGTH_SHORT).show();
    }
}
