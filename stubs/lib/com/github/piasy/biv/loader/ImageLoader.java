// Stand-in for BigImageViewer (com.github.piasy.biv.loader.ImageLoader): the loader type BigImageViewer.initialize takes.
package com.github.piasy.biv.loader;

public interface ImageLoader {
}
