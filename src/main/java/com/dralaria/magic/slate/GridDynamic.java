/*
 * Reuses GridSpray's picker and its handling of taps, replacing only the thumbnail list so that
 * the grid shows these 27 drawables.
 */
package com.dralaria.magic.slate;

/**
 * Picker screen: GridSpray's grid over the balls and sets of Physics button 1. Position p
 * stands for pelota p+1, as creaDynamic reads it.
 */
public class GridDynamic extends GridSpray {

        public GridDynamic() {
                // Set in the constructor, which runs before any lifecycle callback, and replaces
                // the superclass's list. The order carries meaning: position 2 shows pelota3, and
                // the last position, 26, shows pelota27.
                mThumbIds = new Integer[] {
                        R.drawable.pelota1, R.drawable.pelota2,
                        R.drawable.pelota3, R.drawable.pelota4,
                        R.drawable.pelota5, R.drawable.pelota6,
                        R.drawable.pelota7, R.drawable.pelota8,
                        R.drawable.pelota9, R.drawable.pelota10,
                        R.drawable.pelota11, R.drawable.pelota12,
                        R.drawable.pelota13, R.drawable.pelota14,
                        R.drawable.pelota15, R.drawable.pelota16,
                        R.drawable.pelota17, R.drawable.pelota18,
                        R.drawable.pelota19, R.drawable.pelota20,
                        R.drawable.pelota21, R.drawable.pelota22,
                        R.drawable.pelota23, R.drawable.pelota24,
                        R.drawable.pelota25, R.drawable.pelota26,
                        R.drawable.pelota27
                };
        }
}
