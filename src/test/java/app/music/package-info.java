/** Real bitmaps and drawing, so that row images can be checked and the screen saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package app.music;

import org.robolectric.annotation.GraphicsMode;
