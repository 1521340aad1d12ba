// Stands in for AndEngine: the screen orientation named in the engine options.
package org.andengine.engine.options;

public enum ScreenOrientation {
    /**
     * Only one value here; AndEngine's enum also has portrait and sensor-driven orientations.
     */
    LANDSCAPE_FIXED
}
