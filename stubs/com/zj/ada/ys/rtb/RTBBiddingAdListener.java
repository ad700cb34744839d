// Stand-in for the outside "ys" ad SDK (com.zj.ada.ys), which can't be had here: what com.zj.ada
// (AdLoaderFactory) names of it, and nothing of the SDK's own work.
package com.zj.ada.ys.rtb;

/** Listener of real-time bidding; a type of the native loaders' constructors. */
public interface RTBBiddingAdListener {
}
