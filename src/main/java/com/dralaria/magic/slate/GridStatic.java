/*
 * Reuses GridSpray's picker with only its thumbnail list replaced by the 16 static drawables.
 */
package com.dralaria.magic.slate;

/**
 * Picker screen: GridSpray's grid over the static pieces of Physics button 2. Position p
 * stands for static p, as creaStatic reads it.
 */
public class GridStatic extends GridSpray {

        public GridStatic() {
                // Assigned in the constructor, before any lifecycle callback. Positions and
                // numbers match, so position 3 shows static3.
                mThumbIds = new Integer[] {
                        R.drawable.static0, R.drawable.static1,
                        R.drawable.static2, R.drawable.static3,
                        R.drawable.static4, R.drawable.static5,
                        R.drawable.static6, R.drawable.static7,
                        R.drawable.static8, R.drawable.static9,
                        R.drawable.static10, R.drawable.static11,
                        R.drawable.static12, R.drawable.static13,
                        R.drawable.static14, R.drawable.static15
                };
        }
}
