// Stand-in for the outside "ys" ad SDK (com.zj.ada.ys), which can't be had here: what com.zj.ada
// (AdLoaderFactory) names of it, and nothing of the SDK's own work.
package com.zj.ada.ys.biz.loader;

/** Base of the SDK's ad loaders, which AdLoaderFactory creates by class name. */
public abstract class EzvizAdLoader {
}
