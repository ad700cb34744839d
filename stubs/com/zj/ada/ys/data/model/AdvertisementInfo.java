// Stand-in for the outside "ys" ad SDK (com.zj.ada.ys), which can't be had here: what com.zj.ada
// (AdLoaderFactory) names of it, and nothing of the SDK's own work.
package com.zj.ada.ys.data.model;

/** One ad as the SDK's server describes it; a type of every loader constructor. */
public class AdvertisementInfo {
}
