/*
 * Receives a rotation step in degrees and the pivot point to rotate about.
 */
package com.elvera.gulucheng.widgets.photoView;

interface RotationCallback {
    void onRotate(float deltaAngle, float px, float py);
}
