/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.ImageEngine), which no registry serves. The picker
 * here is the system's own, which draws its thumbnails itself, so the engine has nothing to load. */
package com.zhihu.matisse.engine;

/**
 * Empty in this stub, while Matisse's ImageEngine declares the thumbnail and image loading
 * methods.
 */
public interface ImageEngine {
}
