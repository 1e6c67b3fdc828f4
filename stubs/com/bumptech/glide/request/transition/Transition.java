// Stand-in for com.bumptech.glide (Glide 4; its AAR needs androidx classes that only Google's
// repository serves): the animation handed to a target with its resource. This stand-in does not
// animate, so targets are handed null.
package com.bumptech.glide.request.transition;

/**
 * How a target moves from its old resource to a new one.
 *
 * @param <R> the resource type
 */
public interface Transition<R> {
}
