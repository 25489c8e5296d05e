package com.syritro.delhimetroapp;

/**
 * Last constructor argument of the TouchImageView listeners; it carries nothing and
 * TouchImageView passes null.
 */
final class TouchImageAccessor {
    private TouchImageAccessor() {
    }
}
