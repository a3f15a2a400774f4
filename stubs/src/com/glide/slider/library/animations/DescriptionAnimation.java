package com.glide.slider.library.animations;

/**
 * Stand-in for GlideSlider's DescriptionAnimation (see SliderLayout); the stand-in's slides carry
 * no description, so there is nothing to animate.
 */
public class DescriptionAnimation {
}
