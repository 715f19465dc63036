/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.impl.GlideEngine), which no registry serves. */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty here, while Matisse's GlideEngine loads images through Glide.
 */
public class GlideEngine implements ImageEngine {
}
