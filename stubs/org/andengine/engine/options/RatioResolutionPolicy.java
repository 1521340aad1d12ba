// Stands in for AndEngine: keeps the camera's ratio on screen; nothing is drawn, so it holds nothing.
package org.andengine.engine.options;

public class RatioResolutionPolicy implements IResolutionPolicy {

    /**
     * Both ratios are ignored here; AndEngine's RatioResolutionPolicy keeps them to size the view.
     */
    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
    }
}
