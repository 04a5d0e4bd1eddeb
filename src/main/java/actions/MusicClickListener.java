package actions;

import android.view.View;

import com.evmenex.codebyanju.project.drawingpadpro.LandScapeActivity;
import com.evmenex.codebyanju.project.drawingpadpro.R;

/**
 * Music button: turns the click, colour and save sounds off or on, and shows which.
 */
public final class MusicClickListener implements View.OnClickListener {

    private final LandScapeActivity activity;

    public MusicClickListener(LandScapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.soundEnabled = !activity.soundEnabled;
        activity.musicButton.setImageResource(activity.soundEnabled ? R.drawable.music_on : R.drawable.music_off);
    }
}
