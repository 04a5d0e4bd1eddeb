/*
 * Points the inherited DrawingScreenTest at PortraitActivity through screen(), run under
 * Robolectric with no qualifiers set.
 */
package com.evmenex.codebyanju.project.drawingpadpro;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitActivityTest extends DrawingScreenTest<PortraitActivity> {

    @Override
    Class<PortraitActivity> screen() {
        return PortraitActivity.class;
    }
}
