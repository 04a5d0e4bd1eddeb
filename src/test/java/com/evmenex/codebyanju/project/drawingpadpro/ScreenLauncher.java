/*
 * Each test method sets a screen size and orientation through its Config qualifiers, then hands a
 * simple class name to launch, which does all the work. launch finds the activity through the
 * package manager, starts it, draws it with native graphics and prints the path of the PNG it
 * writes. Nothing is asserted: a run fails only when no launcher entry matches or a step throws.
 */
package com.evmenex.codebyanju.project.drawingpadpro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of each screen (README): launches the manifest's launcher entry for it on a phone-sized
 * screen and draws its window into target/screens/NAME.png. Not a test; the default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void portrait() throws Exception {
        launch("PortraitActivity");
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscape() throws Exception {
        launch("LandScapeActivity");
    }

    private static void launch(String name) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // The dot keeps matches to whole simple names: "PortraitActivity" matches
            // a.b.PortraitActivity but not a.b.MyPortraitActivity, and the first match returns.
            if (info.activityInfo.name.endsWith("." + name)) {
                Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                Activity activity = Robolectric.buildActivity(
                        Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
                View root = activity.getWindow().getDecorView();
                // setup() takes the activity through create and resume and makes it visible, which
                // lays out the decor view and gives it the width and height read here.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File file = new File("target/screens/" + name + ".png");
                // Makes target/screens under the working directory when it is missing; if that
                // fails, the error shows up as the FileOutputStream exception.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println(file.getAbsolutePath());
                return;
            }
        }
        throw new IllegalStateException("no launcher entry for " + name);
    }
}
