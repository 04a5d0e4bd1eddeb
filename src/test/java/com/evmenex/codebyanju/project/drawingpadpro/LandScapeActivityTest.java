/*
 * Points the inherited DrawingScreenTest at LandScapeActivity through screen(), run under
 * Robolectric with a 640 by 360 dp landscape configuration.
 */
package com.evmenex.codebyanju.project.drawingpadpro;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LandScapeActivityTest extends DrawingScreenTest<LandScapeActivity> {

    @Override
    Class<LandScapeActivity> screen() {
        return LandScapeActivity.class;
    }
}
